package com.example.asp_win_6.imagecutout.CutPhoto.Utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Pinch-zoom and pan of the view it is set on: one finger moves the view, two fingers also scale
 * it, keeping the content under the fingers under them. The scale stays between 0.5 and 10.
 */
public class MultiTouchListener implements View.OnTouchListener {

    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 10f;

    private float prevX, prevY, prevSpan;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Scale about the view's top left, so its position is left/top + translation.
        view.setPivotX(0);
        view.setPivotY(0);

        int action = event.getActionMasked();
        int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        int count = event.getPointerCount();

        // The fingers in the parent's coordinates, which do not move with the view.
        float[] points = new float[count * 2];
        for (int i = 0; i < count; i++) {
            points[i * 2] = event.getX(i);
            points[i * 2 + 1] = event.getY(i);
        }
        view.getMatrix().mapPoints(points);

        float sumX = 0, sumY = 0;
        int used = 0;
        for (int i = 0; i < count; i++) {
            if (i == lifted) {
                continue;
            }
            sumX += points[i * 2] + view.getLeft();
            sumY += points[i * 2 + 1] + view.getTop();
            used++;
        }
        if (used == 0) {
            return true;
        }
        float x = sumX / used;
        float y = sumY / used;
        float span = 0;
        for (int i = 0; i < count; i++) {
            if (i == lifted) {
                continue;
            }
            span += Math.hypot(points[i * 2] + view.getLeft() - x, points[i * 2 + 1] + view.getTop() - y);
        }
        span /= used;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                float scale = view.getScaleX();
                float newScale = scale;
                if (used > 1 && prevSpan > 0) {
                    newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * span / prevSpan));
                }
                // The content point that was under the fingers stays under them.
                float contentX = (prevX - view.getLeft() - view.getTranslationX()) / scale;
                float contentY = (prevY - view.getTop() - view.getTranslationY()) / scale;
                view.setScaleX(newScale);
                view.setScaleY(newScale);
                view.setTranslationX(x - view.getLeft() - contentX * newScale);
                view.setTranslationY(y - view.getTop() - contentY * newScale);
                break;
            default:
                return true;
        }
        prevX = x;
        prevY = y;
        prevSpan = span;
        return true;
    }
}
