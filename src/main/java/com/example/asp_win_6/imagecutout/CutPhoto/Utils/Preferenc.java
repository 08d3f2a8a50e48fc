/*
 * Wraps one private SharedPreferences file named "Preferenc" with string and int getters and
 * setters. Each write goes through apply(), so it is saved in the background while later reads in
 * this process already see the new value.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Editor settings (sticker folder, saved sticker JSON, one-time hints) in one preferences file.
 */
public class Preferenc {

    private SharedPreferences preferences;

    public Preferenc(Context context) {
        preferences = context.getSharedPreferences("Preferenc", Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as an empty string, so an absent key and a stored empty string look the
     * same.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
