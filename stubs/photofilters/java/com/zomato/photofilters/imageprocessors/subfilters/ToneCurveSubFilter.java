/*
 * Stand-in for the zomato photofilters library (com.zomato.photofilters), which Maven Central does
 * not serve. It is not the library's code: it holds only what the app calls, written from those
 * calls, and computes the pixels for real through the JNI library NativeImageProcessor
 * (stubs/photofilters/cpp/NativeImageProcessor.cpp), which the app loads itself with
 * System.loadLibrary("NativeImageProcessor") before it uses any filter.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Point;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.PixelSubFilter;

/**
 * This stand-in's own colour-curve sub-filter (used by FilterPack's presets): one curve per
 * channel, given as control points (x = input 0..255, y = output 0..255, x increasing) joined by
 * straight lines; inputs outside the first and last x keep those points' outputs.
 */
public class ToneCurveSubFilter extends PixelSubFilter {

    private final int[] red;
    private final int[] green;
    private final int[] blue;

    public ToneCurveSubFilter(Point[] red, Point[] green, Point[] blue) {
        this.red = table(red);
        this.green = table(green);
        this.blue = table(blue);
    }

    @Override
    protected void apply(int[] argb) {
        NativeImageProcessor.toneCurves(argb, red, green, blue);
    }

    private static int[] table(Point[] points) {
        int[] table = new int[256];
        for (int x = 0; x < 256; x++) {
            int y;
            if (x <= points[0].x) {
                y = points[0].y;
            } else if (x >= points[points.length - 1].x) {
                y = points[points.length - 1].y;
            } else {
                int i = 1;
                while (points[i].x < x) {
                    i++;
                }
                Point a = points[i - 1];
                Point b = points[i];
                y = a.y + Math.round((float) (b.y - a.y) * (x - a.x) / (b.x - a.x));
            }
            table[x] = Math.max(0, Math.min(255, y));
        }
        return table;
    }
}
