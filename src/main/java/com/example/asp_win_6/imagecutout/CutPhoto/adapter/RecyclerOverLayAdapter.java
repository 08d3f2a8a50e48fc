/*
 * Maps each position directly to one drawable id. The count is the array's length, and binding
 * only sets that resource on the cell's image, with no selection state or click handling in the
 * adapter.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.asp_win_6.imagecutout.R;

/**
 * A strip of drawable thumbnails, one per id (the editors' overlays, Constants.overlayArr, and the
 * built-in backgrounds of MainBackgroundFragment). Taps are handled by the list's
 * RecyclerItemClickListener.
 */
public class RecyclerOverLayAdapter extends RecyclerView.Adapter<RecyclerOverLayAdapter.ViewHolder> {

    private Context context;
    private int[] drawableIds;

    public RecyclerOverLayAdapter(Context context, int[] drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.overlay_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the image is set, so a recycled holder needs nothing else reset.
        holder.overlay_image.setImageResource(drawableIds[position]);
    }

    @Override
    public int getItemCount() {
        return drawableIds.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView overlay_image;

        public ViewHolder(View itemView) {
            super(itemView);
            // The view is looked up once per holder, so each bind skips findViewById.
            overlay_image = (ImageView) itemView.findViewById(R.id.overlay_image);
        }
    }
}
