package com.example.asp_win_6.imagecutout.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.asp_win_6.imagecutout.Ads.ConstantVar;

/**
 * Tells whether the device is online, from the application context that ImageCutoutApp hands in.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    public static Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public static boolean isConnected() {
        return ConstantVar.isNetworkAvailable(context);
    }
}
