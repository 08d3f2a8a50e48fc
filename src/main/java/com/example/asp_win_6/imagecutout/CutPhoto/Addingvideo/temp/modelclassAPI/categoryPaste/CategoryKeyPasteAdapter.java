/*
 * Shows one label for each entry in the given list of names, in list order. No click handling or
 * selection state is bound here. The list is kept by reference, so its positions line up with the
 * index-aligned category sections that the background pages look up by name. Adding or removing
 * names requires notifying the adapter.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.asp_win_6.imagecutout.R;

import java.util.ArrayList;

/**
 * The strip of template category names above the editor's background list. Taps are handled by
 * the editor's RecyclerTouchListener, which shows the tapped category's templates.
 */
public class CategoryKeyPasteAdapter extends RecyclerView.Adapter<CategoryKeyPasteAdapter.MyViewHolder> {
    Activity context;
    ArrayList<String> categorykeyy;

    public CategoryKeyPasteAdapter(Activity context, ArrayList<String> categorykeyy) {
        this.context = context;
        this.categorykeyy = categorykeyy;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.categorykey_paste_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The name is shown as stored, and a null entry shows empty text.
        holder.txt_categoryname.setText(categorykeyy.get(position));
    }

    @Override
    public int getItemCount() {
        return categorykeyy.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_categoryname;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_categoryname = (TextView) itemView.findViewById(R.id.txt_categoryname);
        }
    }
}
