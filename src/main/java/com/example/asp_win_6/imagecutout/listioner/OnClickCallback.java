package com.example.asp_win_6.imagecutout.listioner;

/**
 * Item click callback of the app's list adapters. The four values are, in the callers' use: the
 * adapter's list (or null), the tapped position, a text (a label, a name or a file path) and the
 * activity.
 */
public interface OnClickCallback<T, P, S, A> {

    void onClickCallBack(T t, P p, S s, A a);
}
