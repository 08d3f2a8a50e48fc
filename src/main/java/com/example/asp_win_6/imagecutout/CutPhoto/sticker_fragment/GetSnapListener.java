package com.example.asp_win_6.imagecutout.CutPhoto.sticker_fragment;

/**
 * Implemented by the editor that hosts MainStickerFragment. type is 33 + the sticker category.
 * An empty name means the built-in sticker at position; otherwise name is the path of a
 * downloaded sticker file.
 */
public interface GetSnapListener {
    void onSnapFilter(int position, int type, String name);
}
