package com.fentero.mybike.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the app's one SharedPreferences file. init must run (BaseApplication.onCreate)
 * before getInstance is used.
 */
public class SharedPreferencesHelper {
    private static final String SP_NAME = "mybike_preferences";
    private static final SharedPreferencesHelper helper = new SharedPreferencesHelper();
    private SharedPreferences preferences;

    /**
     * Opens the preferences file of the application. A later call (a new Application object in
     * the same process) reopens it in the same instance, which SharedPreferencesUtil keeps.
     */
    public static void init(Context context) {
        helper.preferences = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The one instance; its values can be read once init has run.
     */
    public static SharedPreferencesHelper getInstance() {
        return helper;
    }

    /**
     * Stores a Boolean, Integer, Long or String under key. A null String removes the key.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    /**
     * Returns def (which may be null) when the key was never written.
     */
    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    public int getInt(String key, int def) {
        return preferences.getInt(key, def);
    }

    public long getLong(String key, long def) {
        return preferences.getLong(key, def);
    }

    public void removeOneKey(String key) {
        preferences.edit().remove(key).apply();
    }
}
