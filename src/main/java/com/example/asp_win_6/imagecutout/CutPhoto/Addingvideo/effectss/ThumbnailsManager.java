package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.effectss;

import android.content.Context;
import android.graphics.Bitmap;

import com.example.asp_win_6.imagecutout.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the preset filter strip: items are queued with addThumb, then processThumbs makes each
 * one's thumbnail (its image centre-cropped to a square of R.dimen.thumbnail_size and filtered by
 * its filter) and returns the finished list. The queued images are not changed, so the items may
 * share one image. The editors clear the queue before filling it for each strip.
 */
public class ThumbnailsManager {

    private static List<ThumbnailItem> filterThumbs = new ArrayList<ThumbnailItem>();

    private ThumbnailsManager() {
    }

    public static void addThumb(ThumbnailItem thumbnailItem) {
        filterThumbs.add(thumbnailItem);
    }

    /**
     * Returns the processed items as a new list and empties the queue, so an adapter keeps its
     * items after the next strip is built.
     */
    public static List<ThumbnailItem> processThumbs(Context context) {
        List<ThumbnailItem> processedThumbs = new ArrayList<ThumbnailItem>();
        int size = (int) context.getResources().getDimension(R.dimen.thumbnail_size);
        for (ThumbnailItem thumb : filterThumbs) {
            Bitmap image = thumb.image;
            int side = Math.min(image.getWidth(), image.getHeight());
            Bitmap square = Bitmap.createBitmap(image, (image.getWidth() - side) / 2, (image.getHeight() - side) / 2, side, side);
            // A fresh mutable copy: the filter works on the pixels of the bitmap it is given.
            Bitmap scaled = Bitmap.createScaledBitmap(square, size, size, true).copy(Bitmap.Config.ARGB_8888, true);
            thumb.image = thumb.filter.processFilter(scaled);
            processedThumbs.add(thumb);
        }
        filterThumbs = new ArrayList<ThumbnailItem>();
        return processedThumbs;
    }

    public static void clearThumbs() {
        filterThumbs = new ArrayList<ThumbnailItem>();
    }
}
