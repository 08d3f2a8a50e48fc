/*
 * Stand-in for the zomato photofilters library (com.zomato.photofilters), which Maven Central does
 * not serve. It is not the library's code: it holds only what the app calls, written from those
 * calls, and computes the pixels for real through the JNI library NativeImageProcessor
 * (stubs/photofilters/cpp/NativeImageProcessor.cpp), which the app loads itself with
 * System.loadLibrary("NativeImageProcessor") before it uses any filter.
 */
package com.zomato.photofilters.imageprocessors;

/**
 * The per-pixel work, done in native code over unpremultiplied ARGB pixels (as Bitmap.getPixels
 * gives them). Each method changes the array in place and leaves alpha untouched.
 */
public final class NativeImageProcessor {

    private NativeImageProcessor() {
    }

    /** Adds value (-255..255) to red, green and blue. */
    public static native void brightness(int[] argb, int value);

    /** Scales each channel's distance from mid-grey 128 by value (1 = unchanged). */
    public static native void contrast(int[] argb, float value);

    /** Moves each colour away from (level > 1) or towards (level < 1) its luminance; 0 = grey. */
    public static native void saturation(int[] argb, float level);

    /** Maps red, green and blue through three 256-entry lookup tables. */
    public static native void toneCurves(int[] argb, int[] red, int[] green, int[] blue);

    /** Mixes every pixel towards the colour rgb by amount (0..1). */
    public static native void colorOverlay(int[] argb, int rgb, float amount);
}
