/*
 * Crops a bitmap to a circle: a new ARGB_8888 canvas of the same size is clipped to a circle
 * centred on the image, with radius half the shorter side in integer pixels, and the input is
 * drawn at its origin, so pixels outside stay transparent.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.effectss;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;

public final class GeneralUtils {

    private GeneralUtils() {
    }

    public static Bitmap generateCircularBitmap(final Bitmap input) {
        final int w = input.getWidth();
        final int h = input.getHeight();
        final Bitmap result =
                Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        final Path path = new Path();
        path.addCircle(w / 2, h / 2,
                Math.min(w, h) / 2,
                Path.Direction.CCW);
        final Canvas canvas = new Canvas(result);
        canvas.clipPath(path);
        canvas.drawBitmap(input, 0, 0, null);
        return result;
    }
}
