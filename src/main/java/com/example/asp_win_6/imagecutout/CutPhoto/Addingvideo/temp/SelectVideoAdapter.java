/*
 * Shows each ImageInfo's file as a grid thumbnail, loaded by Glide from its path, while taps are
 * handled by the hosting activity rather than here. The constructor keeps a reference to the list
 * passed in, not a copy, so changes the caller makes to that list appear once notifyDataSetChanged
 * is called.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.model.ImageInfo;

import java.util.ArrayList;

public class SelectVideoAdapter extends RecyclerView.Adapter<SelectVideoAdapter.MyViewHolder> {
    Activity context;

    ArrayList<ImageInfo> images;

    Bitmap bitmap;

    boolean isAddSticker;

    public SelectVideoAdapter(Activity context, ArrayList<ImageInfo> images, boolean isAddSticker) {
        this.context = context;
        this.images = images;
        this.isAddSticker=isAddSticker;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.selectvideolist_item, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        // Only the path is used: Glide loads and scales the file asynchronously into the recycled
        // ImageView, replacing any earlier request on that view.
        Glide.with(context).load(images.get(position).path).into(holder.image_thumb);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image_thumb;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            image_thumb = itemView.findViewById(R.id.img_thumb_gallery);
        }
    }
}
