/*
 * Stand-in for Fast Android Networking (com.androidnetworking), which Maven Central does not
 * serve. It is not the library's code: it holds only the members the app calls, written from
 * those calls. A download is a real HTTP GET (HttpURLConnection) on a background thread that
 * writes the file; the listener is called on the main thread.
 */
package com.androidnetworking.error;

/** Why a request failed; the cause is the underlying I/O error. */
public class ANError extends Exception {

    public ANError(Throwable throwable) {
        super(throwable);
    }
}
