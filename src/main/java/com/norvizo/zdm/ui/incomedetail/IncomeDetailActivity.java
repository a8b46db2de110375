/*
 * Hosts the four income-detail pages in a ViewPager linked to a TabLayout. Each tab gets a custom
 * view with a title and an indicator bar. Only the selected tab shows its bar, and a selection
 * listener moves the bar as the user changes tab. initData sets the action-bar title, then builds
 * the pages and tabs.
 */
package com.norvizo.zdm.ui.incomedetail;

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
import com.norvizo.zdm.base.BaseActivity;
import com.norvizo.zdm.ui.incomedetailintime.IntimeIncomeFragment;
import com.norvizo.zdm.ui.incomedetailshare.ShareIncomeFragment;
import com.norvizo.zdm.util.DeviceUtils;
import com.norvizo.zdm.util.SizeUtils;
import com.norvizo.zdm.util.ViewUtils;
import com.norvizo.zdm.widget.tablayout.OnTabSelectedListenerWrap;
import com.norvizo.zdm.widget.viewpager.CommonFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 收入明细
 */
public class IncomeDetailActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_income_detail;
    }

    @Override
    public boolean isTranslucentStatusBar() {
        return true;
    }

    @Override
    public boolean isStatusBarLightMode() {
        // Dark status-bar icons are asked for only on API 23 and above.
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.income_detail_title);
        initTabsAndPages();
    }

    private void initTabsAndPages() {
        List<Fragment> fragments = new ArrayList<>();//页面
        // Every page is created with 1001, which in ContributionIncomeFragment turns on
        // pull-to-refresh.
        fragments.add(IntimeIncomeFragment.newInstance(1001));
        //分享
        fragments.add(ShareIncomeFragment.newInstance(1001));
        //贡献
        fragments.add(ContributionIncomeFragment.newInstance(1001));
        //其他
        fragments.add(OthersIncomeFragment.newInstance(1001));
        CommonFragmentPagerAdapter pagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // A limit of size minus one (3 here) keeps all four pages alive, so none is destroyed and
        // reloaded while tabs change.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mTabLayout.setupWithViewPager(mViewPager);

        // Titles are matched to tabs by index.
        String[] tabsTitle = mContext.getResources().getStringArray(R.array.income_detail_tabs);//tab标题
        for (int i = 0; i < tabsTitle.length; i++) {
            TabLayout.Tab tabItem = mTabLayout.getTabAt(i);
            // getTabAt returns null when there are more titles than tabs, and such titles are
            // skipped.
            if (tabItem == null) {
                continue;
            }

            tabItem.setCustomView(R.layout.tab_common_indicator);
            View customView = tabItem.getCustomView();
            if (customView != null) {
                TextView tvTitle = customView.findViewById(R.id.tv_tab_title);
                ImageView ivIndicator = customView.findViewById(R.id.iv_tab_indicator);
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_202020));
                tvTitle.setText(tabsTitle[i]);
                ivIndicator.setBackgroundResource(R.drawable.tab_indicator_common);
                ViewUtils.setWidthAndHeight(ivIndicator, SizeUtils.dp2px(20), SizeUtils.dp2px(2));
                // Only the first tab starts with its bar showing, matching the pager's start on
                // page 0.
                ViewUtils.setIsVisible(ivIndicator, i == 0);
            }
        }

        // Selecting a tab shows its bar and unselecting hides it, so at most one bar shows at a
        // time.
        mTabLayout.addOnTabSelectedListener(new OnTabSelectedListenerWrap() {
            @Override
            public void onTabSelectedWrap(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    ImageView ivIndicator = customView.findViewById(R.id.iv_tab_indicator);
                    ViewUtils.setIsVisible(ivIndicator, true);
                }
            }

            @Override
            public void onTabUnselectedWrap(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    ImageView ivIndicator = customView.findViewById(R.id.iv_tab_indicator);
                    ViewUtils.setIsVisible(ivIndicator, false);
                }
            }
        });
    }
}
