/*
 * Static get and save helpers for strings, booleans and ints over one private SharedPreferences
 * file. init must run before any other call, because sp stays null until then and every helper
 * dereferences it.
 */
package com.galmetra.android.mc.comp.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置: one SharedPreferences file that the application opens once at start.
 */
public class TbcSharedPreferences {

    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences("tbc_settings", Context.MODE_PRIVATE);
    }

    public static void save(String key, String value) {
        // apply writes to disk in the background, but the new value is already visible to reads in
        // the same process.
        sp.edit().putString(key, value).apply();
    }

    public static void save(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public static void save(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static String get(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static boolean get(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static int get(String key, int defValue) {
        return sp.getInt(key, defValue);
    }
}
