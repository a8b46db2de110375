/*
 * Serves a fixed list of fragments to a ViewPager by position.
 */
package com.norvizo.zdm.widget.viewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * <p>描述：Fragment列表的ViewPager适配器</p>
 */
public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;

    public CommonFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Keeps a reference to the caller's list, so later changes show in getCount() and
        // getItem().
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // position must be within the list, or List.get throws.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
