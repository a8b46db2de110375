/*
 * Connects HomeFragment's bound fields to views in the inflated layout and later clears them. The
 * constructor looks up each required view by id and fails with the quoted field name if a view is
 * missing or has the wrong type. unbind nulls the same five fields.
 */
package com.norvizo.zdm.ui.mainhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.zdm.R;
import com.google.android.material.tabs.TabLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_home_content, "field 'mLlContent'", LinearLayout.class);
        target.mTl = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTl'", TabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mVp'", ViewPager.class);
        target.mIvGetRedPacket = Utils.findRequiredViewAsType(source, R.id.iv_home_get_red_packet, "field 'mIvGetRedPacket'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewStatusBar = null;
        target.mLlContent = null;
        target.mTl = null;
        target.mVp = null;
        target.mIvGetRedPacket = null;
    }
}
