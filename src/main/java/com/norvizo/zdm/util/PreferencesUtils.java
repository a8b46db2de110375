/*
 * Wraps one named private SharedPreferences file that is opened once, in the constructor.
 */
package com.norvizo.zdm.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * <p>描述：指定文件名的SharedPreferences</p>
 */
public class PreferencesUtils {
    private final SharedPreferences mSp;

    public PreferencesUtils(Context context, String name) {
        // The file name is fixed per instance, and every getter reads from this file.
        mSp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }
}
