/*
 * Stand-in for the zomato photofilters library (com.zomato.photofilters), which Maven Central does
 * not serve. It is not the library's code: it holds only what the app calls, written from those
 * calls, and computes the pixels for real through the JNI library NativeImageProcessor
 * (stubs/photofilters/cpp/NativeImageProcessor.cpp), which the app loads itself with
 * System.loadLibrary("NativeImageProcessor") before it uses any filter.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.PixelSubFilter;

/** Adds brightness (the editor passes -100..100) to red, green and blue. */
public class BrightnessSubFilter extends PixelSubFilter {

    private final int brightness;

    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    protected void apply(int[] argb) {
        NativeImageProcessor.brightness(argb, brightness);
    }
}
