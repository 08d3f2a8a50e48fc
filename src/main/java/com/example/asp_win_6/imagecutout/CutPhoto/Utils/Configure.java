package com.example.asp_win_6.imagecutout.CutPhoto.Utils;

import android.content.Context;

import com.example.asp_win_6.imagecutout.CutPhoto.activity.PasteActivity;

import java.io.File;

/**
 * App folders.
 */
public class Configure {

    /**
     * The app's own base folder for downloads (the same folder as PasteActivity.GetFileDir_new).
     */
    public static File GetFileDir(Context context) {
        return PasteActivity.GetFileDir_new(context);
    }
}
