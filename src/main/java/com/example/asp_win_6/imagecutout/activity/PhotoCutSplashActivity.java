/*
 * Splash screen that starts background setup and opens PhotoCutMainActivity after 3.5 seconds,
 * then finishes. It initialises Fresco and the fonts, stores the ad type, and, when a network is
 * available, fetches the trending-apps JSON twice: once for ad settings and popup entries and once
 * for exit-screen entries, both going into static fields. It creates the sticker folder tree under
 * DCIM and copies the font and background assets there on an AsyncTask. Sticker data comes from
 * the network, with the raw JSON saved, or, when offline, from that saved JSON. Permission results
 * rerun the folder setup when camera and storage permissions are held.
 */
package com.example.asp_win_6.imagecutout.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import com.example.asp_win_6.imagecutout.Ads.AdData;
import com.example.asp_win_6.imagecutout.Ads.AdsdClass;
import com.example.asp_win_6.imagecutout.Ads.Constant;
import com.example.asp_win_6.imagecutout.Ads.ConstantVar;
import com.example.asp_win_6.imagecutout.Ads.Exit.Exitmodel;
import com.example.asp_win_6.imagecutout.Ads.Exit.Popupmodel;
import com.example.asp_win_6.imagecutout.Ads.PrefrenceADS;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.Preferenc;
import com.example.asp_win_6.imagecutout.CutPhoto.model.AllStickerArtwork;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.network.ConnectivityReceiver;
import com.example.asp_win_6.imagecutout.utils.Constants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

import cz.msebera.android.httpclient.Header;

public class PhotoCutSplashActivity extends PhotoCutBaseActivity {

    private static final String TAG = "SplashActivity";
    /**
     * Delay in milliseconds before PhotoCutMainActivity opens.
     */
    private static int SPLASH_TIME_OUT = 3500;
    public static AdsdClass ads_newClass;
    String URL;
    private static final String STICKER_URL = "http://apps.example/App/Photo_Cutout/sticker.json";
    /**
     * At class load these refer to the same list objects as Constant's fields, so refilling them
     * in place also updates what Constant holds.
     */
    public static ArrayList<Exitmodel> exitmodelArrayList = Constant.exitmodelArrayList;
    public static ArrayList<Popupmodel> popupdata = Constant.popupdata;
    /**
     * Holds at most one AllStickerArtwork; stays null until sticker data loads from the network or
     * from the saved copy.
     */
    public static ArrayList<AllStickerArtwork> allStickerArrayList;
    public Typeface typefaceNormal;
    public Typeface typefaceBold;
    /**
     * Request code that onRequestPermissionsResult matches.
     */
    private static final int PERMISSIONS_REQUEST = 100;
    private Preferenc preferenc;
    /**
     * Set to true when a permission result arrives without all three permissions.
     */
    private boolean isOpenFisrtTime = false;

    public static Random randomGenerator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fresco.initialize(this);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ads_newClass = new AdsdClass(PhotoCutSplashActivity.this);

        PrefrenceADS p = new PrefrenceADS(getApplicationContext());
        // Every launch stores ADS_FB as the ad type.
        p.save_STRING(ConstantVar.type_ads, ConstantVar.ADS_FB);


        typefaceNormal = Typeface.createFromAsset(getAssets(), "RobotoRegular.ttf");
        typefaceBold = Typeface.createFromAsset(getAssets(), "RobotoMedium.ttf");

        // The JSON file is named after the app's package name.
        URL = Constants.serverUrl("http://apps.example/App/Trending_Apps/json/" + getPackageName() + ".json");

        randomGenerator = new Random();


        // Both requests fetch the same URL and read different keys from it.
        if (ConstantVar.isNetworkAvailable(getApplicationContext())) {
            getaddata();
            getexitdata();
        }

        // The main screen opens after the delay whether or not the requests have finished; their
        // callbacks fill the static data whenever they arrive.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(PhotoCutSplashActivity.this, PhotoCutMainActivity.class);
                startActivity(i);
                finish();
                overridePendingTransition(0, 0);
            }
        }, SPLASH_TIME_OUT);

        // FILE_PATH is a folder named after the app, under the external storage root.
        FILE_PATH = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);
        overridePendingTransition(0, 0);
        preferenc = new Preferenc(this);
        // This runs on every launch; the permission check below can repeat it, and copyFontBG
        // skips files that already exist.
        new copyFontBG().execute("");
        makeStickerDir();

        // Because && binds tighter than ||, the condition holds below API 23, or on newer versions
        // only when all four permissions are granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && checkSelfPermission("android.permission.INTERNAL_SYSTEM_WINDOW") == PackageManager.PERMISSION_GRANTED) {

            new copyFontBG().execute("");
            makeStickerDir();

        }

        if (ConnectivityReceiver.isConnected()) {

            getSticker();

        } else {
            // Offline, the list is rebuilt from the JSON that the last successful getSticker
            // saved, and stays null when nothing has been saved.
            String data = preferenc.getString(Constants.offlineData);

            if (data != null && !data.equals("")) {
                allStickerArrayList = new ArrayList<>();
                Gson gson = new Gson();
                AllStickerArtwork allStickerArtwork = gson.fromJson(data, AllStickerArtwork.class);
                allStickerArrayList.add(allStickerArtwork);
            }
        }

    }

    @Override
    public Typeface setBoldFont() {
        return typefaceBold;
    }

    @Override
    public Typeface setNormalFont() {
        return typefaceNormal;
    }

    /**
     * Fetches the trending-apps JSON at URL: the ad settings into AdData and the promo entries
     * into Constant.popupdata. A failed fetch leaves them as they are.
     */
    private void getaddata() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(URL, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // optString and optInt give defaults for missing keys, but a missing popupdata
                    // array makes getJSONArray throw after the AdData fields are set and before
                    // popupdata is cleared.
                    JSONObject object = new JSONObject(new String(responseBody, "UTF-8"));
                    AdData.ID = object.optString("ID");
                    AdData.appname = object.optString("appname");
                    AdData.appid = object.optString("appid");
                    AdData.appicon = object.optString("appicon");
                    AdData.extraparameter = object.optInt("extraparameter");
                    AdData.forcetotap = object.optInt("forcetotap");
                    AdData.showrate = object.optInt("showrate");
                    AdData.popupimage = object.optString("popupimage");
                    AdData.popuptitle = object.optString("popuptitle");
                    AdData.popupappid = object.optString("popupappid");
                    AdData.popupmessage = object.optString("popupmessage");
                    AdData.showpopup = object.optInt("showpopup");
                    JSONArray array = object.getJSONArray("popupdata");
                    // Cleared just before the refill, so a response replaces the old entries
                    // rather than adding to them.
                    popupdata.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        popupdata.add(new Popupmodel(item.optString("title"), item.optString("thumbnail"),
                                item.optString("package_name"), item.optString("free_tag"), item.optString("message")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.e(TAG, "getaddata: " + error);
            }
        });
    }

    /**
     * Fetches the same JSON for the exit screen's list, Constant.exitmodelArrayList.
     */
    private void getexitdata() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(URL, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // A missing exitdata array throws here, before the clear, so the previous
                    // entries stay.
                    JSONArray array = new JSONObject(new String(responseBody, "UTF-8")).getJSONArray("exitdata");
                    exitmodelArrayList.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        exitmodelArrayList.add(new Exitmodel(item.optString("title"), item.optString("thumbnail"),
                                item.optString("package_name")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.e(TAG, "getexitdata: " + error);
            }
        });
    }

    /**
     * Fetches the sticker JSON into allStickerArrayList and keeps it under Constants.offlineData
     * for the offline start.
     */
    private void getSticker() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.serverUrl(STICKER_URL), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String data = new String(responseBody, "UTF-8");
                    // The body is parsed before the list and the saved copy are replaced, so a
                    // body that fails to parse changes neither.
                    AllStickerArtwork allStickerArtwork = new Gson().fromJson(data, AllStickerArtwork.class);
                    allStickerArrayList = new ArrayList<>();
                    allStickerArrayList.add(allStickerArtwork);
                    // This saved copy is what the offline branch of onCreate reads.
                    preferenc.putString(Constants.offlineData, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.e(TAG, "getSticker: " + error);
            }
        });
    }

    /**
     * Copies the font and background assets (assets/font, assets/bg) into the sticker folder's
     * font and bg folders, skipping files already there.
     */
    class copyFontBG extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            // Same folder that makeStickerDir creates; the two can run at the same time.
            File root = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM) + "/.Stickers Maker" + "/sticker");
            for (String folder : new String[]{"font", "bg"}) {
                try {
                    String[] names = getAssets().list(folder);
                    for (String name : names) {
                        File out = new File(root, folder + "/" + name);
                        if (out.exists()) {
                            continue;
                        }
                        // Creating the parent here lets the copy work even when makeStickerDir has
                        // not yet made the folder.
                        out.getParentFile().mkdirs();
                        InputStream in = getAssets().open(folder + "/" + name);
                        OutputStream os = new FileOutputStream(out);
                        byte[] buffer = new byte[8192];
                        int read;
                        // Copies in 8 KB chunks until read returns -1 at the end of the asset.
                        while ((read = in.read(buffer)) != -1) {
                            os.write(buffer, 0, read);
                        }
                        in.close();
                        os.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * Creates the sticker root with bg, font, cat0 to cat28 and art0 to art10 under DCIM/.Stickers
     * Maker, then saves the root's path under Constants.sdcardPath.
     */
    private void makeStickerDir() {
        preferenc = new Preferenc(this);
        File my_new_folder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM) + "/.Stickers Maker" + "/sticker");

        // Each mkdirs runs only when the folder is missing, so calling this again leaves existing
        // folders untouched.
        if (!my_new_folder.exists()) {
            my_new_folder.mkdirs();
        }
        File sticker_folder = my_new_folder;

        my_new_folder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM) + "/.Stickers Maker" + "/sticker/bg");

        if (!my_new_folder.exists()) {
            my_new_folder.mkdirs();
        }

        my_new_folder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM) + "/.Stickers Maker" + "/sticker/font");

        if (!my_new_folder.exists()) {
            my_new_folder.mkdirs();
        }

        // With i running 0 to 28 inclusive, this makes 29 category folders.
        for (int i = 0; i <= 28; i++) {

            my_new_folder = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM) + "/.Stickers Maker" + "/sticker/cat" + i);

            if (!my_new_folder.exists()) {
                my_new_folder.mkdirs();
            }
        }

        // With i running 0 to 10 inclusive, this makes 11 art folders.
        for (int i = 0; i <= 10; i++) {

            my_new_folder = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM) + "/.Stickers Maker" + "/sticker/art" + i);

            if (!my_new_folder.exists()) {
                my_new_folder.mkdirs();
            }
        }

        preferenc.putString(Constants.sdcardPath, sticker_folder.getPath());

    }


    @Override
    @SuppressLint("WrongConstant")
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only PERMISSIONS_REQUEST is handled. Whichever way grantResults[0] goes, API 23 and
        // later recheck all three permissions and run the folder setup only when all are held;
        // older versions run it directly.
        switch (requestCode) {
            case PERMISSIONS_REQUEST:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                            new copyFontBG().execute("");
                            makeStickerDir();

                        } else {
                            isOpenFisrtTime = true;
                        }

                    } else {
                        new copyFontBG().execute("");
                        makeStickerDir();

                    }
                } else {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                            new copyFontBG().execute("");
                            makeStickerDir();

                        } else {
                            isOpenFisrtTime = true;
                        }

                    } else {
                        new copyFontBG().execute("");
                        makeStickerDir();
                    }

                }
                break;

            default:
                break;
        }


    }


}
