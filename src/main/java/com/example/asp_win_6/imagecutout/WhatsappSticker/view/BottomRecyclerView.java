/*
 * RecyclerView whose top faded edge is switched off, while its other fading-edge behaviour stays
 * with the platform.
 */
package com.example.asp_win_6.imagecutout.WhatsappSticker.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class BottomRecyclerView extends RecyclerView {

    public BottomRecyclerView(Context context) {
        super(context);
    }

    public BottomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        // Zero strength means the top fading edge is never drawn, whatever the scroll position.
        return 0.0f;
    }
}
