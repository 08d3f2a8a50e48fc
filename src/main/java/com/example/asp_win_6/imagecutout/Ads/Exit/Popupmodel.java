package com.example.asp_win_6.imagecutout.Ads.Exit;

/**
 * One promo of the home screen's popup, from the "popupdata" entries of the trending-apps JSON.
 */
public class Popupmodel extends Exitmodel {

    private String free_tag;
    private String message;

    public Popupmodel(String title, String thumbnail, String package_name, String free_tag, String message) {
        super(title, thumbnail, package_name);
        this.free_tag = free_tag;
        this.message = message;
    }

    public String getFree_tag() {
        return free_tag;
    }

    public String getMessage() {
        return message;
    }
}
