/*
 * Maps each numbered artwork category in the catalog JSON to a list of strings, with one field per
 * key and a plain getter and setter for each. Gson fills each field from the exact key in its
 * annotation, so the Java names only matter to calling code. Each accessor drops the field's
 * leading underscore, as in get1Shape for _1Shape. Fields start as empty lists, so a category
 * missing from the JSON reads as empty rather than null.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Covers eleven categories, keyed 1 through 11 by their numeric prefix; the fields are declared in
 * the string order of their keys (10, 11, 1, 2 ...), not in numeric order.
 */
public class Artwork {

    /**
     * Key casing differs between categories ("10_stationary" is lowercase, "11_Geomentry" is
     * capitalized), and Gson matches names case-sensitively, so any key edited here must be copied
     * exactly from the JSON, spelling included.
     */
    @SerializedName("10_stationary")
    @Expose
    private List<String> _10Stationary = new ArrayList<String>();
    @SerializedName("11_Geomentry")
    @Expose
    private List<String> _11Geomentry = new ArrayList<String>();
    @SerializedName("1_shape")
    @Expose
    private List<String> _1Shape = new ArrayList<String>();
    @SerializedName("2_line")
    @Expose
    private List<String> _2Line = new ArrayList<String>();
    @SerializedName("3_vintage")
    @Expose
    private List<String> _3Vintage = new ArrayList<String>();
    @SerializedName("4_quotes")
    @Expose
    private List<String> _4Quotes = new ArrayList<String>();
    @SerializedName("5_element")
    @Expose
    private List<String> _5Element = new ArrayList<String>();
    @SerializedName("6_love")
    @Expose
    private List<String> _6Love = new ArrayList<String>();
    @SerializedName("7_birthday")
    @Expose
    private List<String> _7Birthday = new ArrayList<String>();
    /**
     * The spelling "8_Bussiness" is part of the key; changing the annotation value would leave
     * this list empty after parsing.
     */
    @SerializedName("8_Bussiness")
    @Expose
    private List<String> _8Bussiness = new ArrayList<String>();
    @SerializedName("9_doodle")
    @Expose
    private List<String> _9Doodle = new ArrayList<String>();

    /**
     * @return The _10Stationary
     */
    public List<String> get10Stationary() {
        // Returns the same list instance that Gson filled, so adding or removing items changes
        // this catalog for every holder of it.
        return _10Stationary;
    }

    /**
     * @param _10Stationary The 10_stationary
     */
    public void set10Stationary(List<String> _10Stationary) {
        // Stores the caller's list by reference; passing null makes later get10Stationary calls
        // return null instead of an empty list.
        this._10Stationary = _10Stationary;
    }

    /**
     * @return The _11Geomentry
     */
    public List<String> get11Geomentry() {
        return _11Geomentry;
    }

    /**
     * @param _11Geomentry The 11_Geomentry
     */
    public void set11Geomentry(List<String> _11Geomentry) {
        this._11Geomentry = _11Geomentry;
    }

    /**
     * @return The _1Shape
     */
    public List<String> get1Shape() {
        return _1Shape;
    }

    /**
     * @param _1Shape The 1_shape
     */
    public void set1Shape(List<String> _1Shape) {
        this._1Shape = _1Shape;
    }

    /**
     * @return The _2Line
     */
    public List<String> get2Line() {
        return _2Line;
    }

    /**
     * @param _2Line The 2_line
     */
    public void set2Line(List<String> _2Line) {
        this._2Line = _2Line;
    }

    /**
     * @return The _3Vintage
     */
    public List<String> get3Vintage() {
        return _3Vintage;
    }

    /**
     * @param _3Vintage The 3_vintage
     */
    public void set3Vintage(List<String> _3Vintage) {
        this._3Vintage = _3Vintage;
    }

    /**
     * @return The _4Quotes
     */
    public List<String> get4Quotes() {
        return _4Quotes;
    }

    /**
     * @param _4Quotes The 4_quotes
     */
    public void set4Quotes(List<String> _4Quotes) {
        this._4Quotes = _4Quotes;
    }

    /**
     * @return The _5Element
     */
    public List<String> get5Element() {
        return _5Element;
    }

    /**
     * @param _5Element The 5_element
     */
    public void set5Element(List<String> _5Element) {
        this._5Element = _5Element;
    }

    /**
     * @return The _6Love
     */
    public List<String> get6Love() {
        return _6Love;
    }

    /**
     * @param _6Love The 6_love
     */
    public void set6Love(List<String> _6Love) {
        this._6Love = _6Love;
    }

    /**
     * @return The _7Birthday
     */
    public List<String> get7Birthday() {
        return _7Birthday;
    }

    /**
     * @param _7Birthday The 7_birthday
     */
    public void set7Birthday(List<String> _7Birthday) {
        this._7Birthday = _7Birthday;
    }

    /**
     * @return The _8Bussiness
     */
    public List<String> get8Bussiness() {
        return _8Bussiness;
    }

    /**
     * @param _8Bussiness The 8_Bussiness
     */
    public void set8Bussiness(List<String> _8Bussiness) {
        this._8Bussiness = _8Bussiness;
    }

    /**
     * @return The _9Doodle
     */
    public List<String> get9Doodle() {
        return _9Doodle;
    }

    /**
     * @param _9Doodle The 9_doodle
     */
    public void set9Doodle(List<String> _9Doodle) {
        this._9Doodle = _9Doodle;
    }

}
