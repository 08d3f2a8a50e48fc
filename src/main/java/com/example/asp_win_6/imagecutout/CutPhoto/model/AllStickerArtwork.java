/*
 * Holds one parsed catalog of decoration assets for Gson: an Artwork group, a Sticker group, and
 * flat lists of background and font strings, each filled from the JSON key named in its
 * annotation. Every field starts as an empty object or list, and Gson builds the object through
 * the no-argument constructor, so a key missing from the JSON leaves that default in place rather
 * than null.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AllStickerArtwork {

    /**
     * The key must match the JSON exactly, capital letter included; the getter returns this live
     * object and the setter stores the given reference.
     */
    @SerializedName("Artwork")
    @Expose
    private Artwork artwork = new Artwork();
    @SerializedName("Background")
    @Expose
    private List<String> background = new ArrayList<String>();
    @SerializedName("Fonts")
    @Expose
    private List<String> fonts = new ArrayList<String>();
    @SerializedName("Sticker")
    @Expose
    private Sticker sticker = new Sticker();

    /**
     * @return The artwork
     */
    public Artwork getArtwork() {
        return artwork;
    }

    /**
     * @param artwork The Artwork
     */
    public void setArtwork(Artwork artwork) {
        this.artwork = artwork;
    }

    /**
     * @return The background
     */
    public List<String> getBackground() {
        return background;
    }

    /**
     * @param background The Background
     */
    public void setBackground(List<String> background) {
        this.background = background;
    }

    /**
     * @return The fonts
     */
    public List<String> getFonts() {
        return fonts;
    }

    /**
     * @param fonts The Fonts
     */
    public void setFonts(List<String> fonts) {
        this.fonts = fonts;
    }

    /**
     * @return The sticker
     */
    public Sticker getSticker() {
        return sticker;
    }

    /**
     * @param sticker The Sticker
     */
    public void setSticker(Sticker sticker) {
        this.sticker = sticker;
    }

}
