/*
 * Stores the application object in ConnectivityReceiver's static context when the process starts,
 * before any activity is created.
 */
package com.example.asp_win_6.imagecutout;

import android.app.Application;

import com.example.asp_win_6.imagecutout.network.ConnectivityReceiver;

/**
 * Hands the application context to ConnectivityReceiver.isConnected().
 */
public class ImageCutoutApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ConnectivityReceiver.context = this;
    }
}
