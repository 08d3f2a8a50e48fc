/*
 * Callback interface that delivers one item, its position and a RelativeLayout to a handler.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.CallBack;

import android.widget.RelativeLayout;

public interface SingleCallback <T,P>  {

    void onSingleCallback(T itemModelClass, P pos, RelativeLayout Tabvalue);
}
