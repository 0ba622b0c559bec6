package com.evnevo.shunhing.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide preferences (push token "PUSH_TOKEN", device id "DEVICE_ID"). SHApplication calls init
 * before any screen uses getInstance.
 */
public class SharedPrefs {

    private static final String PREFS_NAME = "shunhing_prefs";

    private static SharedPrefs instance;

    private final SharedPreferences preferences;

    private SharedPrefs(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new SharedPrefs(context.getApplicationContext());
    }

    public static SharedPrefs getInstance() {
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * Returns the editor holding the new value; nothing is stored until the caller commits it.
     */
    public SharedPreferences.Editor putString(String key, String value) {
        return preferences.edit().putString(key, value);
    }
}
