/*
 * Stand-in for BRVAH 2.x MultiTypeDelegate: maps each item to a view type (getItemType, written
 * by the app) and each view type to the item layout that BaseQuickAdapter inflates for it.
 */
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

public abstract class MultiTypeDelegate<T> {

    private final SparseIntArray mLayouts = new SparseIntArray();

    protected abstract int getItemType(T item);

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        mLayouts.put(type, layoutResId);
        return this;
    }

    public int typeOf(T item) {
        return getItemType(item);
    }

    public int layoutOf(int type) {
        return mLayouts.get(type);
    }
}
