/*
 * Uses reflection to clear the input method manager's hidden view references that belong to a
 * given context, so the manager no longer keeps that context's views reachable.
 */
package com.norvizo.zdm.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * <p>描述：修复InputMethodManager持有已销毁Activity的View导致的内存泄漏</p>
 */
public class FixMemLeak {
    private static final String[] FIELDS = {"mCurRootView", "mServedView", "mNextServedView"};

    public static void fixLeak(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : FIELDS) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                // The fields are private, so access has to be forced before they can be read or
                // cleared.
                field.setAccessible(true);
                Object view = field.get(imm);
                // Only views whose context is this exact instance are cleared; references to views
                // of other contexts are left alone.
                if (view instanceof View && ((View) view).getContext() == context) {
                    field.set(imm, null);
                }
            } catch (Throwable ignored) {
                // 各系统版本字段不同，取不到就跳过
            }
        }
    }
}
