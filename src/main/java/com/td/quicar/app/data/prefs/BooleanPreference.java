/*
 * Wraps a SharedPreferences, a key and a default, so callers read and write one boolean without
 * repeating the key.
 */
package com.td.quicar.app.data.prefs;

import android.content.SharedPreferences;

/**
 * A boolean stored under one key.
 */
public class BooleanPreference {

    private final SharedPreferences preferences;
    private final String key;
    private final boolean defaultValue;

    public BooleanPreference(SharedPreferences preferences, String key, boolean defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public boolean get() {
        // Returns defaultValue while the key has never been set.
        return preferences.getBoolean(key, defaultValue);
    }

    public void set(boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // get() right after already sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }
}
