/*
 * Shows a full-screen Google interstitial while a looping Lottie loading dialog covers the screen.
 * loadgoogle builds the dialog through dialogshow, starts a 30-second countdown that keeps it
 * visible, and then requests the ad. An ad being loaded, closed or failing stops the countdown and
 * dismisses the dialog; otherwise the countdown's end dismisses it. The dialogs and animation
 * views live in shared static fields, and both dialog builders take their animation from the
 * ads.json asset through loadJSONFromAsset.
 */
package com.example.asp_win_6.imagecutout.Ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.example.asp_win_6.imagecutout.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsClassNew {

    /**
     * Set by dialogshow and replaced on each call, so it refers to the animation in the most
     * recently built dialog.
     */
    public static LottieAnimationView lottieAnimationView;
    public static LottieAnimationView lottieAnimationView_ld;
    /**
     * Shared by loadgoogle's timer and ad listener; each path that dismisses it sets it to null.
     */
    public static Dialog dialog;
    public static Dialog dialog_ld;
    private static final String TAG = "AdsClassNew";
    public static InterstitialAd mInterstitialAd;

    /**
     * Static so the ad listener callbacks can cancel the same countdown that loadgoogle started.
     */
    static CountDownTimer countDownTimer;


    /**
     * A new InterstitialAd and a new dialog are created on each call. The dialog stays up until
     * the ad loads, closes or fails, or until the 30-second countdown ends.
     */
    public static void loadgoogle(final Activity activity, final Intent intent) {



        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(activity.getResources().getString(R.string.Google_Interstitial_Ad_ID));
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
        // Must run before the countdown starts, because onTick calls dialog.show() on the field
        // this assigns.
        dialogshow(activity);
        // Ticks every 1000 ms for 30000 ms, which gives about 30 calls to onTick. Each one
        // re-shows the dialog in case it was hidden.
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                dialog.show();
            }

            @Override
            public void onFinish() {
                // If the dialog was already dismissed and set to null, dismiss() throws a
                // NullPointerException, which is caught here.
                try {
                    dialog.dismiss();
                    dialog = null;
                } catch (Exception e) {
                }
            }

        }.start();


        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e(TAG, "google onAdLoaded: ");
                // Shows the ad first and then stops the countdown, so onTick cannot bring the
                // loading dialog back over the ad.
                mInterstitialAd.show();

                countDownTimer.cancel();

                try {
                    dialog.dismiss();
                    dialog = null;
                } catch (Exception e) {
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.e(TAG, "onAdClosed: ");

                countDownTimer.cancel();

                try {
                    dialog.dismiss();
                    dialog = null;
                } catch (Exception e) {
                }

            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Log.e(TAG, "onAdImpression: ");
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Log.e(TAG, "onAdClicked: ");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                Log.e(TAG, "onAdFailedToLoad: ");
                // On failure, the countdown stops and the dialog closes at once, so the user does
                // not wait the full 30 seconds.
                countDownTimer.cancel();

                try {
                    dialog.dismiss();
                    dialog = null;
                } catch (Exception e) {
                }

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.e(TAG, "onAdLeftApplication: ");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.e(TAG, "onAdOpened: ");
            }
        });


    }

    /**
     * Builds the loading dialog and starts its animation but does not show it; the first timer
     * tick in loadgoogle does that.
     */
    public static void dialogshow(Activity activity) {
        dialog = new Dialog(activity);
        // A transparent window background, so only the layout content shows.
        dialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(R.layout.videoloottieaadsdialog);

        // Not cancelable, so the back key cannot close it; only code paths that call dismiss()
        // can.
        dialog.setCancelable(false);

        lottieAnimationView = dialog.findViewById(R.id.lottieviddownload);
        lottieAnimationView.setVisibility(View.VISIBLE);

        // If the asset cannot be parsed, the JSONException is printed and the dialog keeps its
        // view with no animation set.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(loadJSONFromAsset(activity));
            lottieAnimationView.setAnimation(jsonObject);
            lottieAnimationView.playAnimation();
            lottieAnimationView.loop(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a second loading dialog from a different layout into dialog_ld. It uses the same view
     * id and the same animation asset, so it can be held separately from dialog.
     */
    public static void dialogshowWait(Activity activity) {
        dialog_ld = new Dialog(activity);
        dialog_ld.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));

        dialog_ld.setContentView(R.layout.videoloottieaadsdialogll);

        dialog_ld.setCancelable(false);

        lottieAnimationView_ld = dialog_ld.findViewById(R.id.lottieviddownload);
        lottieAnimationView_ld.setVisibility(View.VISIBLE);

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(loadJSONFromAsset(activity));
            lottieAnimationView_ld.setAnimation(jsonObject);
            lottieAnimationView_ld.playAnimation();
            lottieAnimationView_ld.loop(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole ads.json asset into one UTF-8 string. It returns null when opening or
     * reading fails.
     */
    public static String loadJSONFromAsset(Activity activity) {
        String json = null;
        try {

            InputStream is = activity.getAssets().open("ads.json");

            // available() is taken as the full length of the asset, and a single read() is
            // expected to fill a buffer of that size.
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
     * True only when an active network exists and reports itself connected. With no active
     * network, it returns false.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

}
