package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.ConstantPhotoCutOut;
import com.example.asp_win_6.imagecutout.R;

/**
 * One page of the editor's online backgrounds: the templates of one category, shown through
 * CatListPasteBackAdapter, which downloads a template if needed, closes the background panel and
 * hands the file to the editor with the "videobroad" broadcast.
 */
public class BackgroundInternalFragment extends Fragment {

    private static final String TAG_KEY = "categorykey";

    /**
     * The background panel the adapter closes after a pick. A view cannot go into the arguments,
     * so it is kept here.
     */
    RelativeLayout rel_back_vid;
    RecyclerView recycle_background_internal;

    /**
     * tabpos is the editor's last selected tab, which need not be this page's; the page shows the
     * category it is given by name.
     */
    public static BackgroundInternalFragment newInstance(String categorykey, int tabpos, RelativeLayout rel_back_vid) {
        BackgroundInternalFragment f = new BackgroundInternalFragment();
        Bundle args = new Bundle();
        args.putString(TAG_KEY, categorykey);
        f.setArguments(args);
        f.rel_back_vid = rel_back_vid;
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.background_internal_fragment, container, false);
        recycle_background_internal = (RecyclerView) rootView.findViewById(R.id.recycle_background_internal);

        // The category is looked up by its name: the names and the sections are index-aligned.
        String categorykey = getArguments().getString(TAG_KEY);
        int index = ConstantPhotoCutOut.Categorykeyy_paste.indexOf(categorykey);
        CatListPasteBackAdapter adapter = new CatListPasteBackAdapter(getActivity(),
                ConstantPhotoCutOut.CategoryArray_Paste.get(index).getAllItemsInSection(), categorykey, rel_back_vid);
        recycle_background_internal.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        recycle_background_internal.setItemAnimator(new DefaultItemAnimator());
        recycle_background_internal.setAdapter(adapter);
        return rootView;
    }
}
