package com.example.asp_win_6.imagecutout.listioner;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Tap on a list item that comes with a ready bitmap (CutImageAdapter: the tapped cut-out).
 */
public interface OnItemClickListner<T> {
    void OnItemClickListner(View view, T item, Bitmap bitmap);
}
