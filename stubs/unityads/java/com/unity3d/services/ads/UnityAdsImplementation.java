/*
 * Stand-in for the Unity Ads SDK 3.x, which Maven Central does not serve. It is not the SDK's
 * code: it holds only the members the app calls, written from those calls. It is a plain ad
 * stand-in: no ad is ever ready, and a show is answered as a failed ad (an error, then a finish
 * with state ERROR) to the listener given to initialize.
 */
package com.unity3d.services.ads;

import android.app.Activity;

import com.unity3d.ads.UnityAds;

public final class UnityAdsImplementation {

    private UnityAdsImplementation() {
    }

    /** Same as UnityAds.show. */
    public static void show(Activity activity, String placementId) {
        UnityAds.show(activity, placementId);
    }
}
