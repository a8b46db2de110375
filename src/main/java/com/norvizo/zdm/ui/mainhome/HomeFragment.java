/*
 * Hosts the home screen: a status-bar spacer, sign-in and red-packet buttons, and a tab strip
 * bound to a ViewPager of article lists. On initData or retry it asks the presenter for channels
 * and dialog data. onGetChannel switches between the content, empty and error states and builds
 * one page per channel plus a leading recommendation page. The first dialog item becomes a poster
 * dialog. Login, logout and invite events arrive through EventBus between onCreate and onDestroy.
 */
package com.norvizo.zdm.ui.mainhome;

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
import com.norvizo.zdm.bean.HomeDialogBean;
import com.norvizo.zdm.bean.MineMessagePromptBean;
import com.norvizo.zdm.event.GetFirstInviteRewardEvent;
import com.norvizo.zdm.event.LogoutEvent;
import com.norvizo.zdm.event.PhoneLoginEvent;
import com.norvizo.zdm.event.WXLoginEvent;
import com.norvizo.zdm.ui.articlelist.ArticleListFragment;
import com.norvizo.zdm.util.ActivityManagers;
import com.norvizo.zdm.util.DeviceUtils;
import com.norvizo.zdm.util.ListUtils;
import com.norvizo.zdm.util.ScreenUtils;
import com.norvizo.zdm.util.StringUtils;
import com.norvizo.zdm.util.ViewUtils;
import com.norvizo.zdm.widget.tablayout.OnTabSelectedListenerWrap;
import com.norvizo.zdm.widget.viewpager.CommonFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseMutilStatusMvpFragment<HomePresenter, HomeModel> implements HomeContract.IView, View.OnClickListener {
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.ll_home_content)
    LinearLayout mLlContent;
    @BindView(R.id.tabLayout)
    TabLayout mTl;
    @BindView(R.id.viewPager)
    ViewPager mVp;
    @BindView(R.id.iv_home_get_red_packet)
    ImageView mIvGetRedPacket;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with unregistering in onDestroy, and the @Subscribe methods
        // receive events on the main thread only in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneLoginEvent(PhoneLoginEvent event) {
        onLoginEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXLoginEvent(WXLoginEvent event) {
        onLoginEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        setGetRedPacketVisibility(false);
    }


    @Override
    protected View getNormalView() {
        // The content container is handed to the base class as the view to show in the normal
        // state.
        return mLlContent;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mIvGetRedPacket.setOnClickListener(this);
        view.findViewById(R.id.tv_home_sign_in).setOnClickListener(this);
        // The spacer is white on API 23 and above and black below it. Its height is then set to
        // the status-bar height so content starts under the system bar.
        mViewStatusBar.setBackgroundColor(ContextCompat.getColor(mActivity, DeviceUtils.isSDKVersion23AndAbove() ? R.color.white : R.color.black));
        ViewUtils.setHeight(mViewStatusBar, ScreenUtils.getStatusBarHeight());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_home_sign_in:
                //签到
                ActivityManagers.startSignIn(mActivity);
                break;
            case R.id.iv_home_get_red_packet:
                // 抽红包（任务中心）
                ActivityManagers.startTaskCenter(mActivity);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Loading and retry both go through getData, so a retry repeats the channel and dialog
        // requests.
        getData();
    }

    @Override
    public void retry() {
        super.retry();
        getData();
    }

    private void getData() {
        // The channel and dialog requests are fired independently, so their callbacks may arrive
        // in either order.
        getChannel();
        getDialogData(1);
        refreshData();
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
    }

    private void setGetRedPacketVisibility(boolean isVisible) {
        ViewUtils.setIsGone(mIvGetRedPacket, isVisible);

    }

    @Override
    public void onGetMsgPrompt(MineMessagePromptBean bean) {
        // The button state depends only on task == 1.
        setGetRedPacketVisibility(bean.getTask() == 1);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_home;
    }

    private void onLoginEvent() {
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFirstInviteAwardEvent(GetFirstInviteRewardEvent firstInviteRewardEvent) {

    }

    private void getChannel() {
        // Without a presenter nothing is requested and no loading state is shown.
        if (mPresenter == null) {
            return;
        }
        // The loading state shown here is cleared at the top of onGetChannel on both success and
        // failure.
        showLoading();
        mPresenter.getChannel(1);
    }

    @Override
    public void onGetChannel(boolean isSuccess, List<HomeChannelBean> homeChannelModelList) {
        hideLoading();
        // A success with channels builds the tabs. A success with a null or empty list shows the
        // empty state, and a failed request shows the error state.
        if (isSuccess) {
            //自动增加了“推荐”列表
            if (ListUtils.notEmpty(homeChannelModelList)) {
                initTabsAndPages(homeChannelModelList);
            } else {
                showEmpty();
            }
            return;
        }
        showError();
    }

    /**
     * Pages and tabs are built in the same order from one list, so tab i titles page i.
     */
    private void initTabsAndPages(List<HomeChannelBean> homeChannelModelList) {
        List<Fragment> fragmentList = new ArrayList<>();
        // A channel with id 0 is inserted at index 0 of the caller's list, which this method
        // changes. For example, 3 server channels end up as 4 entries.
        HomeChannelBean entity = new HomeChannelBean();
        entity.setId(0);
        entity.setName("推荐");
        homeChannelModelList.add(0, entity);
        for (HomeChannelBean model : homeChannelModelList) {
            // Each page is an article list for that channel id, with 101 passed unchanged as the
            // first argument.
            fragmentList.add(ArticleListFragment.newInstance(101, model.getId()));
        }
        mVp.setAdapter(new CommonFragmentPagerAdapter(getChildFragmentManager(), fragmentList));
        // A limit of size minus one keeps every page alive once it is created. With 4 pages the
        // limit is 3, so no page is destroyed while swiping.
        mVp.setOffscreenPageLimit(homeChannelModelList.size() - 1);
        // setupWithViewPager creates the tabs from the adapter, so custom views can only be
        // applied after this call.
        mTl.setupWithViewPager(mVp);
        for (int i = 0; i < homeChannelModelList.size(); i++) {
            TabLayout.Tab tab = mTl.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_common_indicator);
                if (tab.getCustomView() != null) {
                    TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ImageView ivIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    ivIndicator.setBackgroundResource(R.drawable.shape_home_tab_indicator);
                    tvTitle.setText(homeChannelModelList.get(i).getName());
                    // Only index 0 starts styled as selected, matching the ViewPager's initial
                    // page.
                    setTabStyle(tvTitle, ivIndicator, i == 0);
                }
            }
        }
        // From here on, the listener highlights each newly selected tab and resets the one being
        // left.
        mTl.addOnTabSelectedListener(new OnTabSelectedListenerWrap() {
            @Override
            public void onTabSelectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ImageView ivIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    setTabStyle(tvTitle, ivIndicator, true);
                }
            }

            @Override
            public void onTabUnselectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ImageView ivIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    setTabStyle(tvTitle, ivIndicator, false);
                }
            }
        });
    }

    private void setTabStyle(TextView tvTitle, ImageView ivIndicator, boolean isSelected) {
        // Selection changes only the weight, the colour and the indicator's visibility. The 16dp
        // size is the same in both states.
        tvTitle.setTypeface(Typeface.defaultFromStyle(isSelected ? Typeface.BOLD : Typeface.NORMAL));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        tvTitle.setTextColor(ContextCompat.getColor(mActivity, isSelected ? R.color.colorAccent : R.color.color_333333));
        ViewUtils.setIsVisible(ivIndicator, isSelected);

    }

    private void getDialogData(int type) {
        // Like getChannel, this skips the request when there is no presenter.
        if (mPresenter == null) {
            return;
        }
        mPresenter.getDialogData(type);
    }

    @Override
    public void onGetDialogData(List<HomeDialogBean> list) {
        if (ListUtils.notEmpty(list)) {
            // Only the first item is used, and any others are ignored.
            HomeDialogBean homeDialogBean = list.get(0);
            // A dialog appears only when the first item has a non-empty image path. Tapping the
            // poster opens a web page with the item's title and URL, passing 1002 unchanged, but
            // only when the URL is non-empty.
            if (StringUtils.notEmpty(homeDialogBean.getPath())) {
                try {
                    ActivityDialogFragment.actionShow(getChildFragmentManager(), homeDialogBean.getPath(), new ActivityDialogFragment.OnClickListener() {
                        @Override
                        public void onClick() {
                            if (StringUtils.notEmpty(homeDialogBean.getUrl())) {
                                ActivityManagers.startCommonWeb(mActivity, 1002, homeDialogBean.getTitle(), homeDialogBean.getUrl());
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any exception from showing the dialog is printed and otherwise swallowed,
                    // leaving the home screen as it was.
                    e.printStackTrace();
                }
            }
        }
    }
}
