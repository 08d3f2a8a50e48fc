/*
 * Shared constants, a connectivity check and an aspect-preserving bitmap resizer. resizeBitmap
 * always scales the image so that it fits inside the maxwidth by maxheight box. Images larger than
 * the box are shrunk, and smaller ones are enlarged until one side reaches its limit.
 */
package com.example.asp_win_6.imagecutout.Ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConstantVar {
    public static int LAYOUT_HEIGHT = 493;

    public final static int PERMISSION_REQUEST_CODE = 1000;
    public final static int PERMISSION_GRANTED = 1001;
    public final static int FETCH_STARTED = 2001;
    public final static int FETCH_COMPLETED = 2002;
    public final static int ERROR = 2005;


    public static String type_ads = "type_ads";
    public static String ADS_FB = "facebook";
    public static String ADS_GOOGLE = "google";
    /**
     * Upper bound passed to AdsClassnewOne.getRandomNumber; it must stay at least 1 or nextInt
     * throws.
     */
    public static int Priority = 1;

    public static int positionprogress = -1;
    public static Bitmap bitmap;
    public static int Rateflag = 2;


    /**
     * True only when an active network exists and is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Returns null for a null bitmap. Otherwise both sides are scaled by the same factor, clamped
     * to the box, and truncated to int.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxwidth, int maxheight) {
        if (bitmap == null) {
            return null;
        }

        float Mwidth = maxwidth;
        float Mheight = maxheight;
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();

        float aspectratio = width / height;
        float aspectratio2 = height / width;

        // Too wide, so width is fitted first and height is clamped after. For example, 800x600 in
        // a 400x400 box gives width 400 and height 0.75 * 400 = 300, which fits.
        if (width > Mwidth) {
            width = Mwidth;
            height = aspectratio2 * width;


            if (height > Mheight) {
                height = Mheight;
                width = aspectratio * height;

            }

        } else if (height > Mheight) {
            height = Mheight;
            width = aspectratio * height;

            if (width > Mwidth) {
                width = Mwidth;
                height = aspectratio2 * width;

            }

        } else if (aspectratio > 0.75f) {
            width = Mwidth;
            height = aspectratio2 * width;

            if (height > Mheight) {
                height = Mheight;
                width = aspectratio * height;

            }
        } else if (aspectratio2 > 1.5f) {
            height = Mheight;
            width = aspectratio * height;

            if (width > Mwidth) {
                width = Mwidth;
                height = aspectratio2 * width;

            }
        } else {
            width = Mwidth;
            height = aspectratio2 * width;

            if (height > Mheight) {
                height = Mheight;
                width = aspectratio * height;

            }
        }

        // The filter flag is false, so the scaling uses no bilinear filtering.
        bitmap = Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, false);
        return bitmap;

    }
}
