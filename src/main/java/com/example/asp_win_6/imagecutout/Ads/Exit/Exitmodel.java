package com.example.asp_win_6.imagecutout.Ads.Exit;

/**
 * One app of the exit screen's list, from the "exitdata" entries of the trending-apps JSON.
 */
public class Exitmodel {

    private String title;
    private String thumbnail;
    private String package_name;

    public Exitmodel(String title, String thumbnail, String package_name) {
        this.title = title;
        this.thumbnail = thumbnail;
        this.package_name = package_name;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getPackage_name() {
        return package_name;
    }
}
