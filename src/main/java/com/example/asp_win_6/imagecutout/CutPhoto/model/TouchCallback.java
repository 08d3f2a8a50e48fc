/*
 * A second listener contract, with one hook per touch event and one for release.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.model;

public interface TouchCallback {
    void toTouchEvent();
    void toTouchUpEvent();
}
