/*
 * Sets RankPageFragment's refresh layout and list fields from the given root view, and sets them
 * back to null on unbind.
 */
package com.norvizo.zdm.ui.mainrank;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.zdm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RankPageFragment_ViewBinding implements Unbinder {
    private RankPageFragment target;

    public RankPageFragment_ViewBinding(RankPageFragment target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or has another type, so both fields are
        // non-null once construction succeeds.
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RankPageFragment target = this.target;
        // A second unbind throws. The target reference is dropped before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSrl = null;
        target.mRv = null;
    }
}
