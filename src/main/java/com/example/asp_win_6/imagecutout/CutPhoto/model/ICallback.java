/*
 * Listener contract with one hook for a touch event and one for touch release.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.model;

public interface ICallback {
    void onTouchEvent();
    void onTouchUpEvent();
}
