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

/**
 * This stand-in's own tint sub-filter (used by FilterPack's presets): mixes every pixel towards
 * one colour (its alpha is ignored) by amount, 0..1.
 */
public class ColorOverlaySubFilter extends PixelSubFilter {

    private final int color;
    private final float amount;

    public ColorOverlaySubFilter(int color, float amount) {
        this.color = color;
        this.amount = amount;
    }

    @Override
    protected void apply(int[] argb) {
        NativeImageProcessor.colorOverlay(argb, color, amount);
    }
}
