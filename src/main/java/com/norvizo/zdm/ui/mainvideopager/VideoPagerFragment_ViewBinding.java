/*
 * Connects VideoPagerFragment's three @BindView fields to views found by id in the given source
 * view, and clears them again in unbind.
 */
package com.norvizo.zdm.ui.mainvideopager;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.zdm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoPagerFragment_ViewBinding implements Unbinder {
    private VideoPagerFragment target;

    /**
     * findRequiredViewAsType throws if an id is absent or its view has another type, so the layout
     * must contain all three.
     */
    public VideoPagerFragment_ViewBinding(VideoPagerFragment target, View source) {
        this.target = target;

        target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
        target.mTvRefreshPrompt = Utils.findRequiredViewAsType(source, R.id.tv_home_page_refresh_prompt, "field 'mTvRefreshPrompt'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VideoPagerFragment target = this.target;
        // A second unbind throws. After the first, the fragment's fields are null, which is why
        // its callbacks null-check mSrl and mTvRefreshPrompt.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSrl = null;
        target.mTvRefreshPrompt = null;
        target.mRv = null;
    }
}
