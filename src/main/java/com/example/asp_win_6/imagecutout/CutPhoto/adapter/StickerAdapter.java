/*
 * Positions below stickers.length index the drawable array, and later positions index
 * remoteStickers offset by that length, so one list shows both kinds. Binding sizes the cell, then
 * shows the drawable, the downloaded file through Glide, or the server image with a download
 * marker when no file exists yet. A tap works out the position again and checks the file. It
 * either reports the file at once or starts a download whose completion rebinds the row and
 * reports the path. isDownloadProgress is shared by all rows, so a remote tap made during a
 * download only shows a wait message.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.bumptech.glide.Glide;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.Preferenc;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.listioner.OnClickCallback;
import com.example.asp_win_6.imagecutout.network.ConnectivityReceiver;
import com.example.asp_win_6.imagecutout.utils.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The stickers of one category: the built-in drawables first, then the category's entries of the
 * sticker JSON (full file URLs). A remote sticker is kept in the category's folder,
 * Preferenc sdcardPath + "/cat" + category + "/" + the URL's file name. A built-in sticker is
 * reported with an empty name; a remote one with the path of its file, after downloading it on
 * the first tap (one download at a time).
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {

    private static final String TAG = "StickerAdapter";

    private Activity context;
    private int[] stickers;
    private List<String> remoteStickers;
    private String categoryName;
    private int category;
    private Preferenc preferenc;
    /**
     * Ignored whenever size is positive.
     */
    private boolean isSmall = false;
    /**
     * 0 means no fixed size. Any positive value overrides isSmall.
     */
    private int size = 0;
    /** True while no download runs. */
    private boolean isDownloadProgress = true;
    private OnClickCallback<ArrayList<String>, Integer, String, Activity> mSingleCallback;

    public StickerAdapter(Activity context, int[] stickers, List<String> remoteStickers, String categoryName, int category) {
        this.context = context;
        this.stickers = stickers;
        this.remoteStickers = remoteStickers;
        this.categoryName = categoryName;
        this.category = category;
        this.preferenc = new Preferenc(context);
    }

    public void setItemClickCallback(OnClickCallback<ArrayList<String>, Integer, String, Activity> mSingleCallback) {
        this.mSingleCallback = mSingleCallback;
    }

    /** Small cells (the strip and the panel grid) or large ones. */
    public void smallView(boolean isSmall) {
        this.isSmall = isSmall;
        notifyDataSetChanged();
    }

    /** Square cells of this many pixels, in place of the small/large size. */
    public void setLayoutParams(int size) {
        this.size = size;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null remote list counts as empty. For example, 12 drawables and null give 12 cells,
        // and 12 drawables and 5 URLs give 17.
        return stickers.length + (remoteStickers == null ? 0 : remoteStickers.size());
    }

    /** Where the remote sticker at this position is (or will be) kept. */
    private File getStickerFile(int position) {
        // Valid only for positions at or above stickers.length. With 12 drawables, position 14
        // reads remoteStickers entry 2.
        String url = remoteStickers.get(position - stickers.length);
        // The file name is the URL's last path segment, so two URLs in one category that end in
        // the same segment map to the same file.
        return new File(preferenc.getString(Constants.sdcardPath) + "/cat" + category + "/" + Uri.parse(url).getLastPathSegment());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.sticker_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Cell side in pixels. An explicit size wins; otherwise it is 64 or 96 dp times density.
        // At density 2.0 that gives 128 px small or 192 px large, truncated by the int cast.
        int cell = size > 0 ? size : (int) (context.getResources().getDisplayMetrics().density * (isSmall ? 64 : 96));
        holder.layout.getLayoutParams().width = cell;
        holder.layout.getLayoutParams().height = cell;
        // Hidden on every bind, because a recycled holder may still show the bar from an earlier
        // download.
        holder.downloadProgress.setVisibility(View.GONE);

        if (position < stickers.length) {
            holder.imgDownload.setVisibility(View.GONE);
            holder.imageView.setImageResource(stickers[position]);
        } else {
            File file = getStickerFile(position);
            // A file already on disk is loaded from its path in place of the network image, and
            // the marker is hidden.
            if (file.exists()) {
                holder.imgDownload.setVisibility(View.GONE);
                Glide.with(context).load(file.getPath()).into(holder.imageView);
            } else {
                holder.imgDownload.setVisibility(View.VISIBLE);
                Glide.with(context).load(Constants.serverUrl(remoteStickers.get(position - stickers.length))).into(holder.imageView);
            }
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bind-time position can be stale after changes to the list, so the holder is
                // asked at tap time. NO_POSITION means the row is being removed or is not yet laid
                // out.
                final int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (position < stickers.length) {
                    if (mSingleCallback != null) {
                        // Built-in stickers report an empty path. That is how the receiver tells
                        // them apart from downloaded files.
                        mSingleCallback.onClickCallBack(null, position, "", context);
                    }
                    return;
                }
                // Checked at tap time: a download may have finished since the row was bound.
                final File file = getStickerFile(position);
                if (file.exists()) {
                    if (mSingleCallback != null) {
                        mSingleCallback.onClickCallBack(null, position, file.getPath(), context);
                    }
                } else if (!ConnectivityReceiver.isConnected()) {
                    Toast.makeText(context, "No Internet Connection!!!", Toast.LENGTH_SHORT).show();
                } else if (!isDownloadProgress) {
                    Toast.makeText(context, "Please wait..", Toast.LENGTH_SHORT).show();
                } else {
                    // Cleared before the download starts and set back in both listener methods, so
                    // one failure doesn't block later downloads.
                    isDownloadProgress = false;
                    holder.imgDownload.setVisibility(View.GONE);
                    holder.downloadProgress.setVisibility(View.VISIBLE);
                    String url = Constants.serverUrl(remoteStickers.get(position - stickers.length));
                    // Saves into the file's parent folder under the same name that getStickerFile
                    // builds, so the next bind or tap finds it with exists().
                    AndroidNetworking.download(url, file.getParent(), file.getName()).build().startDownload(new DownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            isDownloadProgress = true;
                            // Rebinding this row hides the progress bar and, now that the file
                            // exists, loads the sticker from disk.
                            notifyItemChanged(position);
                            if (mSingleCallback != null) {
                                mSingleCallback.onClickCallBack(null, position, file.getPath(), context);
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            isDownloadProgress = true;
                            // Rebinding after an error brings the download marker back, since the
                            // file still doesn't exist.
                            notifyItemChanged(position);
                            Log.e(TAG, "onError: " + categoryName + " " + anError);
                            Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;
        ImageView imageView;
        TextView imgDownload;
        ProgressBar downloadProgress;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = (RelativeLayout) itemView.findViewById(R.id.sticker_cell);
            imageView = (ImageView) itemView.findViewById(R.id.sticker_image);
            imgDownload = (TextView) itemView.findViewById(R.id.sticker_get);
            downloadProgress = (ProgressBar) itemView.findViewById(R.id.sticker_progress);
        }
    }
}
