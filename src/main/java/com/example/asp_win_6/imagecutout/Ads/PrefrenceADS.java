/*
 * Wraps one private preferences file named "PrefrenceADS". Every instance opens that same file, so
 * a value written through one instance is read by all of them. Writes use apply, which updates
 * memory at once and saves to disk in the background.
 */
package com.example.asp_win_6.imagecutout.Ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Ad settings kept in one preferences file, shared by every instance.
 */
public class PrefrenceADS {

    private SharedPreferences preferences;

    public PrefrenceADS(Context context) {
        preferences = context.getSharedPreferences("PrefrenceADS", Context.MODE_PRIVATE);
    }

    public void save_STRING(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String get_STRING(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void save_BOOLEAN(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
