/*
 * Sets two private boolean fields of DialogFragment through reflection so its state matches a
 * show() that skips super.show().
 */
package com.norvizo.zdm.util.mirror.androidx.fragment.app;

import androidx.fragment.app.DialogFragment;

import java.lang.reflect.Field;

/**
 * <p>描述：反射设置DialogFragment的包内字段mDismissed、mShownByMe（自定义show()不调用super.show()时使用）</p>
 */
public class RefDialogFragment {

    public static void setDismissed(DialogFragment fragment, boolean value) {
        set(fragment, "mDismissed", value);
    }

    public static void setShownByMe(DialogFragment fragment, boolean value) {
        set(fragment, "mShownByMe", value);
    }

    private static void set(DialogFragment fragment, String name, boolean value) {
        try {
            // The field is looked up on DialogFragment itself, so subclasses work but the name
            // must match the library's own field.
            Field field = DialogFragment.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setBoolean(fragment, value);
        } catch (ReflectiveOperationException e) {
            // Rethrows as an unchecked exception, so a missing field surfaces at the call.
            throw new IllegalStateException(e);
        }
    }
}
