/*
 * A LinearLayoutManager whose layout pass logs IndexOutOfBoundsException instead of letting it
 * crash the app.
 */
package com.norvizo.zdm.widget.recyclerview.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * <p>描述：数据在布局过程中被替换时RecyclerView会抛出IndexOutOfBoundsException（Inconsistency detected），这里吞掉该异常</p>
 */
public class WrapLinearLayoutManager extends LinearLayoutManager {

    public WrapLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // On the exception, this layout pass ends early and the stack trace is printed.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
