/*
 * Binds a grid of one section's images, shows which ones are not yet on disk, and opens a chosen
 * image in the paste editor, downloading it first when needed. Tapping a thumbnail either loads
 * the file from PhotoCutOutDownload/ directly or runs DownloadFileFromURL, which does the same
 * loading one second after a done animation. From the eleventh item on, a missing file shows a
 * lock whose dialog offers a rewarded video. The ad listener starts the download for pos only when
 * the video was completed before it closed. Clicks, ad callbacks and the task share fields such as
 * vidname, pos, fileName and dialog, which hold the values set by the latest click or callback.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.example.asp_win_6.imagecutout.Ads.AdsClassNew;
import com.example.asp_win_6.imagecutout.Ads.ConstantVar;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.CustomVideoclass;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste.PhotoCutPasteTempActivity;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.Configure;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.utils.Constants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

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

public class SeeALLListVideoAdapter extends RecyclerView.Adapter<SeeALLListVideoAdapter.MyViewHolder> {

    /**
     * The same list object the caller passed, not a copy; getItemCount and every bind read it
     * directly.
     */
    ArrayList<SingleItemModel> seeAllArray;
    String sectionName;
    HttpURLConnection conection;
    DownloadFileFromURL downloadFile;
    OutputStream output;
    /**
     * fileName is the local name the task wrote, strpath is the full path onFinish opens, and
     * imagepathh is the remote URL of the last requested image.
     */
    String fileName, imagepathh, strpath;
    private static final String TAG = "CatListVideoAdapter";
    LottieAnimationView lottieAnimationView, lottie_done;
    Dialog dialog;
    TextView percentage;
    /**
     * isrellockpess records that the lock dialog was opened, so a failed ad load shows an alert
     * only then. isrewardcomplete is set when a rewarded video plays to its end, and it is checked
     * and cleared when the ad closes.
     */
    boolean isrellockpess = false, isrewardcomplete = false;
    CountDownTimer countDownTimer;
    Activity context;
    Handler handler = new Handler();
    /**
     * Local file name of the current request. A thumbnail tap or the ad-close callback sets it,
     * and DownloadFileFromURL reads it when it runs.
     */
    String vidname;
    AdView adView;
    public RewardedVideoAd rewardedVideoAd;
    /**
     * Adapter position of the last lock tap, used by the ad-close callback to pick the item to
     * download.
     */
    int pos;
    boolean isAddSticker;
    /**
     * Holds only the most recently inflated row, because each onCreateViewHolder overwrites it.
     */
    View itemView;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img_thumb;
        TextView txt_videoname;
        RelativeLayout rel_download_paste, rel_lock;

        public MyViewHolder(View view) {
            super(view);
            img_thumb = (ImageView) view.findViewById(R.id.img_thumb_full);
            txt_videoname = (TextView) view.findViewById(R.id.txt_videoname);
            rel_download_paste = (RelativeLayout) view.findViewById(R.id.rel_download);
            rel_lock = (RelativeLayout) view.findViewById(R.id.rel_lock_see);
        }
    }

    /**
     * Starts loading a rewarded ad as soon as the adapter is built, so one may be ready by the
     * first lock tap. The arguments are stored as given.
     */
    public SeeALLListVideoAdapter(Activity context, ArrayList<SingleItemModel> seeAllArray, String sectionName, boolean isAddSticker) {
        this.context = context;
        this.seeAllArray = seeAllArray;
        this.sectionName = sectionName;
        this.isAddSticker = isAddSticker;

        ShowREwardedVideoAds(context);
        AdsClassNew.dialogshowWait(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.see_category_list_items, viewGroup, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // The image URL is category_HalfUrl/section/imagepath; for section "Love" and imagepath
        // "a1.png" this is category_HalfUrl + "/Love/a1.png".
        Glide.with(context)
                .load(ConstantPhotoCutOut.category_HalfUrl + "/" + sectionName + "/" + seeAllArray.get(position).imagepath)
                .into(holder.img_thumb);

        String txt = seeAllArray.get(position).imagepath;
        // strip the 4-character file extension
        String text = txt.substring(0, txt.length() - 4);
        Log.e(TAG, "txt____: " + text);
        // For "a1.png" the label is "a1"; an imagepath shorter than four characters makes
        // substring throw.
        holder.txt_videoname.setText(text);

        // Positions 10 and up, the eleventh item onward, show the lock until their file exists. In
        // this branch the download badge stays hidden either way.
        if (position > 9) {
            String vidname = sectionName + seeAllArray.get(position).imagepath;
            // Get download directory
            File SDCardRoot = Configure.GetFileDir(context);
            File outDir = new File(SDCardRoot.getPath() + File.separator + "PhotoCutOutDownload/");
            if (!outDir.exists()) {
                outDir.mkdirs();
            }

            boolean isrewarddialogexsist = true;
            // The local name is the section and imagepath joined without a separator, so "Love"
            // and "a1.png" give PhotoCutOutDownload/Lovea1.png. The thumbnail click and the task
            // use the same name.
            File file = new File(outDir.getPath() + "/" + vidname);
            if (file.exists()) {
                isrewarddialogexsist = false;
            }

            if (isrewarddialogexsist) {
                Log.e(TAG, "isrewarddialogexsist: visible");
                holder.rel_lock.setVisibility(View.VISIBLE);
                holder.rel_download_paste.setVisibility(View.GONE);
            } else {
                Log.e(TAG, "isrewarddialogexsist: gone");
                holder.rel_lock.setVisibility(View.GONE);
                holder.rel_download_paste.setVisibility(View.GONE);
            }

        } else {
            // The first ten items never show a lock, and their download badge shows only while the
            // file is absent.
            holder.rel_lock.setVisibility(View.GONE);
            String vidname = sectionName + seeAllArray.get(position).imagepath;
            // Get download directory
            File SDCardRoot = Configure.GetFileDir(context);
            File outDir = new File(SDCardRoot.getPath() + File.separator + "PhotoCutOutDownload/");
            if (!outDir.exists()) {
                outDir.mkdirs();
            }

            boolean isrewarddialogexsist = true;
            File file = new File(outDir.getPath() + "/" + vidname);
            if (file.exists()) {
                isrewarddialogexsist = false;
            }

            if (isrewarddialogexsist) {
                Log.e(TAG, "isrewarddialogexsist: visible");
                holder.rel_download_paste.setVisibility(View.VISIBLE);
            } else {
                Log.e(TAG, "isrewarddialogexsist: gone");
                holder.rel_download_paste.setVisibility(View.GONE);
            }

        }

        holder.rel_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the position for onRewardedVideoAdClosed and marks the lock press for
                // onRewardedVideoAdFailedToLoad. This local dialog shadows the dialog field, so
                // the progress dialog is not affected.
                pos = position;
                isrellockpess = true;
                final Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.newadsdialogreward);
                // Not cancelable, so only the two buttons close it.
                dialog.setCancelable(false);
                ImageView img_watchvideo = (ImageView) dialog.findViewById(R.id.img_watchvideo);
                RelativeLayout rel_nothnks = (RelativeLayout) dialog.findViewById(R.id.rel_nothnks);
                img_watchvideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // showRewardedVideo requests an ad while none is loaded, and the dialog is
                        // already dismissed at that point.
                        showRewardedVideo();
                    }
                });
                rel_nothnks.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        holder.img_thumb.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {

                File SDCardRoot = Configure.GetFileDir(context);
                File outDir = new File(SDCardRoot.getPath() + File.separator + "PhotoCutOutDownload/");
                if (!outDir.exists()) {
                    outDir.mkdirs();
                }
                String filename = seeAllArray.get(position).imagepath;
                // vidname must be set here, before execute, because the task reads it as its
                // output name.
                vidname = sectionName + seeAllArray.get(position).imagepath;
                Log.e("tag", "onClicknameoffil: " + filename);

                File file = new File(outDir.getPath() + "/" + sectionName + seeAllArray.get(position).imagepath);
                imagepathh = ConstantPhotoCutOut.category_HalfUrl + "/" + sectionName + "/" + seeAllArray.get(position).imagepath;
                // A missing file is downloaded first, and the task then opens the editor itself.
                // An existing file opens at once.
                if (!file.exists()) {
                    downloadFile = new DownloadFileFromURL();
                    downloadFile.execute(imagepathh);

                } else {
                    String localPath = file.getPath();
                    CustomVideoclass.Imageuri_cu = localPath;

                    Uri uri = Uri.fromFile(new File(localPath));
                    try {
                        // Decodes the full bitmap on the UI thread. On IOException the stack trace
                        // is logged and photocut keeps its previous bitmap.
                        ConstantPhotoCutOut.photocut = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    AdsClassNew.dialog_ld.show();
                    Intent intent = new Intent(context, PhotoCutPasteTempActivity.class);
                    intent.putExtra("isfrompaste", false);
                    intent.putExtra(Constants.IsAddSticker, isAddSticker);
                    // The grid activity is finished right after the editor starts, so it leaves
                    // the back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("ratio", "cropImg");
                    intent.putExtra("loadUserFrame", true);
                    context.startActivity(intent);
                    context.finish();
                    notifyDataSetChanged();
                }

            }
        });

    }

    public void dialogshow() {

        // Creates a new progress dialog in the dialog field each time but does not show it, so the
        // caller must call show. The progress animation stays visible and the done animation
        // hidden until onPostExecute swaps them.
        dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.videoloottiedialog);
        dialog.setCancelable(false);

        lottieAnimationView = (LottieAnimationView) dialog.findViewById(R.id.lottieviddownload);
        lottie_done = (LottieAnimationView) dialog.findViewById(R.id.lottie_done);
        percentage = (TextView) dialog.findViewById(R.id.textpercent);

        lottieAnimationView.setVisibility(View.VISIBLE);
        lottie_done.setVisibility(View.GONE);

        try {
            // The animation is built from the dwnprogress.json asset text. A JSONException is only
            // logged, which leaves the dialog without a playing animation.
            JSONObject obj = new JSONObject(loadJSONFromAsset());

            lottieAnimationView.setAnimation(obj);
            lottieAnimationView.playAnimation();
            lottieAnimationView.loop(true);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }

    public String loadJSONFromAsset() {
        String json = null;
        // Reads the whole asset into one buffer sized by available() and decodes it as UTF-8. Any
        // IOException returns null.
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
     * Same as loadJSONFromAsset, but for dwndone.json, the done animation played in onTick.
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

    @Override
    public int getItemCount() {
        return seeAllArray.size();
    }

    /**
     * Resolves name inside dir and rejects it if its canonical path leaves dir: "a1.png" passes,
     * while "../a1.png" throws IOException. The trailing separator on basePath stops a sibling
     * such as PhotoCutOutDownloadX from matching the prefix.
     */
    private static File resolveInsideDir(File dir, String name) throws IOException {
        File target = new File(dir, name);
        String basePath = dir.getCanonicalPath() + File.separator;
        if (!target.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid file name: " + name);
        }
        return target;
    }

    /**
     * onPreExecute shows the progress dialog on the UI thread. doInBackground writes the file to
     * PhotoCutOutDownload/vidname. On any exception the partly written file is removed and null is
     * returned, and onPostExecute then only closes the dialog.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            // dialogshow must run before dialog.show, since it creates the dialog that field
            // refers to.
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
                // Only the first URL passed to execute is used.
                URL url = new URL(f_url[0]);
                conection = (HttpURLConnection) url.openConnection();
                conection.connect();
                // getting file length
                int lengthOfFile = conection.getContentLength();

                // input stream to read file
                input = new BufferedInputStream(url.openStream(), 20000);

                // Output stream to write file
                File SDCardRoot = Configure.GetFileDir(context);
                File outDir = new File(SDCardRoot.getPath() + File.separator + "PhotoCutOutDownload/");
                if (!outDir.exists()) {
                    outDir.mkdirs();
                }

                // The name is read from vidname at run time and kept in fileName, which onFinish
                // uses to build the path it opens.
                fileName = vidname;
                // part is assigned inside the expression so the catch block can delete a partly
                // written file. An invalid name throws before any file is created.
                output = new FileOutputStream(part = resolveInsideDir(outDir, fileName));

                byte data[] = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Progress is computed in long: 51200 of 102400 bytes gives (51200 * 100) /
                    // 102400 = 50, published as "50".
                    if (lengthOfFile > 0) publishProgress("" + (int) ((total * 100) / lengthOfFile));
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                conection.disconnect();
                // A non-null result marks success for onPostExecute.
                return fileName;
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                try {
                    if (input != null) input.close();
                    if (output != null) output.close();
                } catch (IOException ignored) {
                }
                if (conection != null) conection.disconnect();
                if (part != null) part.delete();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            Log.e(TAG, "onProgressUpdate: " + Integer.parseInt(progress[0]));
            // Runs on the UI thread. percentage is the TextView found by dialogshow, so the dialog
            // must exist.
            percentage.setText(progress[0] + "%");
        }

        @Override
        protected void onPostExecute(String file_url) {
            // A null result from doInBackground covers any failure, including a rejected name, and
            // always shows "Network Error".
            if (file_url == null) {
                dialog.dismiss();
                Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show();
                return;
            }

            // With both values at 1000 ms, onTick runs once at the start and swaps the progress
            // animation for the done animation. onFinish follows about one second later.
            countDownTimer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    lottieAnimationView.cancelAnimation();
                    lottieAnimationView.setVisibility(View.GONE);
                    lottie_done.setVisibility(View.VISIBLE);

                    try {
                        JSONObject obj = new JSONObject(loadJSONFromAssetdd());

                        lottie_done.setAnimation(obj);
                        lottie_done.playAnimation();
                        lottie_done.loop(true);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }


                }

                @Override
                public void onFinish() {
                    try {
                        dialog.dismiss();
                        // Clearing the field after dismissal means the next download builds a
                        // fresh dialog in dialogshow.
                        dialog = null;
                    } catch (Exception e) {

                    }

                    lottie_done.cancelAnimation();
                    ConstantVar.positionprogress = -1;
                    Log.e(TAG, "onDownloadComplete: ");

                    String resolvedfile = Configure.GetFileDir(context).getPath() + File.separator + "PhotoCutOutDownload/";

                    // strpath becomes resolvedfile + fileName whenever the folder lists at least
                    // one entry, for example .../PhotoCutOutDownload/Lovea1.png. With a null or
                    // empty listing it keeps its earlier value.
                    String[] fileArray = new File(resolvedfile).list();
                    if (fileArray != null)
                        for (String asset : fileArray) {
                            strpath = resolvedfile + fileName;
                            Log.e(TAG, "onDownloadCompletepath: " + asset);
                        }

                    CustomVideoclass.Imageuri_cu = strpath;

                    // From here on the steps match the cached-file branch of the thumbnail click:
                    // decode the bitmap, show the loading dialog, open the editor and finish the
                    // grid.
                    Uri uri = Uri.fromFile(new File(strpath));
                    try {
                        ConstantPhotoCutOut.photocut = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    AdsClassNew.dialog_ld.show();
                    Intent intent = new Intent(context, PhotoCutPasteTempActivity.class);
                    intent.putExtra("isfrompaste", false);
                    intent.putExtra(Constants.IsAddSticker, isAddSticker);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("ratio", "cropImg");
                    intent.putExtra("loadUserFrame", true);
                    context.startActivity(intent);
                    context.finish();
                    notifyDataSetChanged();
                    Log.e(TAG, "Resolvepath: " + strpath);
                }
            }.start();

        }
    }

    public void ShowREwardedVideoAds(Activity activityContext) {
        // Takes the rewarded ad object from MobileAds, attaches the listener below and requests
        // the first ad.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activityContext);

        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @SuppressLint("NewApi")
            @Override
            public void onRewarded(RewardItem rewardItem) {
                Log.e(TAG, "onInterstitialDismissed: ");
            }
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
                // The download runs only if the video reached its end before closing. The flag is
                // reset so that a later close without completion grants nothing.
                if (isrewardcomplete) {
                    isrewardcomplete = false;
                    File SDCardRoot = Configure.GetFileDir(context);
                    File outDir = new File(SDCardRoot.getPath() + File.separator + "PhotoCutOutDownload/");
                    if (!outDir.exists()) {
                        outDir.mkdirs();
                    }

                    // Rebuilds the URL and local name from pos, the item whose lock was tapped,
                    // and sets vidname for the task.
                    imagepathh = ConstantPhotoCutOut.category_HalfUrl + "/"
                            + sectionName + "/" + seeAllArray.get(pos).imagepath;
                    vidname = sectionName + seeAllArray.get(pos).imagepath;

                    File file = new File(outDir.getPath() + "/" + sectionName + seeAllArray.get(pos).imagepath);
                    // If the file already exists, nothing is downloaded and the editor is not
                    // opened.
                    if (!file.exists()) {
                        downloadFile = new DownloadFileFromURL();
                        downloadFile.execute(imagepathh);
                    }

                }
                // A new ad is requested after every close, rewarded or not, so the next lock tap
                // can show one.
                loadRewardedVideoAd();

            }
            @Override
            public void onRewardedVideoAdLeftApplication() {

            }
            @SuppressLint("NewApi")
            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                // A failed load clears the reward flag and, after a lock tap, shows an alert. No new
                // ad is requested from this callback.
                isrewardcomplete = false;
                // The flag is cleared here, so one lock tap yields at most one alert.
                if (isrellockpess) {
                    isrellockpess = false;

                    final Dialog dialog = new Dialog(context);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.rewarded_dialog_alert);
                    dialog.setCancelable(false);
                    RelativeLayout rel_nothnks = (RelativeLayout) dialog.findViewById(R.id.rel_nothnks);
                    rel_nothnks.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                        }
                    });
                    LinearLayout adslayout = (LinearLayout) dialog.findViewById(R.id.adslayout);
                    dialog.show();
                }
            }
            @SuppressLint("NewApi")
            @Override
            public void onRewardedVideoCompleted() {
                // Read and cleared by onRewardedVideoAdClosed.
                isrewardcomplete = true;
            }
        });
        loadRewardedVideoAd();
    }

    public void showRewardedVideo() {
        // Shows the ad only when one is loaded; otherwise requests another.
        if (rewardedVideoAd.isLoaded()) {
            // The ad's outcome arrives through the listener set in ShowREwardedVideoAds.
            rewardedVideoAd.show();
        } else {
            loadRewardedVideoAd();
        }
    }

    public void loadRewardedVideoAd() {
        // Does nothing if an ad is already loaded. The ad unit ID comes from the
        // Google_rewardedvideo_Ad_ID string resource.
        if (!rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.loadAd(context.getResources().getString(R.string.Google_rewardedvideo_Ad_ID), new AdRequest.Builder().build());
        }
    }

}
