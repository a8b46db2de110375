/*
 * Builds the ranking tabs. Three RankPageFragment pages, for the types "today", "yesterday" and
 * "week", go into a ViewPager, and a TabLayout is linked to it. Each tab then gets a custom view
 * with a title from the rank_tabs string array and an indicator image. A selection listener keeps
 * the indicator visible only on the selected tab.
 */
package com.norvizo.zdm.ui.mainrank;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseFragment;
import com.norvizo.zdm.util.SizeUtils;
import com.norvizo.zdm.util.ViewUtils;
import com.norvizo.zdm.widget.tablayout.OnTabSelectedListenerWrap;
import com.norvizo.zdm.widget.viewpager.CommonFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class RankFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    public static RankFragment newInstance() {
        return new RankFragment();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_rank;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initTabsAndPages();
    }

    private void initTabsAndPages() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(RankPageFragment.newInstance("today"));
        fragments.add(RankPageFragment.newInstance("yesterday"));
        fragments.add(RankPageFragment.newInstance("week"));
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // A limit of 2 keeps both neighbours of any page alive. With three pages, none is
        // destroyed while swiping, and each keeps its loaded list.
        mViewPager.setOffscreenPageLimit(2);
        // setupWithViewPager recreates the tabs from the adapter, so custom views must be set
        // after this call or they would be discarded.
        mTabLayout.setupWithViewPager(mViewPager);
        String[] rankTabs = mActivity.getResources().getStringArray(R.array.rank_tabs);
        // Loops over the titles array. If it has more entries than there are pages, getTabAt
        // returns null for the extra indexes and they are skipped.
        for (int i = 0; i < rankTabs.length; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }
            tab.setCustomView(R.layout.tab_common_indicator);
            if (tab.getCustomView() == null) {
                continue;
            }

            TextView tvTabTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
            ImageView ivTabIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
            tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvTabTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.color_202020));
            tvTabTitle.setText(rankTabs[i]);
            ivTabIndicator.setBackgroundResource(R.drawable.tab_indicator_common);
            ViewUtils.setWidthAndHeight(ivTabIndicator, SizeUtils.dp2px(20), SizeUtils.dp2px(2));
            // Only the first tab starts with a visible indicator, matching the ViewPager's initial
            // page 0. After that, the listener below toggles the indicators.
            ViewUtils.setIsVisible(ivTabIndicator, i == 0);
        }
        // Shows the indicator of the newly selected tab and hides that of the previous one. Tabs
        // without a custom view are left unchanged.
        mTabLayout.addOnTabSelectedListener(new OnTabSelectedListenerWrap() {
            @Override
            public void onTabSelectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    ViewUtils.setIsVisible(tab.getCustomView().findViewById(R.id.iv_tab_indicator), true);
                }
            }

            @Override
            public void onTabUnselectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    ViewUtils.setIsVisible(tab.getCustomView().findViewById(R.id.iv_tab_indicator), false);
                }
            }
        });
    }

    /**
     * Finishes the host activity on any click delivered to this listener.
     */
    @Override
    public void onClick(View v) {
        getActivity().finish();
    }
}
