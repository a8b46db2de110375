/*
 * Adapter for TextWatcher: only before- and after-change events reach overridable hooks, so
 * subclasses override just what they need.
 */
package com.norvizo.zdm.widget.edittext;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * <p>描述：TextWatcher的空实现，按需重写*Wrap方法</p>
 */
public abstract class TextWatcherWrap implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Forwards unchanged to the hook, which does nothing by default.
        beforeTextChangedWrap(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        afterTextChangedWrap(s);
    }

    public void beforeTextChangedWrap(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChangedWrap(Editable s) {
    }
}
