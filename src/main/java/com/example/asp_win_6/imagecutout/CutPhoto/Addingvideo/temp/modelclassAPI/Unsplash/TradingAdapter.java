/*
 * Binds the photos in the shared Constants.data list to grid cells and downloads each photo's
 * full-size image to local storage. A photo counts as downloaded when a file named by its id
 * exists under the stored sdcard path plus "/unsplash/". Downloaded cells load that local file and
 * hide the download button; other cells load the thumb URL. The download button starts one
 * AndroidNetworking download at a time, and on completion or failure a full rebind checks the
 * files again. Tapping a downloaded cell passes its file path to the callback set through
 * setItemClickCallback.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.Unsplash;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.bumptech.glide.Glide;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.ConstantPhotoCutOut;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.Preferenc;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.listioner.OnClickCallback;
import com.example.asp_win_6.imagecutout.network.ConnectivityReceiver;
import com.example.asp_win_6.imagecutout.utils.Constants;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;

public class TradingAdapter extends RecyclerView.Adapter<TradingAdapter.ViewHolder> {

    private static final String TAG = "BackgroundAdapter" ;
    private boolean isDownloadProgress=true;
    private Preferenc preferenc;
    private OnClickCallback<ArrayList<String>, Integer,String,Activity> mSingleCallback;

    Activity context;
    int size = 0;
    private static final int FADE_DURATION = 1000;

    public TradingAdapter(FragmentActivity activity, int size)
    {
        context = activity;
        this.size= size;
        preferenc = new Preferenc(context);
    }

    public void setLayoutParams(int size)
    {
        this.size=size;
    }

    @Override
    public int getItemCount()
    {
        // The count comes straight from the static Constants.data, so any code that replaces that
        // list must call refreshData afterwards to keep the adapter in step.
        return Constants.data.size();
    }

    @Override
    public void onBindViewHolder(final TradingAdapter.ViewHolder viewHolder, final int position) {

        // The spinner is hidden on every bind, which is how the rebind after a download ends
        // clears it.
        viewHolder.downloadProgress.setVisibility(View.GONE);
        String url = Constants.data.get(position).getThumb();
        // The path is rebuilt from the stored sdcard path and the photo id, for example
        // "<sdcardPath>/unsplash/abc123" for id "abc123". It matches the directory and file name
        // that DownoloadSticker writes to.
        File file=new File(preferenc.getString(Constants.sdcardPath)+"/unsplash/"+Constants.data.get(position).getId());
        if(file.exists()){
            viewHolder.imgDownload.setVisibility(View.GONE);
            // thumbnail(0.1f) makes Glide show a tenth-size version first while the full image
            // loads.
            Glide.with(context).load(file.getPath()).thumbnail(0.1f).into(viewHolder.imageView);
        }else{
            viewHolder.imgDownload.setVisibility(View.VISIBLE);
            Glide.with(context).load(url).thumbnail(0.1f).into(viewHolder.imageView);
        }

        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is recorded on every tap, even when the photo has not been
                // downloaded yet.
                ConstantPhotoCutOut.position_paste_unspl = position;
                // The file check is repeated at tap time because a download may have finished
                // after this cell was bound.
                File file=new File(preferenc.getString(Constants.sdcardPath)+"/unsplash/"+Constants.data.get(position).getId());
                if(file.exists()){
                    // mSingleCallback must be set through setItemClickCallback before a downloaded
                    // cell is tapped, since it is called here without a check.
                    mSingleCallback.onClickCallBack(null, position,file.getPath(),context);
                }
            }
        });

        viewHolder.imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConnectivityReceiver.isConnected()){
                    // The flag belongs to the adapter, not to the cell, so while any download
                    // runs, every cell's download button only shows the wait toast.
                    if (isDownloadProgress){
                        isDownloadProgress=false;
                        viewHolder.downloadProgress.setVisibility(View.VISIBLE);
                        String fullUrl=Constants.data.get(position).getFull();
                        // This is the directory only; the file name is the photo id, so the saved
                        // file lands at the same path that onBindViewHolder checks.
                        File file=new File(preferenc.getString(Constants.sdcardPath)+"/unsplash/");
                        String fileName=Constants.data.get(position).getId();
                        // The download button is hidden now and reappears only if a later rebind
                        // finds no file, for example after an error.
                        viewHolder.imgDownload.setVisibility(View.GONE);
                        DownoloadSticker(fullUrl,file.getPath(),fileName);
                    }else {
                        Toast.makeText(context,"Please wait..",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(context, "No Internet Connection!!!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * This takes a raw OnClickCallback, whose handler receives a null list, the position, the
     * local file path and the activity.
     */
    public void setItemClickCallback(final OnClickCallback mSingleCallback) {

        this.mSingleCallback=mSingleCallback;
    }


    @Override
    public TradingAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.background_image_listrow, viewGroup, false);
        TradingAdapter.ViewHolder vh = new TradingAdapter.ViewHolder(v);
        viewGroup.setId(i);
        viewGroup.setFocusable(false);
        viewGroup.setFocusableInTouchMode(false);

        return vh;

    }

    public void DownoloadSticker(String fullUrl,String filePath,String fileName){

        // Writes the image at fullUrl to filePath/fileName. Both outcomes reset the flag and
        // rebind every row, so each cell shows either the local file or the download button again.
        AndroidNetworking.download(fullUrl,filePath,fileName).build().startDownload(new DownloadListener() {
            @Override
            public void onDownloadComplete() {
                isDownloadProgress=true;
                notifyDataSetChanged();
                Log.e(TAG, "onDownloadComplete: " );
            }
            @Override
            public void onError(ANError anError)
            {
                isDownloadProgress=true;
                notifyDataSetChanged();
                Log.e(TAG, "onError: " );
                Toast.makeText(context,"Network Error",Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Holds the four views of the background_image_listrow layout that onBindViewHolder fills.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        RoundedImageView imageView;
        LinearLayout layout;
        RelativeLayout imgDownload;
        ProgressBar downloadProgress;


        public ViewHolder(View itemView)
        {
            super(itemView);
            imgDownload=itemView.findViewById(R.id.imgDownload);
            imageView = (RoundedImageView) itemView.findViewById(R.id.thumbnail_image);
            layout = (LinearLayout) itemView.findViewById(R.id.main);
            downloadProgress = (ProgressBar) itemView.findViewById(R.id.downloadProgress);

        }
    }

    /**
     * Grows the view from zero to full size around its centre over 1000 ms.
     */
    private void setScaleAnimation(View view) {
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1000);
        view.startAnimation(anim);
    }

    /**
     * Fades the view in from transparent to opaque over FADE_DURATION ms.
     */
    private void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(FADE_DURATION);
        view.startAnimation(anim);
    }

    /**
     * Rebinds all rows; the fragment calls this after it replaces Constants.data.
     */
    public void refreshData() {
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, not photos, so an id refers to a different photo once the list is
        // swapped.
        return position;
    }
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }
}
