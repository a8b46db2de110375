/*
 * Sets RankFragment's tab layout and view pager fields from the given root view, and sets them
 * back to null on unbind.
 */
package com.norvizo.zdm.ui.mainrank;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.zdm.R;
import com.google.android.material.tabs.TabLayout;

public class RankFragment_ViewBinding implements Unbinder {
    private RankFragment target;

    public RankFragment_ViewBinding(RankFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is absent or its view has another type. A layout
        // mismatch therefore fails here rather than as a later null field.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        RankFragment target = this.target;
        // A second unbind is rejected. The target reference is dropped before the fields are
        // cleared, so this binding no longer holds the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
