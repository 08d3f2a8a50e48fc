/*
 * Shows a vertical list of categories, each with a horizontal strip of image items, and turns a
 * tap on an item into an image opened in the paste editor. For a free item, a copy already in the
 * local download folder is used; otherwise the inner AsyncTask fetches it into that folder and
 * then starts the editor. For a locked item, a rewarded video is offered first, and after a
 * completed view the ad listener downloads the same item. The click callbacks, the ad listener and
 * the download task pass data mostly through adapter fields such as pmain, pos, sectionName3,
 * vidname and imagepathh, so a callback must set them before the download or reward handler reads
 * them.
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
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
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
import com.example.asp_win_6.imagecutout.Ads.AdsClassNew;
import com.example.asp_win_6.imagecutout.Ads.ConstantVar;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.CustomVideoclass;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.CallBack.SingleCallback;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste.PhotoCutPasteTempActivity;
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
 * The constructor sets up the rewarded ad listener and starts its first load, so an ad may already
 * be ready before any locked item is tapped.
 */
public class CategoryVideoAdapter extends RecyclerView.Adapter<CategoryVideoAdapter.MyViewHolder> {
    /**
     * Download progress dialog built by dialogshow; onFinish dismisses it and then sets this field
     * back to null.
     */
    Dialog dialog;
    CountDownTimer countDownTimer;
    LottieAnimationView lottieAnimationView;
    LottieAnimationView lottie_done;
    TextView percentage;
    Activity context;
    ArrayList<SectionDataModel> categoryarray;
    ArrayList<String> categorykeyy;
    private static final String TAG = "CategoryVideoAdapter";
    DownloadFileFromURL downloadFile;
    /**
     * Section index (pmain) and item index (pos) of the last locked item tapped;
     * onRewardedVideoAdClosed reads them later to rebuild that item's URL and file name.
     */
    int pos, pmain;
    /**
     * Set when a locked item is tapped and cleared by the load-failure handler, so the failure
     * alert appears only after a user request and not after the constructor's or a background
     * reload.
     */
    boolean isrellockpess = false;
    RelativeLayout rel_lock_img;
    /**
     * Set by onRewardedVideoCompleted and consumed in onRewardedVideoAdClosed, so closing an ad
     * without finishing it unlocks nothing.
     */
    boolean isrewardcomplete = false;
    String sectionName3;
    AdView adView;
    OutputStream output;
    HttpURLConnection conection;
    String strpath;
    /**
     * Full remote URL of the item to fetch, built as category_HalfUrl, then the category key, then
     * the image path, joined by slashes.
     */
    String imagepathh;
    public RewardedVideoAd rewardedVideoAd;
    /**
     * Local file name of the item to fetch: the category key followed directly by the image path,
     * with no separator. doInBackground reads it when the task runs, so it must be set before
     * execute.
     */
    String vidname;
    String fileName;
    Handler handler = new Handler();
    /**
     * Holds only the most recently inflated row view; each holder keeps its own reference.
     */
    View itemView;
    boolean isAddSticker;
    public CategoryVideoAdapter(Activity context, ArrayList<SectionDataModel> categoryarray, ArrayList<String> categorykeyy
            ,boolean isAddSticker) {
        this.context = context;
        this.categoryarray = categoryarray;
        this.categorykeyy = categorykeyy;
        this.isAddSticker=isAddSticker;
        ShowREwardedVideoAds(context);
        AdsClassNew.dialogshowWait(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_items, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Section index of the last free item tapped, copied from the bound position.
     */
    int position2;

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int positionm) {
        // Both lists are indexed by section, so categorykeyy and categoryarray must keep the same
        // length and order; getItemCount counts only categoryarray.
        String sectionName = categorykeyy.get(positionm);

        ArrayList<SingleItemModel> singleSectionItems = categoryarray.get(positionm).getAllItemsInSection();
        holder.recycle_catevid_adapter.setNestedScrollingEnabled(false);
        holder.text_category.setText(sectionName);

        CatListVideoAdapter catListVideoAdapter = new CatListVideoAdapter(context, singleSectionItems, sectionName);
        // A grid with span count 1 laid out horizontally gives a single row that scrolls sideways.
        holder.recycle_catevid_adapter.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false));
        holder.recycle_catevid_adapter.setItemAnimator(new DefaultItemAnimator());

        holder.recycle_catevid_adapter.setAdapter(catListVideoAdapter);

        // Tap on a free item: positionm is captured from this bind, and position is the item index
        // inside the section.
        catListVideoAdapter.setItemClickCallback(new SingleCallback<View, Integer>() {
            @SuppressLint({"WrongConstant", "NewApi"})
            @Override
            public void onSingleCallback(View view, Integer position, RelativeLayout relativeLayout) {
                position2 = positionm;
                String keyfol = categorykeyy.get(position2);
                File GI = Configure.GetFileDir(context);
                // All downloads are kept in PhotoCutOutDownload under the app's file dir; mkdirs
                // creates the folder on first use.
                File mfolderr = new File(GI.getPath() + File.separator + "PhotoCutOutDownload/");
                if (!mfolderr.exists()) {
                    mfolderr.mkdirs();
                }
                String filepath = keyfol + categoryarray.get(position2).getAllItemsInSection().get(position).imagepath;

                // Example: key Animals and image path cat.png give the local name Animalscat.png
                // and the URL category_HalfUrl/Animals/cat.png; both fields feed the download
                // task.
                vidname = keyfol + categoryarray.get(position2).getAllItemsInSection().get(position).imagepath;
                imagepathh = ConstantPhotoCutOut.category_HalfUrl + "/" + keyfol + "/" + categoryarray.get(position2).getAllItemsInSection().get(position).imagepath;
                Log.e("tag", "onClicknameoffil: " + filepath);


                File mfilee = new File(mfolderr.getPath() + "/" + keyfol + categoryarray.get(position2).getAllItemsInSection().get(position).imagepath);


                // Check If File Exists
                if (mfilee.exists()) {
                    // A cached file skips the network. Its path and decoded bitmap are stored in
                    // static fields, the editor activity is started, and this activity finishes.
                    String path = mfilee.getPath();
                    CustomVideoclass.Imageuri_cu = path;
                    final Uri resolvepath = Uri.fromFile(new File(path));
                    try {
                        // If decoding fails, the exception is only logged and photocut keeps its
                        // previous bitmap.
                        ConstantPhotoCutOut.photocut = MediaStore.Images.Media.getBitmap(context.getContentResolver(), resolvepath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    AdsClassNew.dialog_ld.show();

                    Intent in = new Intent(context, PhotoCutPasteTempActivity.class);
                    in.putExtra("isfrompaste", false);
                    in.putExtra(Constants.IsAddSticker, isAddSticker);
                    in.putExtra("ratio", "cropImg");
                    in.putExtra("loadUserFrame", true);
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(in);
                    context.finish();
                    notifyDataSetChanged();
                } else {
                    // A new task is created for each tap because an AsyncTask can be executed only
                    // once.
                    downloadFile = new DownloadFileFromURL();
                    downloadFile.execute(imagepathh);
                }

            }
        });

        // Tap on a locked item: it remembers which item was tapped and its lock view, then offers
        // a rewarded video in a dialog that cannot be cancelled.
        catListVideoAdapter.setItemClickCallback2(new SingleCallback<View, Integer>() {
            @SuppressLint({"WrongConstant", "NewApi"})
            @Override
            public void onSingleCallback(View view, Integer position, RelativeLayout relativeLayout) {
                isrellockpess = true;
                pos = position;
                pmain = positionm;
                rel_lock_img = relativeLayout;
                sectionName3 = categorykeyy.get(pmain);
                // A local dialog, separate from the download dialog held in the field.
                final Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.newadsdialogreward);
                dialog.setCancelable(false);

                ImageView img_watchvideo = (ImageView) dialog.findViewById(R.id.img_watchvideo);
                RelativeLayout rel_nothnks = (RelativeLayout) dialog.findViewById(R.id.rel_nothnks);
                img_watchvideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // If no ad is loaded yet, this only starts a load, and the user must tap
                        // again later.
                        showRewardedVideo();
                    }
                });
                rel_nothnks.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });




                LinearLayout adslayout = (LinearLayout) dialog.findViewById(R.id.adslayout);
                // The native ad inside the dialog is refreshed only when a network is reachable
                // and the shared ad helper exists; otherwise the dialog shows without it.
                if (ConstantVar.isNetworkAvailable(context)) {


                    if (PhotoCutSplashActivity.ads_newClass != null) {
                        PhotoCutSplashActivity.ads_newClass.refreshAd(context, adslayout, 200);
                    }


                }
                dialog.show();

            }
        });
        holder.see_alll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The section's items are passed through a static list, because the intent carries
                // only the key name.
                ConstantPhotoCutOut.SeeAllArray = categoryarray.get(positionm).getAllItemsInSection();
                Intent in = new Intent(context, PhotoCutSeeAllActivity.class);
                in.putExtra("keyname", categorykeyy.get(positionm));
                in.putExtra(Constants.IsAddSticker,  isAddSticker);
                context.startActivity(in);
            }
        });
    }

    /**
     * Builds the download dialog and binds percentage, lottieAnimationView and lottie_done to its
     * views; it must run before onProgressUpdate or onPostExecute use those fields, which
     * onPreExecute ensures. The dialog is not shown here.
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


        // Load the JSON from assets
        try {
            // The progress animation loops until onPostExecute's timer cancels it.
            JSONObject json = new JSONObject(loadJSONFromAsset());
            lottieAnimationView.setAnimation(json);
            lottieAnimationView.playAnimation();
            lottieAnimationView.loop(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8; returns
     * null on IOException.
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
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Same read as loadJSONFromAsset, for the animation shown once the download finishes.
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
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Registers one listener on the shared rewarded ad instance and requests the first ad. The
     * listener expects this order: onRewardedVideoCompleted sets the flag, onRewardedVideoAdClosed
     * reads it, and then a new ad is loaded for the next request.
     */
    public void ShowREwardedVideoAds(Activity context) {
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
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
            @SuppressLint("NewApi")
            public void onRewarded(RewardItem rewardItem) {
                Log.e("CategoryVideoAdapter", "onInterstitialDismissed: ");

            }

            @Override
            @SuppressLint("NewApi")
            public void onRewardedVideoCompleted() {
                    isrewardcomplete = true;

            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Only a fully watched ad unlocks the item; the flag is reset so a later close
                // without completion unlocks nothing.
                if (isrewardcomplete) {
                    isrewardcomplete = false;
                    File GI = Configure.GetFileDir(context);
                    File mfolderr = new File(GI.getPath() + File.separator + "PhotoCutOutDownload/");
                    if (!mfolderr.exists()) {
                        mfolderr.mkdirs();
                    }

                    // Rebuilds the URL and file name from pmain, pos and sectionName3, which the
                    // lock tap saved, using the same layout as the free-item path.
                    imagepathh = ConstantPhotoCutOut.category_HalfUrl + "/" + sectionName3 + "/" + categoryarray.get(pmain).getAllItemsInSection().get(pos).imagepath;


                    vidname = sectionName3 + categoryarray.get(pmain).getAllItemsInSection().get(pos).imagepath;

                    File mfilee = new File(mfolderr.getPath() + "/" + sectionName3 + categoryarray.get(pmain).getAllItemsInSection().get(pos).imagepath);


                    // Check If File Exists
                    if (!mfilee.exists()) {
                        downloadFile = new DownloadFileFromURL();
                        downloadFile.execute(imagepathh);
                    }

                    Log.e("dnn", "contains:");
                }
                // Runs after every close, rewarded or not, so another ad is requested for the next
                // locked item.
                loadRewardedVideoAd();
            }


            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            @SuppressLint("NewApi")
            public void onRewardedVideoAdFailedToLoad(int i) {
                // Clears any stale reward so a later close does not unlock an item.
                isrewardcomplete = false;
                if (isrellockpess) {
                    isrellockpess = false;
                    final Dialog dialog = new Dialog(context);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.rewarded_dialog_alert);
                    dialog.setCancelable(false);
                    RelativeLayout rel_nothnks = (RelativeLayout) dialog.findViewById(R.id.rel_nothnks);
                    rel_nothnks.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
        loadRewardedVideoAd();
    }

    /**
     * Shows the ad when it is ready; otherwise it only requests one, and the user has to ask again
     * once it has loaded.
     */
    public void showRewardedVideo() {

        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        } else {
            loadRewardedVideoAd();
        }
    }

    /**
     * Skips the request while an ad is already loaded, so repeated calls from closes and taps do
     * not replace a ready ad.
     */
    public void loadRewardedVideoAd() {
        if (!rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.loadAd(context.getResources().getString(R.string.Google_rewardedvideo_Ad_ID), new AdRequest.Builder().build());
        }
    }

    @Override
    public int getItemCount() {
        return categoryarray.size();
    }

    /**
     * Compares canonical paths, so dot segments are resolved first. Example: folder /d and name
     * ../x give /x, which lacks the /d/ prefix, so the method returns false. The appended
     * separator keeps a sibling such as /dx from matching /d.
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Downloads one URL into the download folder while a progress dialog is shown, then opens the
     * result in the editor. doInBackground returns the file name on success and null on any
     * failure.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background work, so the dialog and percentage view
            // exist by the time progress arrives.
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

                // getting file length
                int lenghtOfFile = conection.getContentLength();

                // Bytes come from a second stream opened by openStream, while the length comes
                // from the connection above; an unknown length of -1 turns off progress updates.
                input = new BufferedInputStream(url.openStream(), 20000);


                File GI = Configure.GetFileDir(context);
                File mfolderr = new File(GI.getPath() + File.separator + "PhotoCutOutDownload/");
                if (!mfolderr.exists()) {
                    mfolderr.mkdirs();
                }
                // Read on the background thread when the task runs, not when execute was called.
                fileName = vidname;
                File outFile = new File(mfolderr.getPath() + "/" + fileName);
                // A name that resolves outside the folder aborts the task through the catch block,
                // which ends in the Network Error toast.
                if (!isInsideFolder(mfolderr, outFile)) {
                    input.close();
                    throw new IOException("Invalid file name: " + fileName);
                }
                output = new FileOutputStream(part = outFile);

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    // the server may not send a length
                    if (lenghtOfFile > 0) {
                        // Multiplying as a long before dividing keeps large files from
                        // overflowing. Example: 512 of 2048 bytes gives 51200 / 2048 = 25.
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    }

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                conection.disconnect();
                return fileName;
            } catch (Exception e) {
                // Any failure closes whatever was opened, disconnects, and deletes the partly
                // written file, then falls through to return null.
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

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            Log.e(TAG, "onProgressUpdate: " + Integer.parseInt(progress[0]));
            // Runs on the UI thread; percentage is the view that dialogshow bound.
            percentage.setText(progress[0] + "%");
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // A null result means doInBackground failed, so no file is opened.
            if (file_url == null) {
                dialog.dismiss();
                Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show();
                return;
            }
            // dismiss the dialog after the file was downloaded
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
                    Log.e(TAG, "onDownloadComplete: ");
                    String targetPdfDirectoryPath = Configure.GetFileDir(context).getPath() + File.separator + "PhotoCutOutDownload/";


                    File targetPdf = new File(targetPdfDirectoryPath);
                    // Each pass assigns the same value, targetPdfDirectoryPath plus fileName, so
                    // the loop otherwise only logs entries; an empty or unreadable folder leaves
                    // strpath unchanged.
                    String[] myNames = targetPdf.list();
                    if (myNames != null) {
                        for (String name : myNames) {
                            strpath = targetPdfDirectoryPath + fileName;
                            Log.e(TAG, "onDownloadCompletepath: " + name);

                        }

                    }
                    // The path and bitmap are handed over through static fields; the intent
                    // carries only flags.
                    CustomVideoclass.Imageuri_cu = strpath;
                    final Uri resolvepath = Uri.fromFile(new File(strpath));
                    try {
                        ConstantPhotoCutOut.photocut = MediaStore.Images.Media.getBitmap(context.getContentResolver(), resolvepath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Intent in = new Intent(context, PhotoCutPasteTempActivity.class);
                    in.putExtra("isfrompaste", false);
                    in.putExtra(Constants.IsAddSticker, isAddSticker);
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    in.putExtra("ratio", "cropImg");
                    in.putExtra("loadUserFrame", true);
                    context.startActivity(in);
                    // Finishes the host activity, so the category screen does not stay on the back
                    // stack.
                    context.finish();
                    notifyDataSetChanged();

                    Log.e(TAG, "Resolvepath: " + strpath);
                }

            }.start();
        }

    }


    /**
     * Caches the three row views so onBindViewHolder does not look them up again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recycle_catevid_adapter;
        TextView text_category, see_alll;

        public MyViewHolder(View itemView) {
            super(itemView);
            recycle_catevid_adapter = itemView.findViewById(R.id.recycle_catevid_adapter);
            text_category = itemView.findViewById(R.id.text_category);
            see_alll = itemView.findViewById(R.id.see_alll);
        }
    }
}
