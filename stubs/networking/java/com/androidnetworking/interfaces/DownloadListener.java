/*
 * Stand-in for Fast Android Networking (com.androidnetworking), which Maven Central does not
 * serve. It is not the library's code: it holds only the members the app calls, written from
 * those calls. A download is a real HTTP GET (HttpURLConnection) on a background thread that
 * writes the file; the listener is called on the main thread.
 */
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

/** Told, on the main thread, how a download ended. */
public interface DownloadListener {

    void onDownloadComplete();

    void onError(ANError anError);
}
