/*
 * Stand-in for GPUImage for Android 1.x (jp.co.cyberagent.android.gpuimage). The served library
 * renders through OpenGL ES (EGL), which no machine here has, so this stand-in takes its place and
 * applies the filters on the CPU. It is not the library's code: it holds only the members the
 * app calls (and setBlurSize, which the app's FilterAdjuster uses to set the blur strength),
 * written from those calls.
 */
package jp.co.cyberagent.android.gpuimage;

/** The base filter: leaves the image as it is. */
public class GPUImageFilter {

    public GPUImageFilter() {
    }

    /** Filters the ARGB pixels (row by row, width x height) in place. */
    void apply(int[] argb, int width, int height) {
    }
}
