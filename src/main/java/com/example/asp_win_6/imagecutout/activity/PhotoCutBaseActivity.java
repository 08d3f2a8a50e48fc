package com.example.asp_win_6.imagecutout.activity;

import android.graphics.Bitmap;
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
}
