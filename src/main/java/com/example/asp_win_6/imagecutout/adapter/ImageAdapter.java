package com.example.asp_win_6.imagecutout.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.model.ImageInfo;

import java.util.ArrayList;

/**
 * GridView adapter of the gallery picker: one square cell per image, the thumbnail loaded by
 * Glide from the file path. It keeps the caller's list itself, so a reload that refills that list
 * shows after notifyDataSetChanged.
 */
public class ImageAdapter extends BaseAdapter {

    private Activity context;
    private ArrayList<ImageInfo> images;
    private LayoutInflater layoutInflater;
    private int size;

    public ImageAdapter(Activity context, ArrayList<ImageInfo> images) {
        this.context = context;
        this.images = images;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Side of each square cell in pixels (screen width / number of columns).
     */
    public void setLayoutParams(int size) {
        this.size = size;
        notifyDataSetChanged();
    }

    /**
     * Drops the list and the activity; the grid shows nothing afterwards.
     */
    public void releaseResources() {
        images = null;
        context = null;
        layoutInflater = null;
    }

    @Override
    public int getCount() {
        if (images == null) {
            return 0;
        }
        return images.size();
    }

    @Override
    public ImageInfo getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return images.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.grid_view_item_image_select, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image_view_image_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (convertView.getLayoutParams() == null || convertView.getLayoutParams().height != size) {
            convertView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }

        Glide.with(context).load(images.get(position).path).into(viewHolder.imageView);
        return convertView;
    }

    private static class ViewHolder {
        ImageView imageView;
    }
}
