/*
 * Wraps the app's default SharedPreferences for reading and writing int values and for
 * preference-change listeners. The handle is kept in a static field, so each constructor call
 * replaces it, and the static getInt works only after at least one instance has been created.
 */
package com.example.asp_win_6.imagecutout.Ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preferencrate {

    /**
     * Static and shared by all instances; if getInt runs before any constructor, this is null and
     * the call throws NullPointerException.
     */
    private static SharedPreferences preferences;
    private String lastImagePath = "", DEFAULT_APP_IMAGEDATA_DIRECTORY;

    public Preferencrate(Context activity) {
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
    }


    public static int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }


    /**
     * apply() updates memory at once and writes to disk in the background, so the value can be
     * read straight back but a crash may lose it.
     */
    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void registerOnSharedPreferenceChangeListener(
            SharedPreferences.OnSharedPreferenceChangeListener
                    listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterOnSharedPreferenceChangeListener(
            SharedPreferences.OnSharedPreferenceChangeListener
                    listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

}
