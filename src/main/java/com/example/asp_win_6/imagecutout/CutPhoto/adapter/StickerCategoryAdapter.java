/*
 * The three arrays are indexed by the same position, and getItemCount uses names alone, so both
 * icon arrays need at least as many entries. Binding picks the icon and the text colour by
 * comparing the position with the selected field. A tap updates that field, redraws every row, and
 * then calls the callback with a null list and the category's name.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.listioner.OnClickCallback;

import java.util.ArrayList;

/**
 * The sticker category strip: an icon and a name per category. The tapped category becomes the
 * selected one (selected icon, accent name) and is reported with its position and name; the
 * first category starts selected, as the editors open on category 0.
 */
public class StickerCategoryAdapter extends RecyclerView.Adapter<StickerCategoryAdapter.ViewHolder> {

    private Context context;
    private String[] names;
    private int[] normalIcons;
    private int[] selectedIcons;
    private int selected = 0;
    private OnClickCallback<ArrayList<String>, Integer, String, Activity> mSingleCallback;

    public StickerCategoryAdapter(Context context, String[] names, int[] normalIcons, int[] selectedIcons) {
        this.context = context;
        this.names = names;
        this.normalIcons = normalIcons;
        this.selectedIcons = selectedIcons;
    }

    public void setItemClickCallback(OnClickCallback<ArrayList<String>, Integer, String, Activity> mSingleCallback) {
        this.mSingleCallback = mSingleCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.sticker_category_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Both branches set the icon and the colour, so a recycled row never keeps the previous
        // row's selected look.
        holder.category_name.setText(names[position]);
        if (position == selected) {
            holder.category_icon.setImageResource(selectedIcons[position]);
            holder.category_name.setTextColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            holder.category_icon.setImageResource(normalIcons[position]);
            holder.category_name.setTextColor(context.getResources().getColor(R.color.text_dark));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time rather than captured at bind, so it stays correct after the
                // list changes. NO_POSITION taps are dropped.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                selected = position;
                // A full refresh is needed because the previously selected row, whose position
                // isn't kept anywhere else, must be redrawn with its normal icon.
                notifyDataSetChanged();
                if (mSingleCallback != null) {
                    // The context is cast to Activity here, so the adapter must be built with an
                    // Activity; any other Context throws ClassCastException on the first tap.
                    mSingleCallback.onClickCallBack(null, position, names[position], (Activity) context);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView category_icon;
        TextView category_name;

        public ViewHolder(View itemView) {
            super(itemView);
            category_icon = (ImageView) itemView.findViewById(R.id.category_icon);
            category_name = (TextView) itemView.findViewById(R.id.category_name);
        }
    }
}
