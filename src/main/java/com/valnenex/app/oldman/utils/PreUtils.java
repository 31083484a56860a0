/*
 * Static helpers that read and write one boolean, string, int or long value in the app's private
 * "config" preferences, which are fetched from UIUtils.getContext() on every call. Writes use
 * commit(), so each put blocks until the value is saved.
 */
package com.valnenex.app.oldman.utils;

import android.content.Context;

/**
 * 系统配置信息的偏好设置的工具类
 */
public class PreUtils {

    /**
     * Every method uses this one file. Reading a key with a different type than it was stored with
     * throws ClassCastException.
     */
    public static final String CONFIG_FILE_NAME = "config";

    public static void putBoolean(String key, boolean value) {
        UIUtils.getContext().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    /**
     * Each getter returns its defValue when the key is absent.
     */
    public static boolean getBoolean(String key,boolean defValue) {
        return  UIUtils.getContext().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putString(String key, String value) {
        UIUtils.getContext().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String getString(String key,String defValue) {
        return UIUtils.getContext().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putInt(String key, int value) {
        UIUtils.getContext().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static int getInt(String key, int defValue) {
        return UIUtils.getContext().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public static void putLong(String key,long value) {
        UIUtils.getContext().getSharedPreferences(CONFIG_FILE_NAME,Context.MODE_PRIVATE).edit().putLong(key,value).commit();
    }

    public static long getLong(String key,long defValue) {
        return UIUtils.getContext().getSharedPreferences(CONFIG_FILE_NAME,Context.MODE_PRIVATE).getLong(key,defValue);
    }

}
