package com.example.asp_win_6.imagecutout.Ads;

import android.content.Context;

/**
 * The rate dialog's preferences: the same file and writer as PrefrenceADS.
 */
public class colorcallprefrence extends PrefrenceADS {

    public colorcallprefrence(Context context) {
        super(context);
    }
}
