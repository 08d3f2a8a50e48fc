package com.example.asp_win_6.imagecutout.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;

import com.example.asp_win_6.imagecutout.Ads.ConstantVar;
import com.example.asp_win_6.imagecutout.Ads.Preferencrate;

/**
 * Base of the app's screens: the shared file path, the fonts from the assets and the bitmap
 * helpers the screens call without a receiver.
 */
public class PhotoCutBaseActivity extends AppCompatActivity {

    public String FILE_PATH;
    public Preferencrate preferenccc;

    public Typeface setBoldFont() {
        return Typeface.createFromAsset(getAssets(), "RobotoMedium.ttf");
    }

    public Typeface setNormalFont() {
        return Typeface.createFromAsset(getAssets(), "RobotoRegular.ttf");
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int maxwidth, int maxheight) {
        return ConstantVar.resizeBitmap(bitmap, maxwidth, maxheight);
    }

    /**
     * The drawable (a bitmap resource) cut to a circle as big as its shorter side. The erase
     * screen's loupe shows it behind the erased parts.
     */
    public static Bitmap getBgCircleBit(Context context, int drawable) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawable);
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return circle;
    }

    /**
     * Smooths the edges of a cut-out: its alpha is blurred over radius pixels (two box blur
     * passes each way, the image's border repeated) and each pixel keeps the lower of its own
     * and the blurred alpha, so edges fade inwards and no colour spreads into erased parts.
     * Returns a new bitmap of the same size.
     */
    public static Bitmap processBlurEffect(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] alpha = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            alpha[i] = pixels[i] >>> 24;
        }
        int[] blur = alpha.clone();
        int[] temp = new int[w * h];
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(blur, temp, w, h, radius, true);
            boxBlur(temp, blur, w, h, radius, false);
        }
        for (int i = 0; i < pixels.length; i++) {
            int a = Math.min(alpha[i], blur[i]);
            pixels[i] = (a << 24) | (pixels[i] & 0x00FFFFFF);
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    // One box blur pass along the rows (horizontal) or the columns.
    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        for (int line = 0; line < lines; line++) {
            int base = horizontal ? line * w : line;
            int sum = 0;
            for (int i = -radius; i <= radius; i++) {
                sum += in[base + Math.max(0, Math.min(length - 1, i)) * step];
            }
            for (int i = 0; i < length; i++) {
                out[base + i * step] = sum / (2 * radius + 1);
                sum += in[base + Math.min(length - 1, i + radius + 1) * step]
                        - in[base + Math.max(0, i - radius) * step];
            }
        }
    }

    /**
     * The image-adjustment callbacks that the template editor overrides and calls from its seek bars.
     */
    public void onBrightnessChanged(int value) {
    }

    public void onSaturationChanged(float value, int value2) {
    }

    public void onContrastChanged(float value) {
    }

    public void onEditCompleted() {
    }
}
