package com.example.asp_win_6.imagecutout.listioner;

/**
 * Implemented by the editors. layoutName says what the colour is for ("txtShadow", "txtBg", or
 * anything else for the text/sticker colour) and posiSticker is the index of the child of
 * txt_stkr_rel it is for. A colour of 0 asks the editor to close its text and sticker panels.
 */
public interface GetColorListener {
    void onColor(int color, String layoutName, int posiSticker);
}
