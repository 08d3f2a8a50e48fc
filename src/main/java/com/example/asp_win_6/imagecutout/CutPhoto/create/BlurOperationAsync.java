package com.example.asp_win_6.imagecutout.CutPhoto.create;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.example.asp_win_6.imagecutout.CutPhoto.adapter.FilterAdjuster;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;

/**
 * Blurs the editor's background off the UI thread (GPUImage Gaussian blur at strength 150, as the
 * editors' own blur tasks do) and shows the result in the blur layer. If the blur fails the layer
 * keeps what it shows.
 */
public class BlurOperationAsync extends AsyncTask<String, Void, String> {

    Activity context;
    Bitmap btmp;
    ImageView background_blur;

    public BlurOperationAsync(Activity activity, Bitmap bitmap, ImageView background_blur) {
        this.context = activity;
        this.btmp = bitmap;
        this.background_blur = background_blur;
    }

    @Override
    protected String doInBackground(String... params) {
        btmp = gaussinBlur(context, btmp);
        return "yes";
    }

    @Override
    protected void onPostExecute(String result) {
        if (btmp != null) {
            background_blur.setImageBitmap(btmp);
        }
    }

    /** Null when there is no bitmap to blur. */
    private Bitmap gaussinBlur(Activity activity, Bitmap bitmap) {
        try {
            GPUImage mGPUImage = new GPUImage(activity);
            GPUImageGaussianBlurFilter filter = new GPUImageGaussianBlurFilter();
            mGPUImage.setFilter(filter);
            FilterAdjuster mFilterAdjuster = new FilterAdjuster(filter);
            mFilterAdjuster.adjust(150);
            mGPUImage.requestRender();
            return mGPUImage.getBitmapWithFilterApplied(bitmap);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }
}
