/*
 * Input restrictions for text fields.
 */
package com.norvizo.zdm.util;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.Arrays;

/**
 * <p>描述：输入校验</p>
 */
public class ModelUtils {

    /**
     * 密码输入框只接受可见的ASCII字符（字母、数字、符号），空格、中文等直接过滤；保留原有过滤器（如maxLength）
     */
    public static void checkInput(EditText editText) {
        InputFilter[] old = editText.getFilters();
        // Each call appends one more filter, so calling it twice installs the filter twice.
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = (source, start, end, dest, dstart, dend) -> {
            StringBuilder sb = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // Keeps only the characters from '!' (just above space) to '~' (126), so typing "a
                // b中" inserts only "ab".
                if (c > ' ' && c < 127) {
                    sb.append(c);
                }
            }
            // Returning null accepts the input unchanged; a shorter builder replaces the inserted
            // text.
            return sb.length() == end - start ? null : sb;
        };
        editText.setFilters(filters);
    }
}
