/*
 * Stand-in for the zomato photofilters library (com.zomato.photofilters), which Maven Central does
 * not serve. It is not the library's code: it holds only what the app calls, written from those
 * calls, and computes the pixels for real through the JNI library NativeImageProcessor
 * (stubs/photofilters/cpp/NativeImageProcessor.cpp), which the app loads itself with
 * System.loadLibrary("NativeImageProcessor") before it uses any filter.
 */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of sub-filters. processFilter runs them one after the other on the bitmap it is
 * given, which must be mutable: the pixels are changed in place and the same bitmap is returned.
 */
public class Filter {

    private String name;
    private final List<SubFilter> subFilters = new ArrayList<>();

    public Filter() {
    }

    public void addSubFilter(SubFilter subFilter) {
        subFilters.add(subFilter);
    }

    public Bitmap processFilter(Bitmap inputImage) {
        Bitmap outputImage = inputImage;
        for (SubFilter subFilter : subFilters) {
            outputImage = subFilter.process(outputImage);
        }
        return outputImage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
