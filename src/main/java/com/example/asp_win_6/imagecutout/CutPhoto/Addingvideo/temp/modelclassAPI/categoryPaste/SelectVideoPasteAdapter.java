package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste;

import android.app.Activity;

import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.SelectVideoAdapter;
import com.example.asp_win_6.imagecutout.model.ImageInfo;

import java.util.ArrayList;

/**
 * The editor's grid of the device's photos: the same cells as the background chooser's gallery
 * row. Taps are handled by the editor's RecyclerTouchListener.
 */
public class SelectVideoPasteAdapter extends SelectVideoAdapter {

    public SelectVideoPasteAdapter(Activity context, ArrayList<ImageInfo> images, boolean isAddSticker) {
        super(context, images, isAddSticker);
    }
}
