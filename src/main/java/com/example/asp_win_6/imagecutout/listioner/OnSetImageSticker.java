package com.example.asp_win_6.imagecutout.listioner;

/**
 * Implemented by the editor screens: ongetSticker adds the chosen sticker, ongetCutSticker adds
 * the cut-out (Constants.autoditect) as a sticker.
 */
public interface OnSetImageSticker {

    void ongetSticker();

    void ongetCutSticker();
}
