/*
 * Adapter for TabLayout.OnTabSelectedListener: selection and unselection go to overridable hooks,
 * and reselection is ignored.
 */
package com.norvizo.zdm.widget.tablayout;

import com.google.android.material.tabs.TabLayout;

/**
 * <p>描述：OnTabSelectedListener的空实现，按需重写*Wrap方法</p>
 */
public abstract class OnTabSelectedListenerWrap implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        onTabSelectedWrap(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        onTabUnselectedWrap(tab);
    }

    /**
     * No hook exists for reselect.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    public void onTabSelectedWrap(TabLayout.Tab tab) {
    }

    public void onTabUnselectedWrap(TabLayout.Tab tab) {
    }
}
