/*
 * Wraps a SharedPreferences, a key and a default, so callers read and write one String without
 * repeating the key.
 */
package com.td.quicar.app.data.prefs;

import android.content.SharedPreferences;

/**
 * A String stored under one key; setting null removes the key, so get() returns the default again.
 */
public class StringPreference {

    private final SharedPreferences preferences;
    private final String key;
    private final String defaultValue;

    public StringPreference(SharedPreferences preferences, String key, String defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String get() {
        // Returns defaultValue whenever the key is absent.
        return preferences.getString(key, defaultValue);
    }

    public void set(String value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            // apply() makes the new value visible to get() at once; the disk write happens later.
            preferences.edit().putString(key, value).apply();
        }
    }
}
