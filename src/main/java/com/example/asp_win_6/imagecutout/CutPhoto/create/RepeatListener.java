package com.example.asp_win_6.imagecutout.CutPhoto.create;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for the arrow buttons: the click runs once when the button is pressed, again
 * after initialInterval ms, and then every normalInterval ms until the finger is lifted. The
 * guideline is shown while the button is held, so the item can be lined up as it moves.
 */
public class RepeatListener implements View.OnTouchListener {

    private Handler handler = new Handler();

    private int initialInterval;
    private final int normalInterval;
    private final View.OnClickListener clickListener;
    private View guideline;

    private View downView;

    private Runnable handlerRunnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, normalInterval);
            clickListener.onClick(downView);
        }
    };

    public RepeatListener(int initialInterval, int normalInterval, View guideline, View.OnClickListener clickListener) {
        this.initialInterval = initialInterval;
        this.normalInterval = normalInterval;
        this.guideline = guideline;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeCallbacks(handlerRunnable);
                handler.postDelayed(handlerRunnable, initialInterval);
                downView = view;
                downView.setPressed(true);
                guideline.setVisibility(View.VISIBLE);
                clickListener.onClick(view);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(handlerRunnable);
                downView.setPressed(false);
                downView = null;
                guideline.setVisibility(View.GONE);
                return true;
        }
        return false;
    }
}
