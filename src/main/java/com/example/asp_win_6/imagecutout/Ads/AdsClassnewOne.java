/*
 * Chooses and shows full-screen ads from the Unity Ads placement or a preloaded Google
 * interstitial, and adds Google banners to layouts. ShowADS is the entry point: it checks
 * connectivity, draws a random number against ConstantVar.Priority, and uses AdData.extraparameter
 * to pick a source. The preloaded interstitial is kept in the static googleFullscreen, which
 * loadGoogleFullScreenAds fills and refills after each close. Because of this, a Google ad can
 * normally be shown at once on a later call.
 */
package com.example.asp_win_6.imagecutout.Ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;
import android.widget.LinearLayout;

import com.example.asp_win_6.imagecutout.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.UnityAdsImplementation;

import java.util.Random;

public class AdsClassnewOne {

    private static final String TAG = "AdsClassnewOne";
    public static Context activity;
    public static boolean isfacebookfailed = false;
    public static boolean isgooglefailed = false;
    public static InterstitialAd googleFullscreen;

    /**
     * Returns a value from 0 to number - 1. nextInt throws IllegalArgumentException if number is 0
     * or negative.
     */
    public static int getRandomNumber(int number) {
        Random r = new Random();
        return r.nextInt(number);
    }

    private static String placementIds;

    public static InterstitialAd mInterstitialAd;

    /**
     * Shows the Unity placement named by the placementId string resource, but only when the SDK
     * reports it ready. Otherwise it does nothing.
     */
    public static void DisplayInterstitialAd(final Activity cn) {
        placementIds = cn.getString(R.string.placementId);
        Log.e(TAG, "DisplayInterstitialAd: " + UnityAds.isReady(placementIds));
        if (UnityAds.isReady(placementIds)) {
            UnityAds.show(cn, placementIds);
            UnityAdsImplementation.show(cn, placementIds);

        }
    }

    public static boolean isNetworkAvailable(Context activites) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activites.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Does nothing when offline. The onAdClosed callback calls this method again, so after each
     * shown ad a new one starts loading into googleFullscreen.
     */
    public static void loadGoogleFullScreenAds(final Activity activity1) {
        if (ConstantVar.isNetworkAvailable(activity1)) {
            googleFullscreen = new InterstitialAd(activity1);
            googleFullscreen.setAdUnitId(activity1.getResources().getString(R.string.Google_Interstitial_Ad_ID));
            // The test device id from resources is added to every request built here.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(activity1.getResources().getString(R.string.googletestID)).build();
            googleFullscreen.loadAd(adRequest);
            googleFullscreen.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    loadGoogleFullScreenAds(activity1);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);

                    Log.e(TAG, "google onAdFailedToLoad: " + errorCode);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e(TAG, "oGoogle nAdLoaded: ");
                }

            });
        }
    }

    public static void ShowADS(Activity activites) {
        if (ConstantVar.isNetworkAvailable(activites)) {
            // With Priority at its current value 1, nextInt(1) always returns 0. So the ad branch
            // below runs on every call; a larger Priority would make it run on one call in
            // Priority.
            int pos = getRandomNumber(ConstantVar.Priority);
            Log.e(TAG, "Priority : " + pos);
            Log.e(TAG, "AdData.extraparameter Priority : " + AdData.extraparameter);
            if (pos == 0) {
                // Mode 0 alternates between sources using the value stored under
                // Constant.type_ads. Each call writes the other value, so consecutive calls switch
                // source. If the stored value matches neither ADS_FB nor ADS_GOOGLE (for example
                // the "" default), no ad is shown and nothing is written.
                if (AdData.extraparameter == 0) {
                    if (new PrefrenceADS(activites).get_STRING(Constant.type_ads, "").equals(Constant.ADS_FB)) {
                        Log.e(TAG, "ShowADS: facebook turn");
                        new PrefrenceADS(activites).save_STRING(Constant.type_ads, Constant.ADS_GOOGLE);
                        DisplayInterstitialAd(activites);
                    } else if (new PrefrenceADS(activites).get_STRING(Constant.type_ads, "").equals(Constant.ADS_GOOGLE)) {
                        Log.e(TAG, "ShowADS: google turn");
                        new PrefrenceADS(activites).save_STRING(Constant.type_ads, Constant.ADS_FB);
                        // A Google ad is shown only if one is already loaded. Otherwise the Unity
                        // placement is shown instead and a Google load is started for a later
                        // call.
                        if (googleFullscreen != null && googleFullscreen.isLoaded()) {
                            googleFullscreen.show();
                        } else {
                            DisplayInterstitialAd(activites);
                            loadGoogleFullScreenAds(activites);

                        }
                    }
                } else if (AdData.extraparameter == 1) {

                    if (googleFullscreen != null && googleFullscreen.isLoaded()) {
                        googleFullscreen.show();
                    } else {
                        DisplayInterstitialAd(activites);
                        loadGoogleFullScreenAds(activites);

                    }
                } else if (AdData.extraparameter == 2) {
                    DisplayInterstitialAd(activites);
                }
            }
        }
    }


    /**
     * Each call creates a new standard-size banner and appends it to layoutadd, so calling twice
     * on one layout adds two banners. Nothing is added when offline.
     */
    public static void showGoogleBannerAds(Activity activity, LinearLayout layoutadd) {
        if (ConstantVar.isNetworkAvailable(activity)) {
            AdView mAdView = new AdView(activity);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(activity.getResources().getString(R.string.google_banner_id));
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(activity.getResources().getString(R.string.googletestID)).build();
            mAdView.loadAd(adRequest);
            layoutadd.addView(mAdView);
        }
    }

    /**
     * Same as showGoogleBannerAds but with AdSize.LARGE_BANNER.
     */
    public static void showGoogleBannerAds_largebanner(Activity activity, LinearLayout layoutadd) {
        if (ConstantVar.isNetworkAvailable(activity)) {
            AdView mAdView = new AdView(activity);
            mAdView.setAdSize(AdSize.LARGE_BANNER);
            mAdView.setAdUnitId(activity.getResources().getString(R.string.google_banner_id));
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(activity.getResources().getString(R.string.googletestID)).build();
            mAdView.loadAd(adRequest);
            layoutadd.addView(mAdView);
        }
    }
}
