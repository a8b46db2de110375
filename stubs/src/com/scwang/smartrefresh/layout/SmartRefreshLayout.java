/*
 * Stand-in for SmartRefreshLayout 1.x: pull to refresh, handed on to androidx SwipeRefreshLayout.
 * It holds exactly one content child (a RecyclerView, a NestedScrollView, or a layout with one of
 * them inside); the pull starts only when no scrollable view inside it can scroll further up.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    // Named in full: inside this class the plain name means SwipeRefreshLayout's own listener.
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mOnRefreshListener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(this::notifyRefresh);
    }

    private void notifyRefresh() {
        if (mOnRefreshListener != null) mOnRefreshListener.onRefresh(this);
    }

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    /** Shows the refresh spinner and calls the listener, unless refresh is off or running. */
    public void autoRefresh() {
        if (!isEnabled() || isRefreshing()) return;
        setRefreshing(true);
        post(this::notifyRefresh);
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    /**
     * success is ignored here; in SmartRefreshLayout it reaches the header, which shows a failed
     * refresh differently.
     */
    public void finishRefresh(boolean success) {
        finishRefresh();
    }

    public void setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
    }

    public void setPrimaryColorsId(int... colorResIds) {
        setColorSchemeResources(colorResIds);
    }

    @Override
    public boolean canChildScrollUp() {
        return canScrollUp(this);
    }

    private static boolean canScrollUp(View view) {
        if (view.canScrollVertically(-1)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScrollUp(child)) return true;
            }
        }
        return false;
    }
}
