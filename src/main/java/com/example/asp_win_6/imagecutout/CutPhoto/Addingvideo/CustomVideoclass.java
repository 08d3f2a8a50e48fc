/*
 * Holds public static values that other classes read and write directly: two remote base paths
 * plus slots for the current video, image and audio paths.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo;

import android.net.Uri;

public class CustomVideoclass {

    public static String fontHalfURL = "http://media.example/App/Video_Cutout/thumb/";
    public static String videoHalfURL = "http://media.example/App/Video_Cutout/Video/";
    public static String videouri_cu_store;
    public static String Imageuri_cu;
    public static String videouri;
    public static Uri videouri_trim;
    public static String audiopath;
}
