/*
 * Shows the video tab as a tab strip over a ViewPager. The fragment asks VideoPresenter for
 * channels, and onGetChannel either builds one page per channel or switches to the empty or error
 * state. Tabs get a custom title-and-indicator view. setTabStyle restyles them both at build time
 * and from the tab-selection listener, so the styling stays in one place.
 */
package com.norvizo.zdm.ui.mainvideo;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseMutilStatusMvpFragment;
import com.norvizo.zdm.bean.HomeChannelBean;
import com.norvizo.zdm.ui.mainvideopager.VideoPagerFragment;
import com.norvizo.zdm.util.DeviceUtils;
import com.norvizo.zdm.util.ListUtils;
import com.norvizo.zdm.util.ScreenUtils;
import com.norvizo.zdm.util.ViewUtils;
import com.norvizo.zdm.widget.tablayout.OnTabSelectedListenerWrap;
import com.norvizo.zdm.widget.viewpager.CommonFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseMutilStatusMvpFragment<VideoPresenter, VideoModel>
        implements VideoContract.IView, View.OnClickListener {

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;

    @BindView(R.id.ll_home_content)
    LinearLayout mLlContent;

    @BindView(R.id.tabLayout)
    TabLayout mTl;

    @BindView(R.id.viewPager)
    ViewPager mVp;

    public static VideoFragment newInstance() {
        VideoFragment fragment = new VideoFragment();
        return fragment;
    }

    @Override
    protected View getNormalView() {
        return mLlContent;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // On API 23 and above the status-bar spacer is white; below that it is black.
        mViewStatusBar.setBackgroundColor(ContextCompat.getColor(mActivity, DeviceUtils.isSDKVersion23AndAbove() ? R.color.white : R.color.black));
        // The spacer is sized to the device status bar height so content starts below it.
        ViewUtils.setHeight(mViewStatusBar, ScreenUtils.getStatusBarHeight());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getData();
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    /**
     * After the base class handles retry, the whole load runs again, including the loading state.
     */
    @Override
    public void retry() {
        super.retry();
        getData();
    }

    private void getData() {
        getChannel();
        refreshData();
    }

    public void refreshData() {

    }

    private void getChannel() {
        if (mPresenter == null) {
            return;
        }
        // The loading state stays up until onGetChannel hides it, whatever the outcome.
        showLoading();
        // The fixed type 2 selects which channel set the server returns.
        mPresenter.getChannel(2);
    }

    @Override
    public void onGetChannel(boolean isSuccess, List<HomeChannelBean> data) {
        // There are three outcomes: success with channels builds the tabs, success with an empty
        // list shows the empty state, and failure shows the error state.
        hideLoading();
        if (isSuccess) {
            if (ListUtils.notEmpty(data)) {
                initTabsAndPages(data);
            } else {
                showEmpty();
            }
        } else {
            showError();
        }
    }

    private void initTabsAndPages(List<HomeChannelBean> channelList) {
        List<Fragment> fragments = new ArrayList<>();
        HomeChannelBean recommendBean = new HomeChannelBean();
        recommendBean.setId(0);
        recommendBean.setName("推荐");
        // This inserts a leading channel named "推荐" with id 0 into the passed list itself, so
        // there is always one more tab than the server returned.
        channelList.add(0, recommendBean);
        for (HomeChannelBean item : channelList) {
            fragments.add(VideoPagerFragment.newInstance(item.getId()));
        }
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), fragments);
        mVp.setAdapter(adapter);
        // The limit is the page count minus one, which keeps every page alive. For example, 3
        // server channels plus the inserted one make 4 pages and a limit of 3.
        mVp.setOffscreenPageLimit(channelList.size() - 1);
        // Tabs are created from the adapter, so tab i lines up with channelList index i in the
        // loop below.
        mTl.setupWithViewPager(mVp);
        for (int i = 0; i < channelList.size(); i++) {
            TabLayout.Tab tab = mTl.getTabAt(i);
            if (null == tab) {
                continue;
            }
            // This replaces the default tab view. Tabs whose custom view cannot be found are left
            // unstyled.
            tab.setCustomView(R.layout.tab_common_indicator);
            if (null == tab.getCustomView()) {
                continue;
            }
            TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
            ImageView ivIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
            ivIndicator.setBackgroundResource(R.drawable.shape_home_tab_indicator);
            tvTitle.setText(channelList.get(i).getName());
            // Only the first tab starts styled as selected, because the pager opens on page 0.
            setTabStyle(tvTitle, ivIndicator, i == 0);
        }
        // From here on, only the selection listener restyles tabs, one tab per selection change.
        mTl.addOnTabSelectedListener(new OnTabSelectedListenerWrap() {
            @Override
            public void onTabSelectedWrap(TabLayout.Tab tab) {
                if (null == tab.getCustomView()) {
                    return;
                }
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                ImageView ivIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                setTabStyle(tvTitle, ivIndicator, true);
            }

            @Override
            public void onTabUnselectedWrap(TabLayout.Tab tab) {
                if (null == tab.getCustomView()) {
                    return;
                }
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                ImageView ivIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                setTabStyle(tvTitle, ivIndicator, false);
            }
        });
    }

    /**
     * A selected tab gets a bold accent-colored title and a visible indicator. An unselected tab
     * gets a normal gray title and a hidden indicator. The size is 16dip in both states, so
     * switching tabs changes only weight and color.
     */
    private void setTabStyle(TextView tvTitle, ImageView ivIndicator, boolean isSelected) {
        tvTitle.setTypeface(Typeface.defaultFromStyle(isSelected ? Typeface.BOLD : Typeface.NORMAL));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        tvTitle.setTextColor(ContextCompat.getColor(mActivity, isSelected ? R.color.colorAccent : R.color.color_333333));
        ViewUtils.setIsVisible(ivIndicator, isSelected);
    }

    @Override
    protected int getLayoutResID() {
        // The layout is fragment_home, so it must contain every view id bound above.
        return R.layout.fragment_home;
    }

}
