/*
 * Wraps the private preferences file named compass, which is fetched again on each call; put
 * chooses its typed setter from the runtime class of the value.
 */
package com.dravetix.compass.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravetix.compass.base.BaseApplication;

/**
 * The app's settings store. get reads a value of the default's type.
 */
public class SpUtils {

    private static SharedPreferences sp() {
        return BaseApplication.getContext().getSharedPreferences("compass", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as Double, is stored as text and must be read back with a
            // String default; a null value is passed to putString as null.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background, but get sees the new value at once.
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = sp();
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Null and String defaults land here; reading a key stored as another type throws
        // ClassCastException, for example put(k, 5) followed by get(k, 5L).
        return sp.getString(key, (String) defaultValue);
    }
}
