/*
 * A plain holder for one photo, filled through setters by the code that reads the photo data. Only
 * id, full and thumb have getters.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.Unsplash;

/**
 * One photo of the photo feed or search: its id and the addresses of its sizes.
 */
public class UnSplashImage {

    /**
     * Each field stays null until its setter is called.
     */
    private String id;
    private String raw;
    private String full;
    private String regular;
    private String small;
    private String thumb;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRaw(String raw) {
        this.raw = raw;
    }

    public String getFull() {
        return full;
    }

    public void setFull(String full) {
        this.full = full;
    }

    public void setRegular(String regular) {
        this.regular = regular;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
