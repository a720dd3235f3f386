/*
 * Wraps one private SharedPreferences file behind a lazily created shared instance tied to the
 * current App object. Writers use apply, so they return at once and persist in the background.
 * Readers return the supplied default when a key is missing.
 */
package com.elnetra.work.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elnetra.work.app.App;

/**
 * 应用的 SharedPreferences（文件名 elnetra_preferences）。
 */
public class PreferenceHelper {

    private static PreferenceHelper instance;

    private final SharedPreferences preferences;

    /**
     * This field is used only to compare against App.getInstance() in getInstance, which replaces
     * the helper when the application object changes.
     */
    private final Context context;

    private PreferenceHelper(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("elnetra_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls end up sharing one instance.
     */
    public static synchronized PreferenceHelper getInstance() {
        // 应用实例换了（测试里每个用例一个）就重新取它的 SharedPreferences
        if (instance == null || instance.context != App.getInstance()) {
            instance = new PreferenceHelper(App.getInstance());
        }
        return instance;
    }

    /**
     * Alias of putInt.
     */
    public void put(String key, int value) {
        putInt(key, value);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * A key stored with another type makes SharedPreferences throw ClassCastException instead of
     * returning the default.
     */
    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}
