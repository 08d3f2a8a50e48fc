/*
 * Stand-in for Fast Android Networking (com.androidnetworking), which Maven Central does not
 * serve. It is not the library's code: it holds only the members the app calls, written from
 * those calls. A download is a real HTTP GET (HttpURLConnection) on a background thread that
 * writes the file; the listener is called on the main thread.
 */
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

public final class AndroidNetworking {

    private static Context sContext;

    private AndroidNetworking() {
    }

    /** Keeps the application context; downloads do not need anything else set up. */
    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    /** Starts building a download of url into the file dirPath/fileName. */
    public static ANRequest.DownloadBuilder download(String url, String dirPath, String fileName) {
        return new ANRequest.DownloadBuilder(url, dirPath, fileName);
    }
}
