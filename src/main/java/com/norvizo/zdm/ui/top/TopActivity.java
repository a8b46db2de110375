/*
 * Hosts the ranking screen: a ViewPager of three TopPageFragment pages, one per period key, linked
 * to a TabLayout whose tabs use a custom view with a title and an indicator image. initView builds
 * the pages and tabs, and initData then sets the action bar title. The selected tab gets bold,
 * larger text and a visible indicator, and a tab listener moves that style with the selection.
 * Closing the screen always reports RESULT_OK to the caller.
 */
package com.norvizo.zdm.ui.top;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseActivity;
import com.norvizo.zdm.util.DeviceUtils;
import com.norvizo.zdm.util.ViewUtils;
import com.norvizo.zdm.widget.tablayout.OnTabSelectedListenerWrap;
import com.norvizo.zdm.widget.viewpager.CommonFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章排行榜界面
 */
public class TopActivity extends BaseActivity {
    @BindView(R.id.tl_top)
    TabLayout mTl;
    @BindView(R.id.vp_top)
    ViewPager mVp;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_top;
    }

    /**
     * 关闭时将结果设置为 RESULT_OK
     */
    @Override
    public void finish() {
        // Set before super.finish() so the result is already in place when the activity closes,
        // whether by back press or a direct finish call.
        setResult(RESULT_OK);
        super.finish();
    }


    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        initTabsAndPages();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.top_title);
    }

    private void initTabsAndPages() {
        List<Fragment> fragments = new ArrayList<>();
        // Each page gets the period key it sends with its ranking request, and page order must
        // match the order of titles in R.array.top_tabs.
        fragments.add(TopPageFragment.newInstance("today"));
        fragments.add(TopPageFragment.newInstance("sevenDay"));
        fragments.add(TopPageFragment.newInstance("monthly"));
        CommonFragmentPagerAdapter fragmentPagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mVp.setAdapter(fragmentPagerAdapter);
        // With three pages, a limit of two keeps every other page alive from any position, so no
        // page is torn down when switching tabs.
        mVp.setOffscreenPageLimit(2);
        // Creates one tab per adapter page, and the loop below then replaces each tab's content
        // with a custom view.
        mTl.setupWithViewPager(mVp);
        //设置页签
        String[] tabs = mContext.getResources().getStringArray(R.array.top_tabs);
        // getTabAt returns null if the title array has more entries than there are pages, and the
        // null check skips those entries.
        for (int i = 0; i < tabs.length; i++) {
            TabLayout.Tab tab = mTl.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.activity_top_tab);
                if (tab.getCustomView() != null) {
                    TextView tvTabTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ImageView ivIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    tvTabTitle.setText(tabs[i]);
                    // The pager starts on page 0, so the first tab is styled as selected here,
                    // because the listener is added only after this loop.
                    if (i == 0) {
                        setTabStyle(tvTabTitle, ivIndicator, true);
                    } else {
                        setTabStyle(tvTabTitle, ivIndicator, false);
                    }
                }
            }
        }
        mTl.addOnTabSelectedListener(new OnTabSelectedListenerWrap() {
            @Override
            public void onTabSelectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tvTabTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ImageView ivIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    setTabStyle(tvTabTitle, ivIndicator, true);
                }
            }

            @Override
            public void onTabUnselectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tvTabTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ImageView ivIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    setTabStyle(tvTabTitle, ivIndicator, false);
                }
            }
        });
    }

    /**
     * Selected means a bold 17sp title and a visible indicator, and unselected means a normal 16sp
     * title and a hidden indicator. A null view is skipped, so a tab layout without either ID does
     * not crash.
     */
    private void setTabStyle(TextView title, ImageView indicator, boolean isSelected) {
        if (title != null) {
            title.setTypeface(Typeface.defaultFromStyle(isSelected ? Typeface.BOLD : Typeface.NORMAL));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, isSelected ? 17f : 16f);
        }
        if (indicator != null) {
            ViewUtils.setIsVisible(indicator, isSelected);
        }
    }
}
