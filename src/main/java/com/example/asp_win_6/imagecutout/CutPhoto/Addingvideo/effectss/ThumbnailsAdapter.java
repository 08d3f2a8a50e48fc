/*
 * Each cell shows the item's image bitmap exactly as given, with no scaling here, and the name its
 * filter reports. The list is held by reference and not copied, so the owner must notify the
 * adapter after changing it. The callback is required, because a tap calls it without a null
 * check.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.effectss;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.asp_win_6.imagecutout.R;

import java.util.List;

/**
 * The preset filter strip: each filtered thumbnail with its filter's name. A tap hands the
 * item's filter to the callback.
 */
public class ThumbnailsAdapter extends RecyclerView.Adapter<ThumbnailsAdapter.ThumbnailsViewHolder> {

    private List<ThumbnailItem> dataSet;
    private ThumbnailCallback thumbnailCallback;

    public ThumbnailsAdapter(List<ThumbnailItem> dataSet, ThumbnailCallback thumbnailCallback) {
        this.dataSet = dataSet;
        this.thumbnailCallback = thumbnailCallback;
    }

    @Override
    public ThumbnailsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.filter_thumbnail_item, viewGroup, false);
        return new ThumbnailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ThumbnailsViewHolder holder, int position) {
        ThumbnailItem thumbnailItem = dataSet.get(position);
        holder.thumbnail.setImageBitmap(thumbnailItem.image);
        holder.name.setText(thumbnailItem.filter.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read again at tap time. NO_POSITION means the item was removed,
                // or the data changed since the last layout, and then the tap is ignored.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // The filter is looked up by the current position instead of the item that was
                    // bound, so an item that has moved still reports its own filter.
                    thumbnailCallback.onThumbnailClick(dataSet.get(position).filter);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public static class ThumbnailsViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView name;

        public ThumbnailsViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.filter_thumb_image);
            name = (TextView) itemView.findViewById(R.id.filter_thumb_name);
        }
    }
}
