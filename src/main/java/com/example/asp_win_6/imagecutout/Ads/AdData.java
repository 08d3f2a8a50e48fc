/*
 * Global static settings for the ad and popup features, all starting at zero or empty. In the code
 * shown, only extraparameter is read, by AdsClassnewOne.ShowADS, to choose the ad source.
 */
package com.example.asp_win_6.imagecutout.Ads;

public class AdData {
    public static String ID = "";
    public static String appname = "";
    public static String appid = "";
    public static String appicon = "";

    public static int extraparameter = 0;
    public static int forcetotap = 0;
    public static int showrate = 0;

    public static String popupimage = "";
    public static String popuptitle = "";
    public static String popupappid = "";

    public static String popupmessage = "";
    public static int showpopup = 0;
}
