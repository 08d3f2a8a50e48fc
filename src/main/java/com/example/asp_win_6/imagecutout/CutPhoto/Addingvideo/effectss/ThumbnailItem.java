/*
 * Mutable pair of thumbnail bitmap and filter; a new item has no image and a default Filter.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.effectss;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

public class ThumbnailItem {
    public Bitmap image;
    public Filter filter;
    public ThumbnailItem() {
        image = null;
        filter = new Filter();
    }
}
