/*
 * Saves and reads app settings in the private SharedPreferences file "sp_zdm".
 */
package com.norvizo.zdm.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * <p>描述：应用配置的SharedPreferences（文件sp_zdm）</p>
 */
public class SpUtils {

    private static SharedPreferences sp(Context context) {
        // Looks the file up by name on every call, so each method sees the same store.
        return context.getSharedPreferences("sp_zdm", Context.MODE_PRIVATE);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // Returns null when the key is absent.
        return sp(context).getString(key, null);
    }
}
