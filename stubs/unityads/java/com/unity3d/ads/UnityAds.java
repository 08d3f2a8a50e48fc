/*
 * Stand-in for the Unity Ads SDK 3.x, which Maven Central does not serve. It is not the SDK's
 * code: it holds only the members the app calls, written from those calls. It is a plain ad
 * stand-in: no ad is ever ready, and a show is answered as a failed ad (an error, then a finish
 * with state ERROR) to the listener given to initialize.
 */
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {

    public enum FinishState {
        ERROR
    }

    public enum UnityAdsError {
        SHOW_ERROR
    }

    private static IUnityAdsListener sListener;

    private UnityAds() {
    }

    /** Keeps the listener; no ad is ever fetched. */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener,
                                  boolean testMode) {
        sListener = listener;
    }

    /** Always false: the stand-in never has an ad. */
    public static boolean isReady(String placementId) {
        return false;
    }

    /** Reports the show as failed to the listener given to initialize, if any. */
    public static void show(Activity activity, String placementId) {
        if (sListener != null) {
            sListener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement " + placementId + " is not ready");
            sListener.onUnityAdsFinish(placementId, FinishState.ERROR);
        }
    }
}
