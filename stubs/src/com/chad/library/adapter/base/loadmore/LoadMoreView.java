/*
 * Stand-in for BRVAH 2.x LoadMoreView: the footer row at the end of a BaseQuickAdapter list. It
 * tells the load-more state in words: loading, failed (tap to retry) or no more data.
 */
package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This is a concrete text footer; BRVAH's LoadMoreView is abstract and inflates a layout its
 * subclass gives.
 */
public class LoadMoreView {

    private static final String[] TEXTS = {"正在加载…", "正在加载…", "加载失败，点击重试", "没有更多了"};

    /** Makes the footer view for one row. */
    public View create(ViewGroup parent) {
        TextView tv = new TextView(parent.getContext());
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    /** Shows a status of BaseQuickAdapter (0 idle, 1 loading, 2 failed, 3 ended) on a footer. */
    public void show(View footer, int status) {
        ((TextView) footer).setText(TEXTS[status]);
    }
}
