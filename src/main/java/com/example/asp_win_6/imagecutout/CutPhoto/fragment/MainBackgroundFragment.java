package com.example.asp_win_6.imagecutout.CutPhoto.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.asp_win_6.imagecutout.CutPhoto.activity.PasteActivity;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.RecyclerOverLayAdapter;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.listioner.RecyclerItemClickListener;
import com.example.asp_win_6.imagecutout.utils.Constants;

/**
 * The built-in backgrounds (category 0: Constants.Imageid0) in the editor's background panel:
 * a horizontal strip for orientation 1, a four-column grid otherwise. A tap puts the chosen
 * background where the host editor takes its background from (Constants.autoditect for
 * PasteActivity, Constants.bitmap for the other editor) and sends the "<package>.USER_ACTION"
 * broadcast the editors listen for, with the background's "position" (and empty "ratio" and
 * "color": a plain background, no frame ratio, no colour).
 */
@SuppressLint("ValidFragment")
public class MainBackgroundFragment extends Fragment {

    RecyclerView recyclerView;

    private int orientation, category;

    public MainBackgroundFragment(int orientation, int category) {
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", orientation);
        bundle.putInt("category", category);
        setArguments(bundle);
    }

    public MainBackgroundFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mainbackground_fragment, container, false);
        orientation = getArguments().getInt("orientation");
        category = getArguments().getInt("category");
        recyclerView = (RecyclerView) view.findViewById(R.id.background_list);
        final int[] backgrounds = getBackgrounds();
        if (orientation == 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new RecyclerOverLayAdapter(getActivity(), backgrounds));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                setBackground(backgrounds[position], position);
            }
        }));
        return view;
    }

    /** The drawables of this fragment's category; the built-in set has one category, 0. */
    private int[] getBackgrounds() {
        switch (category) {
            default:
                return Constants.Imageid0;
        }
    }

    private void setBackground(int drawableId, int position) {
        Bitmap background = BitmapFactory.decodeResource(getResources(), drawableId);
        if (getActivity() instanceof PasteActivity) {
            Constants.autoditect = background;
        } else {
            Constants.bitmap = background;
        }
        Intent intent = new Intent(getActivity().getPackageName() + ".USER_ACTION");
        intent.putExtra("ratio", "");
        intent.putExtra("position", String.valueOf(position));
        intent.putExtra("color", "");
        getActivity().sendBroadcast(intent);
    }
}
