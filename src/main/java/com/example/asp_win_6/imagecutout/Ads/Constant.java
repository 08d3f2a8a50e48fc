/*
 * Holds shared keys and lists and shows the rate-app dialog. showRateUsDailog inflates a dialog
 * with two buttons: "rate it" opens the store page through toGooglePlay and writes isRated = 1
 * through Preferencrate, while "not now" stores false under "checkrate". While it is open, the
 * dialog can also fill its ad area through the splash activity's native-ad helper. type_ads,
 * ADS_FB and ADS_GOOGLE are the key and the two values that AdsClassnewOne.ShowADS reads and
 * writes to alternate ad sources.
 */
package com.example.asp_win_6.imagecutout.Ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.asp_win_6.imagecutout.Ads.Exit.Exitmodel;
import com.example.asp_win_6.imagecutout.Ads.Exit.Popupmodel;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.activity.PhotoCutSplashActivity;

import java.util.ArrayList;

public class Constant {
    public static final String VIDEO_KEY = "VideoPath";
    public static int customvid_pos = 0;

    /**
     * Preference key, not a flag; the rate button stores 1 under it.
     */
    public static String isRated = "isRated";
    public static ArrayList<Exitmodel> exitmodelArrayList = new ArrayList<>();
    public static ArrayList<Popupmodel> popupdata = new ArrayList<>();


    public static String google_native_ads_id = "ca-app-pub-3940256099942544/2247696110";


    public static String type_ads = "type_ads";
    public static String ADS_FB = "facebook";
    public static String ADS_GOOGLE = "google";
    public static String Priority = "Priority";

    /**
     * The dialog is cancelable by default here. Dismissing it without pressing either button
     * writes neither preference.
     */
    public static void showRateUsDailog(final Activity activity) {
        final Preferencrate ratePreferences = new Preferencrate(activity);
        final Dialog dialog = new Dialog(activity);
        dialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.rateapp_dialog);
        RelativeLayout notnow = dialog.findViewById(R.id.rel_notnow);
        RelativeLayout rateit = dialog.findViewById(R.id.rel_rateit);
        rateit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toGooglePlay(activity);
                ratePreferences.putInt(isRated, 1);
                dialog.dismiss();
            }
        });

        notnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new colorcallprefrence(activity.getApplicationContext()).save_BOOLEAN("checkrate", false);

                dialog.dismiss();
            }
        });

        LinearLayout adsLayout = dialog.findViewById(R.id.adsLayout);
        // The native ad is requested only when online and only after the splash activity has
        // created its helper; otherwise the ad area stays empty.
        if (AdsClassnewOne.isNetworkAvailable(activity) && PhotoCutSplashActivity.ads_newClass != null) {
            PhotoCutSplashActivity.ads_newClass.refreshAd(activity, adsLayout, 200);
        }

        dialog.show();
    }

    /**
     * Opens the store page for this app's own package. The intent is started only if at least one
     * activity can handle the market URI; otherwise the call does nothing, which avoids
     * ActivityNotFoundException.
     */
    public static void toGooglePlay(Activity activity) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
        if (activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() >= 1) {
            activity.startActivity(intent);
        }
    }

}
