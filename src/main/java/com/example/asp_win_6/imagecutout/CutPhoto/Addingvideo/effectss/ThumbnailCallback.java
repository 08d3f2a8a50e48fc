/*
 * Contract through which a tapped thumbnail hands back the filter it carries.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.effectss;

import com.zomato.photofilters.imageprocessors.Filter;

public interface ThumbnailCallback {
    void onThumbnailClick(Filter filter);
}
