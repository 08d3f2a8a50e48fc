/*
 * Stand-in for the zomato photofilters library (com.zomato.photofilters), which Maven Central does
 * not serve. It is not the library's code: it holds only what the app calls, written from those
 * calls, and computes the pixels for real through the JNI library NativeImageProcessor
 * (stubs/photofilters/cpp/NativeImageProcessor.cpp), which the app loads itself with
 * System.loadLibrary("NativeImageProcessor") before it uses any filter.
 */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

/**
 * Base of this stand-in's sub-filters: reads the bitmap's pixels, lets the sub-filter change them
 * (through NativeImageProcessor) and writes them back into the same, mutable, bitmap.
 */
public abstract class PixelSubFilter implements SubFilter {

    @Override
    public Bitmap process(Bitmap inputImage) {
        int width = inputImage.getWidth();
        int height = inputImage.getHeight();
        int[] pixels = new int[width * height];
        inputImage.getPixels(pixels, 0, width, 0, 0, width, height);
        apply(pixels);
        inputImage.setPixels(pixels, 0, width, 0, 0, width, height);
        return inputImage;
    }

    /** Changes the unpremultiplied ARGB pixels in place. */
    protected abstract void apply(int[] argb);
}
