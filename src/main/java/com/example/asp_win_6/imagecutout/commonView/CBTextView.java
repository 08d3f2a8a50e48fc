/*
 * Text view that draws its text in the RobotoMedium.ttf face from the app's assets. Each of the
 * three constructors runs init, which loads the face once into a static field shared by every
 * instance and then applies it.
 */
package com.example.asp_win_6.imagecutout.commonView;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView of the toolbars and headers, shown in the app's font from the assets
 * (RobotoMedium.ttf, the font PhotoCutBaseActivity.setBoldFont loads).
 */
public class CBTextView extends AppCompatTextView {

    private static Typeface typeface;

    public CBTextView(Context context) {
        super(context);
        init(context);
    }

    public CBTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CBTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // In the layout editor's preview no asset is loaded and the default face stays.
        if (isInEditMode()) {
            return;
        }
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "RobotoMedium.ttf");
        }
        setTypeface(typeface);
    }
}
