package com.example.asp_win_6.imagecutout.CutPhoto.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.asp_win_6.imagecutout.R;

/**
 * Horizontal list of the text background textures (Constants.imageId, position n is the drawable
 * "btxt<n>"). The selected texture gets a coloured frame; setSelected with a position outside the
 * list (the editors use 500) clears the frame. Taps are handled by the list's item touch listener.
 */
public class RecyclerTextBgAdapter extends RecyclerView.Adapter<RecyclerTextBgAdapter.ViewHolder> {

    private Context context;
    private int[] imageIds;
    private int selected = -1;

    public RecyclerTextBgAdapter(Context context, int[] imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }

    public void setSelected(int position) {
        this.selected = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.text_bg_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.img_text_bg.setImageResource(imageIds[position]);
        if (position == selected) {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.text_item_selected));
        } else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public int getItemCount() {
        return imageIds.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_text_bg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_text_bg = (ImageView) itemView.findViewById(R.id.img_text_bg);
        }
    }
}
