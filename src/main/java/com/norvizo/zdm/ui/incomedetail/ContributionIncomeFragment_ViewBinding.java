/*
 * Binds the fragment's refresh layout and list view from the inflated root and clears them on
 * unbind. A binding can be cleared only once.
 */
package com.norvizo.zdm.ui.incomedetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.zdm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContributionIncomeFragment_ViewBinding implements Unbinder {
    private ContributionIncomeFragment target;

    public ContributionIncomeFragment_ViewBinding(ContributionIncomeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the view is missing or has the wrong type.
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ContributionIncomeFragment target = this.target;
        // A second unbind throws, because the target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSrl = null;
        target.mRv = null;
    }
}
