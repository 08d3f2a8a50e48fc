/*
 * Static values shared across the app: the current audio selection (name, two positions, a Uri
 * that starts null), an ad-type key string and two ad-provider names.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.musicadd;

import android.net.Uri;

public class Cons {

    public static  String selectedaudioname ="";
    public static int selectedmusicpos =0;
    public static int selectedpos =0;
    public static Uri selecteduri;

    public static String type_ads = "type_ads";

    public static String ADS_FB = "facebook";
    public static String ADS_GOOGLE = "google";

}
