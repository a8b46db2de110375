package com.norvizo.zdm.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.norvizo.zdm.MyApplication;

/**
 * <p>描述：登录状态,token 与等级码保存在 SharedPreferences</p>
 * The token comes from the "token" response header (saved by the network layer).
 */
public class LoginUtils {
    private static final String KEY_TOKEN = "token";
    private static final String KEY_LEVEL_CODE = "level_code";

    private static SharedPreferences sp() {
        // Read through the application context on each call, so MyApplication must be set up
        // first.
        return MyApplication.getContext().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    public static boolean isLogin() {
        // An empty token counts as logged out, the same as no token.
        return !TextUtils.isEmpty(getToken());
    }

    public static boolean notLogin() {
        return !isLogin();
    }

    /**
     * Logged in with the level code that the login answer carried.
     */
    public static boolean isMember() {
        // A missing or empty level code means not a member, even with a token.
        return isLogin() && !TextUtils.isEmpty(sp().getString(KEY_LEVEL_CODE, null));
    }

    public static String getToken() {
        return sp().getString(KEY_TOKEN, "");
    }

    public static void saveToken(String token) {
        // apply writes to disk later; getToken sees the new value at once.
        sp().edit().putString(KEY_TOKEN, token).apply();
    }

    public static void deleteToken() {
        // Only the token is removed; the level code stays, but isMember still fails without a
        // token.
        sp().edit().remove(KEY_TOKEN).apply();
    }

    public static void saveLevelCode(String levelCode) {
        sp().edit().putString(KEY_LEVEL_CODE, levelCode).apply();
    }
}
