/*
 * Plain mutable holder for one text item: every field is private, with a getter and a setter that
 * read or write it directly, with no range checks, no null checks and no side effects. A new
 * instance therefore carries the defaults set in the declarations until a caller overwrites them.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.text;

import android.graphics.Color;

/**
 * One text item of the editors: what an AutofitTextRel shows and what DatabaseHandler stores in a
 * row of its text table. POS_X/POS_Y are the box's left/top inside the parent layout, WIDTH/HEIGHT
 * its size in px, TEXT_ALPHA runs 0-100, BG_ALPHA 0-255, and BG_DRAWABLE is "0" for no texture or
 * the name of a "btxt<n>" drawable. TEMPLATE_ID, ORDER and TYPE ("TEXT") are only used for saving.
 */
public class TextInfo {
    /**
     * Zero until a caller sets it; nothing here checks that it refers to an existing template.
     */
    private int TEMPLATE_ID = 0;
    private int ORDER = 0;
    private String TYPE = "TEXT";
    private float POS_X = 0;
    private float POS_Y = 0;
    private int WIDTH = 0;
    private int HEIGHT = 0;
    private String TEXT = "";
    private String FONT_NAME = "";
    /**
     * Defaults to opaque black, as SHADOW_COLOR does below.
     */
    private int TEXT_COLOR = Color.BLACK;
    /**
     * Starts at 100, the top of its 0-100 range; the setter does not clamp, so out-of-range values
     * are stored as given.
     */
    private int TEXT_ALPHA = 100;
    private int SHADOW_COLOR = Color.BLACK;
    private int SHADOW_PROG = 0;
    /**
     * 0 is the int value of Color.TRANSPARENT, so a fresh item has no background colour.
     */
    private int BG_COLOR = 0;
    private String BG_DRAWABLE = "0";
    /**
     * Starts at 255, the top of its 0-255 range, so a background set later is fully opaque unless
     * this is lowered.
     */
    private int BG_ALPHA = 255;
    private float ROTATION = 0;
    /**
     * Empty by default and only passed through the accessors below.
     */
    private String FIELD_TWO = "";

    /**
     * Leaves every field at its declared default; callers fill it through the setters.
     */
    public TextInfo() {
    }

    public int getTEMPLATE_ID() {
        return TEMPLATE_ID;
    }

    public void setTEMPLATE_ID(int template_id) {
        this.TEMPLATE_ID = template_id;
    }

    public int getORDER() {
        return ORDER;
    }

    public void setORDER(int order) {
        this.ORDER = order;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String type) {
        this.TYPE = type;
    }

    public float getPOS_X() {
        return POS_X;
    }

    public void setPOS_X(float pos_x) {
        this.POS_X = pos_x;
    }

    public float getPOS_Y() {
        return POS_Y;
    }

    public void setPOS_Y(float pos_y) {
        this.POS_Y = pos_y;
    }

    public int getWIDTH() {
        return WIDTH;
    }

    public void setWIDTH(int width) {
        this.WIDTH = width;
    }

    public int getHEIGHT() {
        return HEIGHT;
    }

    public void setHEIGHT(int height) {
        this.HEIGHT = height;
    }

    public String getTEXT() {
        return TEXT;
    }

    /**
     * A null argument is stored as is and replaces the empty default, so readers of getTEXT must
     * allow for null once this has been called with it.
     */
    public void setTEXT(String text) {
        this.TEXT = text;
    }

    public String getFONT_NAME() {
        return FONT_NAME;
    }

    public void setFONT_NAME(String font_name) {
        this.FONT_NAME = font_name;
    }

    public int getTEXT_COLOR() {
        return TEXT_COLOR;
    }

    public void setTEXT_COLOR(int text_color) {
        this.TEXT_COLOR = text_color;
    }

    public int getTEXT_ALPHA() {
        return TEXT_ALPHA;
    }

    public void setTEXT_ALPHA(int text_alpha) {
        this.TEXT_ALPHA = text_alpha;
    }

    public int getSHADOW_COLOR() {
        return SHADOW_COLOR;
    }

    public void setSHADOW_COLOR(int shadow_color) {
        this.SHADOW_COLOR = shadow_color;
    }

    public int getSHADOW_PROG() {
        return SHADOW_PROG;
    }

    public void setSHADOW_PROG(int shadow_prog) {
        this.SHADOW_PROG = shadow_prog;
    }

    public int getBG_COLOR() {
        return BG_COLOR;
    }

    public void setBG_COLOR(int bg_color) {
        this.BG_COLOR = bg_color;
    }

    public String getBG_DRAWABLE() {
        return BG_DRAWABLE;
    }

    public void setBG_DRAWABLE(String bg_drawable) {
        this.BG_DRAWABLE = bg_drawable;
    }

    public int getBG_ALPHA() {
        return BG_ALPHA;
    }

    public void setBG_ALPHA(int bg_alpha) {
        this.BG_ALPHA = bg_alpha;
    }

    public float getROTATION() {
        return ROTATION;
    }

    public void setROTATION(float rotation) {
        this.ROTATION = rotation;
    }

    public String getFIELD_TWO() {
        return FIELD_TWO;
    }

    public void setFIELD_TWO(String field_two) {
        this.FIELD_TWO = field_two;
    }
}
