/*
 * Lists image files by path in a RecyclerView, loading each thumbnail with Glide tied to the
 * activity's lifecycle. A tap decodes the tapped file at full size and passes the view, position
 * and bitmap to the listener set through setItemClickCallback. A file that cannot be decoded shows
 * a toast instead. The adapter keeps a reference to the caller's list rather than a copy, so
 * changes made to that list show up only after the caller notifies the adapter.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.listioner.OnItemClickListner;

import java.util.ArrayList;

/**
 * The strip of the user's saved cut-outs (image file paths). A tap decodes the file and hands the
 * bitmap to the editor, which adds it as a sticker.
 */
public class CutImageAdapter extends RecyclerView.Adapter<CutImageAdapter.ViewHolder> {

    private Context context;
    private Activity activity;
    private ArrayList<String> paths;
    private OnItemClickListner<Integer> mItemClickListner;

    public CutImageAdapter(Context context, Activity activity, ArrayList<String> paths) {
        this.context = context;
        this.activity = activity;
        this.paths = paths;
    }

    /**
     * Can be set at any time; taps made before it is set still decode the file but the bitmap is
     * dropped.
     */
    public void setItemClickCallback(OnItemClickListner<Integer> mItemClickListner) {
        this.mItemClickListner = mItemClickListner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.cut_image_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Glide loads from the path off the main thread and cancels or replaces the earlier
        // request when the holder is rebound.
        Glide.with(activity).load(paths.get(position)).into(holder.cut_image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time rather than captured at bind time, so it stays
                // right after items move; NO_POSITION means the item is being removed or the data
                // is changing.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Bitmap bitmap = BitmapFactory.decodeFile(paths.get(position));
                // decodeFile returns null when the file is gone or is not an image.
                if (bitmap == null) {
                    Toast.makeText(context, "Image not found", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mItemClickListner != null) {
                    mItemClickListner.OnItemClickListner(view, position, bitmap);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    /**
     * Holds the single thumbnail view of a row, found once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView cut_image;

        public ViewHolder(View itemView) {
            super(itemView);
            cut_image = (ImageView) itemView.findViewById(R.id.cut_image);
        }
    }
}
