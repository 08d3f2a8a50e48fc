/*
 * Binds three parallel arrays by position: the normal icon, the selected icon and the label.
 * getItemCount uses the normal icons' length, so the other two arrays must be at least as long. A
 * tap stores the tapped position and redraws every cell, then calls the callback with a null first
 * argument, the position, the label and the activity. The callback is optional and can be set
 * after the adapter is attached.
 */
package com.example.asp_win_6.imagecutout.BigCamera.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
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
 * Horizontal strip of the crop ratios: each cell shows its icon and label. The tapped cell shows
 * its selected icon, the others their normal icon; a tap reports the position and the label.
 */
public class CropAdapter extends RecyclerView.Adapter<CropAdapter.ViewHolder> {

    private int[] cropImage;
    private int[] cropImageSelected;
    private String[] cropText;
    private Activity activity;
    // No ratio is chosen at first: the crop window is free.
    private int selectedPosition = -1;
    private OnClickCallback<ArrayList<String>, Integer, String, Activity> mSingleCallback;

    public CropAdapter(int[] cropImage, int[] cropImageSelected, String[] cropText, Activity activity) {
        this.cropImage = cropImage;
        this.cropImageSelected = cropImageSelected;
        this.cropText = cropText;
        this.activity = activity;
    }

    public void setItemClickCallback(OnClickCallback<ArrayList<String>, Integer, String, Activity> mSingleCallback) {
        this.mSingleCallback = mSingleCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.crop_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Both branches set the icon and the text colour, because a recycled holder may still show
        // the other state. The accent colour marks the chosen cell and the light text colour marks
        // the rest.
        if (position == selectedPosition) {
            holder.imgCrop.setImageResource(cropImageSelected[position]);
            holder.txtCrop.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
        } else {
            holder.imgCrop.setImageResource(cropImage[position]);
            holder.txtCrop.setTextColor(ContextCompat.getColor(activity, R.color.text_light));
        }
        holder.txtCrop.setText(cropText[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, because items can shift without this
                // cell being bound again.
                int pos = holder.getAdapterPosition();
                selectedPosition = pos;
                // Every cell is redrawn because the previously selected position has just been
                // overwritten, so that cell cannot be refreshed on its own.
                notifyDataSetChanged();
                if (mSingleCallback != null) {
                    mSingleCallback.onClickCallBack(null, pos, cropText[pos], activity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cropImage.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgCrop;
        TextView txtCrop;

        public ViewHolder(View itemView) {
            super(itemView);
            imgCrop = (ImageView) itemView.findViewById(R.id.img_crop);
            txtCrop = (TextView) itemView.findViewById(R.id.txt_crop);
        }
    }
}
