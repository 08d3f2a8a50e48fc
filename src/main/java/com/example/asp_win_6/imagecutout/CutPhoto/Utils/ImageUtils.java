package com.example.asp_win_6.imagecutout.CutPhoto.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.util.TypedValue;

import com.example.asp_win_6.imagecutout.Ads.ConstantVar;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap and size helpers of the editors.
 */
public class ImageUtils {

    /** dp to whole pixels on this device. */
    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Scales the bitmap to fit inside width x height, keeping its aspect ratio (same rule as
     * ConstantVar.resizeBitmap). A zero target size makes createScaledBitmap throw.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        return ConstantVar.resizeBitmap(bitmap, width, height);
    }

    /**
     * The inSampleSize that brings the longer side of a srcWidth x srcHeight image down to about
     * maxDim without going below it. 1 when the image is already small or maxDim is not known yet
     * (0 before layout).
     */
    public static int getClosestResampleSize(int srcWidth, int srcHeight, int maxDim) {
        int maxSize = Math.max(srcWidth, srcHeight);
        int resample = 1;
        if (maxDim > 0) {
            while (maxSize / (resample + 1) >= maxDim) {
                resample++;
            }
        }
        return resample;
    }

    /**
     * Decodes the image at uri (a content uri, a file uri or a plain file path) sampled so that
     * its longer side is about maxDim.
     */
    public static Bitmap getResampleImageBitmap(Uri uri, Context context, int maxDim) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = openStream(uri, context);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }

        BitmapFactory.Options options1 = new BitmapFactory.Options();
        options1.inSampleSize = getClosestResampleSize(options.outWidth, options.outHeight, maxDim);
        in = openStream(uri, context);
        try {
            return BitmapFactory.decodeStream(in, null, options1);
        } finally {
            in.close();
        }
    }

    private static InputStream openStream(Uri uri, Context context) throws IOException {
        // Uri.parse of a plain path has no scheme; such a path and file:// are read as files.
        if (uri.getScheme() == null || uri.getScheme().equals("file")) {
            return new FileInputStream(uri.getPath());
        }
        return context.getContentResolver().openInputStream(uri);
    }

    /**
     * Scales the bitmap so that it covers newWidth x newHeight and crops the overflow evenly from
     * both sides, giving exactly newWidth x newHeight.
     */
    public static Bitmap scaleCenterCrop(Bitmap source, int newHeight, int newWidth) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        float xScale = (float) newWidth / sourceWidth;
        float yScale = (float) newHeight / sourceHeight;
        float scale = Math.max(xScale, yScale);

        float scaledWidth = scale * sourceWidth;
        float scaledHeight = scale * sourceHeight;
        float left = (newWidth - scaledWidth) / 2;
        float top = (newHeight - scaledHeight) / 2;

        Bitmap dest = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dest);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate(left, top);
        canvas.drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return dest;
    }
}
