/*
 * RecyclerView adapter that shows one thumbnail per item of a category list and marks each item by
 * whether a downloaded copy already exists on the device. Each thumbnail is fetched from a remote
 * URL built from a base URL, the section name and the item's image path. The local copy is looked
 * for in a PhotoCutOutDownload folder under the directory that Configure.GetFileDir returns. The
 * first ten items can show a download overlay, and later items can show a lock overlay instead.
 * Taps on a thumbnail and on a lock are passed to two callbacks that the host registers
 * separately, and both must be set before the user can tap.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.CallBack.SingleCallback;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.Configure;
import com.example.asp_win_6.imagecutout.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;

public class CatListVideoAdapter extends RecyclerView.Adapter<CatListVideoAdapter.MyViewHolder> {
    Activity context;
    /**
     * Record the last tapped position, one for thumbnail taps and one for lock taps.
     */
    int pos, pos1;
    ArrayList<SingleItemModel> categoryListArray;
    String sectionName;
    /**
     * Holds only the most recently inflated row view.
     */
    View itemView;
    private SingleCallback<View, Integer> mSingleCallback;
    private SingleCallback<View, Integer> mSingleCallback2;
    private static final String TAG = "CatListVideoAdapter";

    public CatListVideoAdapter(Activity context, ArrayList<SingleItemModel> categoryListArray, String sectionName) {
        this.context = context;
        this.categoryListArray = categoryListArray;
        this.sectionName = sectionName;
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {

        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list_items, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int position) {
        // For example, a section "a" and an image path "b.png" load the base URL followed by
        // "/a/b.png". The thumbnail(0.1f) call shows a tenth-size preview while the full image
        // loads.
        Glide.with(context)
                .load(ConstantPhotoCutOut.category_HalfUrl + "/" + sectionName + "/" + categoryListArray.get(position).imagepath)
                .thumbnail(0.1f)
                .into(myViewHolder.img_thumb);

        // Items after the first ten stay locked until they have been downloaded
        if (position > 9) {
            // The local file name joins the section name and the image path with no separator, so
            // "a" and "b.png" become "ab.png".
            String path2 = sectionName + categoryListArray.get(position).imagepath;
            File file = Configure.GetFileDir(context);
            File DirectoryName_Document = new File(file.getPath() + File.separator + "PhotoCutOutDownload/");
            // Creates the download folder on the first bind so it exists before anything is saved
            // into it.
            if (!DirectoryName_Document.exists()) {
                DirectoryName_Document.mkdirs();
            }
            File isrewarddialogexsist = new File(DirectoryName_Document.getPath() + "/" + path2);
            // If no saved copy exists, the lock covers the item and the download overlay stays
            // hidden. Once the copy exists, both overlays are hidden.
            if (!isrewarddialogexsist.exists()) {
                Log.e(TAG, "isrewarddialogexsist: visible");
                myViewHolder.rel_lock.setVisibility(View.VISIBLE);
                myViewHolder.rel_download_paste.setVisibility(View.GONE);
            } else {
                Log.e(TAG, "isrewarddialogexsist: gone");
                myViewHolder.rel_lock.setVisibility(View.GONE);
                myViewHolder.rel_download_paste.setVisibility(View.GONE);
            }
        } else {
            // The first ten positions are never locked.
            myViewHolder.rel_lock.setVisibility(View.GONE);


            String path3 = sectionName + categoryListArray.get(position).imagepath;

            File file = Configure.GetFileDir(context);
            File DirectoryName_Document = new File(file.getPath() + File.separator + "PhotoCutOutDownload/");
            if (!DirectoryName_Document.exists()) {
                DirectoryName_Document.mkdirs();
            }

            File isrewarddialogexsist = new File(DirectoryName_Document.getPath() + "/" + path3);
            // The download overlay appears only until the file has been saved.
            if (!isrewarddialogexsist.exists()) {
                Log.e(TAG, "isrewarddialogexsist: visible");
                myViewHolder.rel_download_paste.setVisibility(View.VISIBLE);
            } else {
                Log.e(TAG, "isrewarddialogexsist: gone");
                myViewHolder.rel_download_paste.setVisibility(View.GONE);
            }

        }

        // Listeners are set again on every bind, so a recycled row reports the position it was
        // last bound to.
        myViewHolder.img_thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pos = position;
                // The lock view is passed along so the receiver can change its visibility.
                mSingleCallback.onSingleCallback(v, pos, myViewHolder.rel_lock);
            }
        });
        myViewHolder.rel_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pos1 = position;
                mSingleCallback2.onSingleCallback(v, pos1, myViewHolder.rel_lock);
            }
        });
    }

    /**
     * Accepts a raw SingleCallback, which is stored in the field typed as View and Integer.
     */
    public void setItemClickCallback(final SingleCallback mSingleCallback) {
        this.mSingleCallback = mSingleCallback;
    }

    public void setItemClickCallback2(final SingleCallback mSingleCallback2) {
        this.mSingleCallback2 = mSingleCallback2;
    }

    @Override
    public int getItemCount() {
        // The item count follows the list given to the constructor.
        return categoryListArray.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rel_lock;
        RoundedImageView img_thumb;
        RelativeLayout rel_download_paste;
        TextView txt_videoname_cat;

        public MyViewHolder(View itemView) {
            super(itemView);
            img_thumb = itemView.findViewById(R.id.img_thumb);
            rel_lock = itemView.findViewById(R.id.rel_lock);
            // The download overlay comes from the view with id rel_download.
            rel_download_paste = itemView.findViewById(R.id.rel_download);
            txt_videoname_cat = itemView.findViewById(R.id.txt_videoname_cat);


        }
    }
}
