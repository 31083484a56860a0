/*
 * Reads and writes single values in the share_data preferences file, picking the typed
 * SharedPreferences call from the runtime type of the value or the default. Writes go through
 * apply, so they reach disk in the background, while later reads in the same process see them at
 * once.
 */
package com.valnenex.app.oldman.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户数据的偏好设置，读取时按默认值的类型返回
 */
public class SPUtils {

    public static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object == null) {
            editor.remove(key);
        } else {
            // Any other type, such as a Double, is stored as its toString text and can only be
            // read back as a String.
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    /**
     * The default decides the type read: a default of 0 reads an int, and "" reads a String.
     * Reading a key that was stored under another type throws ClassCastException.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Null and String defaults land here; a default of any other type fails this cast.
        return sp.getString(key, (String) defaultObject);
    }

    public static void remove(Context context, String key) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        // Removes every key in share_data.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
