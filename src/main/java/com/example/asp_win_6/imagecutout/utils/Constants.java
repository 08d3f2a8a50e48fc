package com.example.asp_win_6.imagecutout.utils;

import android.graphics.Bitmap;

/**
 * Extra keys, preference keys and hand-offs shared by the screens.
 */
public class Constants {

    /**
     * The one setting for the app's servers: the system property "imagecutout.server" (for
     * example http://127.0.0.1:8080), read once. When it is set, every placeholder host
     * (http://*.example) is replaced by it; unset, the given URLs stay as they are.
     */
    public static final String SERVER = System.getProperty("imagecutout.server");

    public static String serverUrl(String url) {
        return SERVER == null ? url : url.replaceFirst("^https?://[^/]*\\.example", SERVER);
    }

    public static String IsCutPhoto = "IsCutPhoto";
    public static String IsDSLR = "IsDSLR";
    public static String ISCLR = "ISCLR";

    public static Bitmap bitmap;
    public static Bitmap autoditect;

    public static String offlineData = "offlineData";
    public static String sdcardPath = "sdcardPath";
}
