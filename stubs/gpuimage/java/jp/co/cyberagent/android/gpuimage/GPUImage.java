/*
 * Stand-in for GPUImage for Android 1.x (jp.co.cyberagent.android.gpuimage). The served library
 * renders through OpenGL ES (EGL), which no machine here has, so this stand-in takes its place and
 * applies the filters on the CPU. It is not the library's code: it holds only the members the
 * app calls (and setBlurSize, which the app's FilterAdjuster uses to set the blur strength),
 * written from those calls.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

/** Applies its filter to a bitmap and returns the result as a new bitmap of the same size. */
public class GPUImage {

    private GPUImageFilter mFilter;

    public GPUImage(Context context) {
        mFilter = new GPUImageFilter();
    }

    public void setFilter(GPUImageFilter filter) {
        mFilter = filter;
    }

    /** Nothing to do: there is no GL surface, the filter runs when the bitmap is asked for. */
    public void requestRender() {
    }

    /** A new mutable ARGB_8888 bitmap: the given bitmap with the filter applied. */
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        mFilter.apply(pixels, width, height);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
