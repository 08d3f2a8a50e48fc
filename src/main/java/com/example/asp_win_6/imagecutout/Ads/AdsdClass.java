/*
 * Builds an AdLoader for the native unit and, on success, assembles the ad view in code: a
 * vertical column with a headline text and a media view, both registered with the ad view. Loading
 * is asynchronous, so refreshAd returns at once and the container changes later, inside the load
 * callback.
 */
package com.example.asp_win_6.imagecutout.Ads;

import android.app.Activity;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Loads an AdMob native ad (unit Constant.google_native_ads_id) into a layout.
 */
public class AdsdClass {

    private static final String TAG = "AdsdClass";
    private Activity activity;

    public AdsdClass(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the container's views with a native ad whose media is mediaHeight dp high. When no
     * ad loads the container stays as it is.
     */
    public void refreshAd(final Activity activity, final LinearLayout container, final int mediaHeight) {
        // Each call builds a new loader and makes one request. A later successful call replaces
        // the ad shown by an earlier one.
        AdLoader adLoader = new AdLoader.Builder(activity, Constant.google_native_ads_id)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        UnifiedNativeAdView adView = new UnifiedNativeAdView(activity);
                        LinearLayout content = new LinearLayout(activity);
                        content.setOrientation(LinearLayout.VERTICAL);
                        TextView headline = new TextView(activity);
                        headline.setText(unifiedNativeAd.getHeadline());
                        MediaView mediaView = new MediaView(activity);
                        // Converts dp to pixels with the screen density. For example, 150 dp at
                        // density 2.0 gives 300 px, and the cast truncates any fraction.
                        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mediaHeight,
                                activity.getResources().getDisplayMetrics());
                        content.addView(headline);
                        content.addView(mediaView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                        adView.addView(content);
                        // Only the headline text is set by hand. Registering both views, and then
                        // calling setNativeAd, lets the SDK treat them as the ad's assets and fill
                        // the media view.
                        adView.setHeadlineView(headline);
                        adView.setMediaView(mediaView);
                        adView.setNativeAd(unifiedNativeAd);
                        // The old views are removed only here, so a failed load leaves the
                        // container's earlier content in place.
                        container.removeAllViews();
                        container.addView(adView);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // The failure is only logged and is not retried.
                        Log.e(TAG, "native onAdFailedToLoad: " + errorCode);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
