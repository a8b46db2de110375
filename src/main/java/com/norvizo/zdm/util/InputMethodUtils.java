/*
 * Shows or hides the soft keyboard for a view through the input method service of the view's
 * context.
 */
package com.norvizo.zdm.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * <p>描述：软键盘显示与隐藏</p>
 */
public class InputMethodUtils {

    public static void showSoftInput(View view) {
        // The keyboard attaches to the focused view, so focus is requested first.
        view.requestFocus();
        InputMethodManager imm = imm(view);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = imm(view);
        if (imm != null) {
            // Hiding goes through the view's window token, so the view must be attached to a
            // window.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private static InputMethodManager imm(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
