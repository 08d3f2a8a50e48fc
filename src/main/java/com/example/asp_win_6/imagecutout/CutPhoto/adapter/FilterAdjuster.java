package com.example.asp_win_6.imagecutout.CutPhoto.adapter;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;

/**
 * Sets the strength of a GPUImage filter from a percentage. For the Gaussian blur (the only
 * filter the editors adjust) the percentage is taken of a blur size of 2, so 100 gives 2 and the
 * editors' 150 gives 3. Other filters have nothing to adjust.
 */
public class FilterAdjuster {

    private final GPUImageFilter filter;

    public FilterAdjuster(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void adjust(int percentage) {
        if (filter instanceof GPUImageGaussianBlurFilter) {
            ((GPUImageGaussianBlurFilter) filter).setBlurSize(range(percentage, 0.0f, 2.0f));
        }
    }

    private static float range(int percentage, float start, float end) {
        return (end - start) * percentage / 100.0f + start;
    }
}
