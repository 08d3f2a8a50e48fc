/*
 * Stand-in for the zomato photofilters library (com.zomato.photofilters), which Maven Central does
 * not serve. It is not the library's code: it holds only what the app calls, written from those
 * calls, and computes the pixels for real through the JNI library NativeImageProcessor
 * (stubs/photofilters/cpp/NativeImageProcessor.cpp), which the app loads itself with
 * System.loadLibrary("NativeImageProcessor") before it uses any filter.
 */
package com.zomato.photofilters;

import android.content.Context;
import android.graphics.Point;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * The preset filters the editor shows as thumbnails. The presets and their names are this
 * stand-in's own.
 */
public final class FilterPack {

    private FilterPack() {
    }

    /** A new list of named preset filters. The context is not needed by these presets. */
    public static List<Filter> getFilterPack(Context context) {
        List<Filter> filters = new ArrayList<>();

        Filter bright = new Filter();
        bright.setName("Bright");
        bright.addSubFilter(new BrightnessSubFilter(30));
        bright.addSubFilter(new ContrastSubFilter(1.1f));
        filters.add(bright);

        Filter mono = new Filter();
        mono.setName("Mono");
        mono.addSubFilter(new SaturationSubfilter(0f));
        mono.addSubFilter(new ContrastSubFilter(1.15f));
        filters.add(mono);

        Filter vivid = new Filter();
        vivid.setName("Vivid");
        vivid.addSubFilter(new SaturationSubfilter(1.6f));
        vivid.addSubFilter(new ContrastSubFilter(1.2f));
        filters.add(vivid);

        Filter warm = new Filter();
        warm.setName("Warm");
        warm.addSubFilter(new ToneCurveSubFilter(
                new Point[]{new Point(0, 0), new Point(128, 152), new Point(255, 255)},
                new Point[]{new Point(0, 0), new Point(128, 132), new Point(255, 255)},
                new Point[]{new Point(0, 0), new Point(128, 104), new Point(255, 230)}));
        filters.add(warm);

        Filter cool = new Filter();
        cool.setName("Cool");
        cool.addSubFilter(new ToneCurveSubFilter(
                new Point[]{new Point(0, 0), new Point(128, 110), new Point(255, 240)},
                new Point[]{new Point(0, 0), new Point(255, 255)},
                new Point[]{new Point(0, 20), new Point(128, 150), new Point(255, 255)}));
        cool.addSubFilter(new ColorOverlaySubFilter(0xFF3060C0, 0.12f));
        filters.add(cool);

        Filter sepia = new Filter();
        sepia.setName("Sepia");
        sepia.addSubFilter(new SaturationSubfilter(0f));
        sepia.addSubFilter(new ColorOverlaySubFilter(0xFF704214, 0.35f));
        sepia.addSubFilter(new BrightnessSubFilter(20));
        filters.add(sepia);

        Filter fade = new Filter();
        fade.setName("Fade");
        Point[] faded = new Point[]{new Point(0, 45), new Point(128, 140), new Point(255, 225)};
        fade.addSubFilter(new ToneCurveSubFilter(faded, faded, faded));
        fade.addSubFilter(new SaturationSubfilter(0.7f));
        filters.add(fade);

        return filters;
    }
}
