/*
 * Shows a grid of remote category images, each either usable at once from a local download folder
 * or fetched first, with items past index 9 locked behind a rewarded video. Binding picks the lock
 * and download overlays by checking whether the local file exists. A thumbnail tap either loads
 * the saved file or starts DownloadFileFromURLss. A lock tap stores the item in static
 * ConstantPhotoCutOut fields and offers the ad, and a completed ad makes the close callback start
 * DownloadFileFromURL. Both tasks share the dialog, animation, progress and file fields, and on
 * success they decode the bitmap into ConstantPhotoCutOut.photocut and send the "videobroad"
 * broadcast.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.example.asp_win_6.imagecutout.Ads.ConstantVar;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.CustomVideoclass;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.CallBack.SingleCallback;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.ConstantPhotoCutOut;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.SingleItemModel;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.Configure;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.activity.PhotoCutSplashActivity;
import com.example.asp_win_6.imagecutout.utils.Constants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds its own rewarded ad instance, loaded once in the constructor and reloaded after each
 * close, so it spans every row rather than one item.
 */
public class CatListPasteBackAdapter extends RecyclerView.Adapter<CatListPasteBackAdapter.MyViewHolder> {
    Activity context;
    /**
     * Backing list whose imagepath values name both the remote file (under sectionName) and the
     * local file (sectionName prefixed).
     */
    ArrayList<SingleItemModel> categoryListArray;
    /**
     * Panel outside the list that is hidden with animSlideDown once an image has been chosen or
     * downloaded.
     */
    RelativeLayout rel_back_vid;
    /**
     * Progress label in the download dialog, assigned by dialogshow and written by both tasks'
     * onProgressUpdate.
     */
    TextView percentage;
    String sectionName;
    /**
     * Stored callbacks that nothing in this class reads or invokes.
     */
    private SingleCallback<View, Integer> mSingleCallback;
    private SingleCallback<View, Integer> mSingleCallback2;
    /**
     * isrellockpess marks that the user opened the lock dialog, so a failed ad load only alerts
     * after a lock tap; isrewardcomplete is set only when the video plays to the end and gates the
     * download on close.
     */
    boolean isrellockpess = false, isrewardcomplete = false;
    private static final String TAG = "CatListVideoAdapter";
    public RewardedVideoAd rewardedVideoAd;
    AdView adView;
    /**
     * Download progress dialog built by dialogshow; onPostExecute dismisses it and onFinish sets
     * it to null, so each task builds a fresh one in onPreExecute.
     */
    Dialog dialog;
    LottieAnimationView lottieAnimationView, lottie_done;
    CountDownTimer countDownTimer;
    Handler handler = new Handler();
    View itemView;
    /**
     * fileName is the local name of the file being downloaded, read again in onFinish to build
     * strpath; vidname and imagepathh are filled by a thumbnail tap for DownloadFileFromURLss.
     */
    String strpath, fileName, vidname, imagepathh;
    /**
     * Local target of the last lock tap, checked right after it is set to decide whether the ad
     * dialog is needed.
     */
    File file;

    /**
     * Starts loading a rewarded ad at construction so one may be ready by the time a lock is
     * tapped, and prepares the slide-down animation used after a pick.
     */
    public CatListPasteBackAdapter(Activity context, ArrayList<SingleItemModel> categoryListArray, String sectionName, RelativeLayout rel_back_vid) {
        this.context = context;
        this.categoryListArray = categoryListArray;
        this.sectionName = sectionName;
        this.rel_back_vid = rel_back_vid;
        ShowREwardedVideoAds(context);
        animSlideDown = Constants.getAnimDown(context);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Also keeps the latest inflated row in the itemView field, which is overwritten by every
        // call.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.categorypaste_list_items, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Builds the remote URL as category_HalfUrl/sectionName/imagepath, e.g. section "nature"
        // and image "1.png" give ".../nature/1.png", while the local copy is "nature1.png" with no
        // separator; a 0.1 thumbnail shows first.
        Glide.with(context).load(ConstantPhotoCutOut.category_HalfUrl + "/" + sectionName + "/"
                + categoryListArray.get(position).imagepath).thumbnail(0.1f).into(holder.img_thumb);

        // Positions 0 to 9 are free; from 10 on the lock overlay shows until the file is on disk,
        // e.g. position 10 with no "nature11.png" saved shows the lock and hides the download
        // badge.
        if (position > 9) {

            String temp = "";
            String na = sectionName + categoryListArray.get(position).imagepath;
            temp = na.substring(0, na.length() - 4);

            File folder = Configure.GetFileDir(context);
            File directory = new File(folder.getPath() + File.separator + "PhotoCutOutDownload/");
            if (!directory.exists()) {
                directory.mkdirs();
            }
            // Same local naming as the tap handlers and download tasks use, so a finished download
            // flips this row to unlocked on the next bind.
            File file = new File(directory.getPath() + "/" + na);
            if (!file.exists()) {
                holder.rel_lock.setVisibility(View.VISIBLE);
                holder.rel_download_paste.setVisibility(View.GONE);
            } else {
                holder.rel_lock.setVisibility(View.GONE);
                holder.rel_download_paste.setVisibility(View.GONE);
            }
        } else {
            // Free items never show the lock; only the download badge depends on whether the file
            // is saved.
            holder.rel_lock.setVisibility(View.GONE);

            String temp = "";
            String na = sectionName + categoryListArray.get(position).imagepath;
            temp = na.substring(0, na.length() - 4);

            File folder = Configure.GetFileDir(context);
            File directory = new File(folder.getPath() + File.separator + "PhotoCutOutDownload/");
            if (!directory.exists()) {
                directory.mkdirs();
            }

            File file = new File(directory.getPath() + "/" + na);
            if (!file.exists()) {
                holder.rel_download_paste.setVisibility(View.VISIBLE);
            } else {
                holder.rel_download_paste.setVisibility(View.GONE);
            }
        }

        // For a missing file the download starts here whatever the lock state, using vidname and
        // imagepathh as the task's inputs, so these fields must be set before execute.
        holder.img_thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                File folder = Configure.GetFileDir(context);
                File directory = new File(folder.getPath() + File.separator + "PhotoCutOutDownload/");
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                String na = sectionName + categoryListArray.get(position).imagepath;

                vidname = sectionName + categoryListArray.get(position).imagepath;
                imagepathh = ConstantPhotoCutOut.category_HalfUrl + "/" + sectionName + "/" + categoryListArray.get(position).imagepath;

                Log.e("tag", "onClicknameoffil: " + na);


                // Rebuilds the same sectionName+imagepath name as the onBind check, so the
                // existing-file branch uses exactly what a download saved.
                final File file = new File(directory.getPath() + "/" + sectionName + categoryListArray.get(position).imagepath);
                if (!file.exists()) {
                    downloadFile_thumb = new DownloadFileFromURLss();
                    downloadFile_thumb.execute(imagepathh);
                } else {
                    // Already on disk: hides the panel, records the path in
                    // CustomVideoclass.Imageuri_cu and decodes the bitmap into the static photocut
                    // before the broadcast is sent, so both are set when it goes out.
                    rel_back_vid.setVisibility(View.GONE);
                    rel_back_vid.startAnimation(animSlideDown);
                    String strpath = file.getPath();

                    CustomVideoclass.Imageuri_cu = strpath;

                    Uri selectedFileUri = Uri.fromFile(new File(strpath));
                    try {
                        // On a decode IOException, photocut keeps its earlier value and the
                        // broadcast below is still sent.
                        ConstantPhotoCutOut.photocut = MediaStore.Images.Media.getBitmap(context.getContentResolver(), selectedFileUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // use broadcast so the activity will receive
                    Intent nIntent = new Intent("videobroad");
                    nIntent.putExtra("videonewpath", strpath);
                    nIntent.putExtra("isbroadcastval", true);
                    nIntent.putExtra("isvidclicked", true);
                    nIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    context.sendBroadcast(nIntent);
                    // Rebinds every row so overlays match the files now present.
                    notifyDataSetChanged();

                }
            }
        });

        // Stores position, name and URL in static ConstantPhotoCutOut fields because the download
        // starts later from the ad close callback, which has no row position; DownloadFileFromURL
        // reads these, not the instance fields.
        holder.rel_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before any ad action, so an ad load failure from now on shows the alert
                // dialog.
                isrellockpess = true;
                ConstantPhotoCutOut.position_paste = position;

                final File folder = Configure.GetFileDir(context);
                File directory = new File(folder.getPath() + File.separator + "PhotoCutOutDownload/");
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                ConstantPhotoCutOut.vidname = sectionName + categoryListArray.get(ConstantPhotoCutOut.position_paste).imagepath;
                ConstantPhotoCutOut.imagepathh = ConstantPhotoCutOut.category_HalfUrl + "/" + sectionName + "/" + categoryListArray.get(ConstantPhotoCutOut.position_paste).imagepath;


                file = new File(directory.getPath() + "/" + sectionName + categoryListArray.get(ConstantPhotoCutOut.position_paste).imagepath);


                // Local dialog that shadows the dialog field, leaving the download dialog
                // untouched.
                final Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.newadsdialogreward);
                // Not cancelable, so only the two buttons close it.
                dialog.setCancelable(false);
                ImageView imgWtv = (ImageView) dialog.findViewById(R.id.img_watchvideo);
                RelativeLayout nothanks = (RelativeLayout) dialog.findViewById(R.id.rel_nothnks);

                // When no ad is loaded, showRewardedVideo requests one, so this tap closes the
                // dialog and a failed load shows the alert.
                imgWtv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        showRewardedVideo();
                    }
                });
                nothanks.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                LinearLayout adslayout = (LinearLayout) dialog.findViewById(R.id.adslayout);
                // The native ad inside the dialog is requested only with a network and when the
                // splash activity's ad holder exists.
                if (ConstantVar.isNetworkAvailable(context)) {
                    if (PhotoCutSplashActivity.ads_newClass != null)
                        PhotoCutSplashActivity.ads_newClass.refreshAd(context, adslayout, 200);
                }


                // The dialog only shows for a file not yet saved; a saved locked item keeps the
                // static fields updated but shows nothing.
                if (!file.exists()) {
                    dialog.show();
                }
            }
        });
    }

    /**
     * Attaches a listener that links ad events to the download: completion sets isrewardcomplete,
     * close consumes it and starts DownloadFileFromURL, and load failure alerts only after a lock
     * tap. It then makes the first load request.
     */
    public void ShowREwardedVideoAds(final Activity activity) {
        // Load ads into Rewarded Video Ads
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Download the locked item only after the video was watched to the end
                if (isrewardcomplete) {
                    // Cleared before the download starts so a later close without a finished video
                    // cannot start a second download.
                    isrewardcomplete = false;
                    downloadFile = new DownloadFileFromURL();
                    downloadFile.execute(ConstantPhotoCutOut.imagepathh);
                }
                // Requests the next ad at once so another locked item can be opened later.
                loadRewardedVideoAd();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @SuppressLint("NewApi")
            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                // A failed load clears any pending reward flag, so no download starts from it.
                isrewardcomplete = false;

                if (isrellockpess) {
                    // Cleared right away so repeated load failures show only one alert per lock
                    // tap.
                    isrellockpess = false;
                    final Dialog dialog = new Dialog(context);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.rewarded_dialog_alert);
                    dialog.setCancelable(false);
                    RelativeLayout reloutside = (RelativeLayout) dialog.findViewById(R.id.rel_nothnks);
                    reloutside.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }

            }

            @SuppressLint("NewApi")
            @Override
            public void onRewarded(RewardItem rewardItem) {
                // The reward grant itself changes no state; the download depends on
                // onRewardedVideoCompleted and the close callback.
                Log.e(TAG, "onInterstitialDismissed: ");
            }

            @SuppressLint("NewApi")
            @Override
            public void onRewardedVideoCompleted() {
                // Only full playback sets this; closing the video early leaves it false and the
                // close callback skips the download.
                isrewardcomplete = true;

            }
        });


        loadRewardedVideoAd();
    }

    /**
     * Shows the ad only when it has finished loading; otherwise requests another.
     */
    public void showRewardedVideo() {
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        } else {
            loadRewardedVideoAd();
        }
    }

    public void loadRewardedVideoAd() {
        // Skips the request while an ad is loaded, so repeated calls never replace a ready ad.
        if (!rewardedVideoAd.isLoaded()) {
            // The ad unit ID comes from string resources.
            rewardedVideoAd.loadAd(context.getResources().getString(R.string.Google_rewardedvideo_Ad_ID), new AdRequest.Builder().build());
        }
    }

    /**
     * Builds the download dialog and assigns the shared lottie views and percentage label, but
     * does not show it; callers show it, and it must run before any progress update or
     * onPostExecute touches those fields.
     */
    public void dialogshow() {
        dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.videoloottiedialog);
        dialog.setCancelable(false);
        lottieAnimationView = (LottieAnimationView) dialog.findViewById(R.id.lottieviddownload);
        lottie_done = (LottieAnimationView) dialog.findViewById(R.id.lottie_done);
        percentage = (TextView) dialog.findViewById(R.id.textpercent);
        lottieAnimationView.setVisibility(View.VISIBLE);
        lottie_done.setVisibility(View.GONE);

        // Starts the looping progress animation from the "dwnprogress.json" asset; a JSONException
        // leaves the view without an animation while the dialog still works.
        try {
            JSONObject json = new JSONObject(loadJSONFromAsset());
            lottieAnimationView.setAnimation(json);
            lottieAnimationView.playAnimation();
            lottieAnimationView.loop(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole asset into one buffer sized by available(), then decodes it as UTF-8; on
     * IOException it returns null.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = context.getAssets().open("dwnprogress.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Same read as loadJSONFromAsset, for the "dwndone.json" animation shown when a download
     * finishes.
     */
    public String loadJSONFromAssetdd() {
        String json = null;
        try {
            InputStream is = context.getAssets().open("dwndone.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Compares canonical paths, so "a.png" passes while "../a.png" or a name that climbs out
     * through links resolves outside the folder prefix and throws IOException.
     */
    private File resolveInDirectory(File directory, String name) throws IOException {
        File target = new File(directory, name);
        // The trailing separator keeps a sibling folder whose name starts with the same text from
        // passing the prefix test.
        String base = directory.getCanonicalPath() + File.separator;
        if (!target.getCanonicalPath().startsWith(base)) {
            throw new IOException("Invalid file name: " + name);
        }
        return target;
    }

    @Override
    public int getItemCount() {
        // One row per list entry; an empty list shows no rows.
        return categoryListArray.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView img_thumb;
        RelativeLayout rel_lock, rel_download_paste;
        TextView txt_videoname_cat;

        public MyViewHolder(View view) {
            super(view);
            img_thumb = (RoundedImageView) view.findViewById(R.id.img_thumb_paste);
            rel_lock = (RelativeLayout) view.findViewById(R.id.rel_lock_paste);
            rel_download_paste = (RelativeLayout) view.findViewById(R.id.rel_download_paste);
            txt_videoname_cat = (TextView) view.findViewById(R.id.txt_videoname_cat);
        }
    }

    //    download videos class below
    private Animation animSlideDown;

    /**
     * Connection and output stream are fields shared by both download task classes, so the cleanup
     * in each catch acts on whichever task last set them.
     */
    HttpURLConnection conection;
    OutputStream output;
    DownloadFileFromURLss downloadFile_thumb;
    DownloadFileFromURL downloadFile;


    /**
     * Downloads a file chosen by a thumbnail tap; it differs from DownloadFileFromURL only in
     * taking its local name from the instance field vidname.
     */
    class DownloadFileFromURLss extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Builds then shows the shared progress dialog on the UI thread before background work
            // starts.
            dialogshow();
            dialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            File part = null;
            InputStream input = null;
            try {
                URL url = new URL(f_url[0]);
                conection = (HttpURLConnection) url.openConnection();
                conection.connect();
                // The size comes from the first connection while bytes are read through a second
                // stream from url.openStream(), buffered at 20000 bytes; an unknown size gives -1.
                int lenghtOfFile = conection.getContentLength();
                input = new BufferedInputStream(url.openStream(), 20000);

                File folder = Configure.GetFileDir(context);
                File directory = new File(folder.getPath() + File.separator + "PhotoCutOutDownload/");
                if (!directory.exists()) {
                    directory.mkdirs();
                }

                fileName = vidname;


                // A name that escapes the folder throws here, before part is set, so nothing is
                // written or removed and onPostExecute only closes the dialog.
                output = new FileOutputStream(part = resolveInDirectory(directory, fileName));
                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Percent is total*100/length in long arithmetic, e.g. 51200 of 204800 bytes
                    // gives "25"; with an unknown or zero length no progress is sent.
                    if (lenghtOfFile > 0) publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();
                conection.disconnect();
                // A non-null return means success; onPostExecute uses null to detect failure.
                return fileName;
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                try {
                    if (input != null) input.close();
                    if (output != null) output.close();
                } catch (IOException ignored) {
                }
                if (conection != null) conection.disconnect();
                // Removes the partly written file so onBind does not later treat a broken download
                // as saved.
                if (part != null) part.delete();
            }

            return null;
        }

        /**
         * Runs on the UI thread and needs percentage from dialogshow; the value is always a whole
         * number string, so parseInt succeeds.
         */
        protected void onProgressUpdate(String... progress) {
            Log.e(TAG, "onProgressUpdate: " + Integer.parseInt(progress[0]));
            percentage.setText(progress[0] + "%");
        }

        @Override
        protected void onPostExecute(String file_url) {
            // On failure the dialog closes and a toast shows; the row stays locked or marked for
            // download.
            if (file_url == null) {
                dialog.dismiss();
                Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show();
                return;
            }
            // With equal duration and interval, the tick switches to the done animation at start
            // and onFinish closes the dialog about a second later.
            countDownTimer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    lottieAnimationView.cancelAnimation();
                    lottieAnimationView.setVisibility(View.GONE);
                    lottie_done.setVisibility(View.VISIBLE);
                    try {
                        JSONObject json = new JSONObject(loadJSONFromAssetdd());
                        lottie_done.setAnimation(json);
                        lottie_done.playAnimation();
                        lottie_done.loop(true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFinish() {
                    // Exceptions from dismissing are swallowed so the selection steps below still
                    // run.
                    try {
                        dialog.dismiss();
                        dialog = null;
                    } catch (Exception e) {

                    }
                    lottie_done.cancelAnimation();

                    ConstantVar.positionprogress = -1;
                    rel_back_vid.setVisibility(View.GONE);
                    rel_back_vid.startAnimation(animSlideDown);
                    Log.e(TAG, "onDownloadComplete: ");
                    String path = Configure.GetFileDir(context).getPath() + File.separator + "PhotoCutOutDownload/";
                    String[] files = new File(path).list();
                    // strpath becomes the folder path plus fileName when the folder lists at least
                    // one entry; with no entries or a failed listing it keeps its earlier value.
                    if (files != null) {
                        for (String file : files) {
                            strpath = path + fileName;
                            Log.e(TAG, "onDownloadCompletepath: " + file);
                        }
                    }
                    CustomVideoclass.Imageuri_cu = strpath;

                    // The decoded bitmap and Imageuri_cu are set before the broadcast, as in the
                    // already-downloaded tap path.
                    Uri selectedFileUri = Uri.fromFile(new File(strpath));
                    try {
                        ConstantPhotoCutOut.photocut = MediaStore.Images.Media.getBitmap(context.getContentResolver(), selectedFileUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // use broadcast so the activity will receive
                    Intent nIntent = new Intent("videobroad");
                    nIntent.putExtra("videonewpath", strpath);
                    nIntent.putExtra("isbroadcastval", true);
                    nIntent.putExtra("isvidclicked", true);
                    nIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.sendBroadcast(nIntent);
                    notifyDataSetChanged();

                    notifyDataSetChanged();
                }
            }.start();
        }
    }

    /**
     * Downloads the item unlocked by a finished rewarded video, reading its local name from the
     * static ConstantPhotoCutOut.vidname set on the lock tap.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialogshow();
            dialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            File part = null;
            InputStream input = null;
            try {
                URL url = new URL(f_url[0]);
                conection = (HttpURLConnection) url.openConnection();
                conection.connect();
                int lenghtOfFile = conection.getContentLength();
                input = new BufferedInputStream(url.openStream(), 20000);

                File folder = Configure.GetFileDir(context);
                File directory = new File(folder.getPath() + File.separator + "PhotoCutOutDownload/");
                if (!directory.exists()) {
                    directory.mkdirs();
                }

                // The static name keeps the item chosen at the lock tap even though the download
                // starts later from the ad close callback.
                fileName = ConstantPhotoCutOut.vidname;


                // Same confinement to the download folder as in DownloadFileFromURLss; a rejected
                // name goes to the catch with part still null.
                output = new FileOutputStream(part = resolveInDirectory(directory, fileName));
                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Same percent rule as the thumbnail task, e.g. 102400 of 204800 bytes gives
                    // "50"; an unknown length sends nothing.
                    if (lenghtOfFile > 0) publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();
                conection.disconnect();
                return fileName;
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                try {
                    if (input != null) input.close();
                    if (output != null) output.close();
                } catch (IOException ignored) {
                }
                if (conection != null) conection.disconnect();
                // Deletes the partial file so the row still shows its lock on the next bind.
                if (part != null) part.delete();
            }

            return null;
        }

        protected void onProgressUpdate(String... progress) {
            Log.e(TAG, "onProgressUpdate: " + Integer.parseInt(progress[0]));
            percentage.setText(progress[0] + "%");
        }

        @Override
        protected void onPostExecute(String file_url) {
            // A null result closes the dialog and shows a toast; the reward is already used, so
            // another lock tap and a new video are needed.
            if (file_url == null) {
                dialog.dismiss();
                Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show();
                return;
            }
            // Plays the done animation for about a second before dismissing the dialog and handing
            // the file to the receiver.
            countDownTimer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    lottieAnimationView.cancelAnimation();
                    lottieAnimationView.setVisibility(View.GONE);
                    lottie_done.setVisibility(View.VISIBLE);
                    try {
                        JSONObject json = new JSONObject(loadJSONFromAssetdd());
                        lottie_done.setAnimation(json);
                        lottie_done.playAnimation();
                        lottie_done.loop(true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFinish() {
                    try {
                        dialog.dismiss();
                        dialog = null;
                    } catch (Exception e) {

                    }
                    lottie_done.cancelAnimation();
                    ConstantVar.positionprogress = -1;
                    rel_back_vid.setVisibility(View.GONE);
                    rel_back_vid.startAnimation(animSlideDown);
                    Log.e(TAG, "onDownloadComplete: ");
                    String path = Configure.GetFileDir(context).getPath() + File.separator + "PhotoCutOutDownload/";
                    String[] files = new File(path).list();
                    if (files != null) {
                        for (String file : files) {
                            // strpath is the folder path plus fileName whenever the folder lists
                            // any entry, which holds after a successful write.
                            strpath = path + fileName;
                            Log.e(TAG, "onDownloadCompletepath: " + file);
                        }
                    }
                    CustomVideoclass.Imageuri_cu = strpath;

                    Uri selectedFileUri = Uri.fromFile(new File(strpath));
                    try {
                        ConstantPhotoCutOut.photocut = MediaStore.Images.Media.getBitmap(context.getContentResolver(), selectedFileUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // use broadcast so the activity will receive
                    Intent nIntent = new Intent("videobroad");
                    nIntent.putExtra("videonewpath", strpath);
                    nIntent.putExtra("isbroadcastval", true);
                    nIntent.putExtra("isvidclicked", true);
                    nIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.sendBroadcast(nIntent);
                    // Rebinding lets onBind find the new file and hide this row's lock.
                    notifyDataSetChanged();

                    notifyDataSetChanged();
                }
            }.start();
        }
    }
}
