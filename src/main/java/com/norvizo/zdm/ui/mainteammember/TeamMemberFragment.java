/*
 * Runs the team screen: a list whose scrolling header holds contribution amounts, a banner, invite
 * buttons and two tabs, above rows that are either one make-money-skill row or a paged friend
 * list. Requests go out through mPresenter, and the IView callbacks write results into the header
 * views and into mDatas, the one list behind the adapter for both tabs. mSelectedTabIndex decides
 * what pull-refresh, load-more and login events reload. Inviting is a chain: invite stores
 * mInviteType, onInvite copies the link or asks for the WeChat app id, and onGetWxAppId then
 * shares. setTabSelected needs initView to have built the header and adapter first.
 */
package com.norvizo.zdm.ui.mainteammember;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseMvpFragment;
import com.norvizo.zdm.bean.BannerBean;
import com.norvizo.zdm.bean.FriendBean;
import com.norvizo.zdm.bean.InviteBean;
import com.norvizo.zdm.bean.TeamMemberContributionBean;
import com.norvizo.zdm.bean.TeamMemberMakeMoneySkillBean;
import com.norvizo.zdm.bean.WXAppIdBean;
import com.norvizo.zdm.dialog.CommonDialogFragment2;
import com.norvizo.zdm.dialog.ThirdAppDialogFragment;
import com.norvizo.zdm.event.PhoneLoginEvent;
import com.norvizo.zdm.event.WXLoginEvent;
import com.norvizo.zdm.ui.invite.InviteDialogFragment2;
import com.norvizo.zdm.ui.main.MainActivity;
import com.norvizo.zdm.util.ActivityManagers;
import com.norvizo.zdm.util.ClipboardUtils;
import com.norvizo.zdm.util.ImageLoader;
import com.norvizo.zdm.util.ListUtils;
import com.norvizo.zdm.util.LoginUtils;
import com.norvizo.zdm.util.ScreenUtils;
import com.norvizo.zdm.util.SizeUtils;
import com.norvizo.zdm.util.StringUtils;
import com.norvizo.zdm.util.ToastUtil;
import com.norvizo.zdm.util.ViewUtils;
import com.norvizo.zdm.widget.banner.BannerImageLoader;
import com.norvizo.zdm.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.zdm.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.norvizo.zdm.wx.ThirdAppUtils;
import com.norvizo.zdm.wx.WxUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：我的团队
 */
public class TeamMemberFragment extends BaseMvpFragment<TeamMemberPresenter, TeamMemberModel>
        implements TeamMemberContract.IView, View.OnClickListener {

    /**
     * Filled by TeamMemberFragment_ViewBinding from the fragment layout. The two header views live
     * inside the adapter header, not here.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;

    /**
     * The three amount views are assigned in initHeaderView and written by onGetContribution.
     */
    private TextView mTvTotalContributionAmount;//累计贡献
    private TextView mTvTodayContributionAmount;//今日贡献
    private TextView mTvYestertodayContributionAmount;//昨日贡献
    private Banner mBanner;
    /**
     * Holds the last banner response. The banner click handler looks up the clicked position here,
     * so it must stay in step with the images passed to mBanner.
     */
    private List<BannerBean> mBannerList = new ArrayList<>();
    private TextView mTvTabMakeMoney;//赚钱技巧
    private ImageView mIvTabMakeMoneyIndicator;
    private TextView mTvTabFriends;//朋友会员
    private ImageView mIvTabFriendsIndicator;

    private FriendMemberAdapter mAdapter;
    /**
     * Shared by both tabs. Each load clears or extends this same list and hands it back to the
     * adapter with setNewData.
     */
    private List<FriendBean.ListBean.DataBean> mDatas = new ArrayList<>();

    /**
     * Starts at -1 so the first setTabSelected(0) from initData is not skipped by its same-index
     * check.
     */
    private int mSelectedTabIndex = -1;//0：赚钱技巧 1：朋友会员

    /**
     * Saved when a request starts so its callback knows to hide the loading dialog (true) or to
     * end the pull-refresh (false).
     */
    private boolean mIsShowLoadingDialog;
    private boolean mIsFriendNextPage;//是否是下一页数据：下拉刷新为false 加载更多为true

    /**
     * Kept from onInvite so shareWebpageToWx can read the link, title, description and icon after
     * the app-id request returns.
     */
    private InviteBean mInviteBean;
    /**
     * Set in invite before the request and read again in onInvite and shareWebpageToWx, so only
     * one invite should be in flight at a time.
     */
    private int mInviteType;//1：微信好友 3：朋友圈 4：复制链接

    public static TeamMemberFragment newInstance() {
        return new TeamMemberFragment();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_team;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so login events arrive on the main thread
        // for the fragment's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 登录事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneLoginEvent(PhoneLoginEvent event) {
        onLoginEvent();
    }

    /**
     * 登录事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXLoginEvent(WXLoginEvent event) {
        onLoginEvent();
    }

    /**
     * Only members reload. The tab request passes isRefresh true and no dialog, so its callback
     * ends any running pull-refresh.
     */
    private void onLoginEvent() {
        if (LoginUtils.isMember()) {
            getContribution();
            getBanner();
            if (mSelectedTabIndex == 0) {
                getMakeMoneySkillImage(false, true);
            } else if (mSelectedTabIndex == 1) {
                getFriends(false, true, false);
            }
        }
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        //SmartRefreshLayout
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getContribution();

                getBanner();

                if (mSelectedTabIndex == 0) {
                    getMakeMoneySkillImage(false, true);
                } else if (mSelectedTabIndex == 1) {
                    if (LoginUtils.isLogin()) {
                        getFriends(false, true, false);
                    } else {
                        mSrl.finishRefresh();
                    }
                }
            }
        });


        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Selecting tab 0 triggers the first skill-image load, because mSelectedTabIndex is still
        // -1.
        getContribution();
        getBanner();
        setTabSelected(0);
    }

    @Override
    public void onClick(View v) {
        // The three contribution amounts and their labels also use this listener but fall through
        // to default and do nothing.
        switch (v.getId()) {
            case R.id.tv_invite_wx_friends:
                invite(1);
                break;
            case R.id.tv_invite_wx_moments:
                invite(3);
                break;
            case R.id.tv_invite_qrcode:
                ActivityManagers.startShowImageInvite(mActivity);
                break;
            case R.id.tv_invite_link:
                invite(4);
                break;
            case R.id.tv_team_member_tab_makemoney:
                setTabSelected(0);
                break;
            case R.id.tv_team_member_tab_friends:
                setTabSelected(1);
                break;
            default:
        }
    }

    private void initRecyclerView() {
        WrapLinearLayoutManager wrapLinearLayoutManager = new WrapLinearLayoutManager(mActivity);
        mRv.setLayoutManager(wrapLinearLayoutManager);
        mAdapter = new FriendMemberAdapter(mDatas);
        // Inflated with mRv as parent but not attached, then added as the adapter header so it
        // scrolls with the rows.
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_team_member_header, mRv, false);
        initHeaderView(headerView);
        mAdapter.addHeaderView(headerView);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());// 设置底部加载更多样式
        // Only the friends tab is paged. On the skill tab the footer is ended at once.
        mAdapter.setOnLoadMoreListener(() -> {
            if (mSelectedTabIndex == 1) {
                getFriends(false, false, true);
            } else {
                mAdapter.loadMoreEnd();
            }
        }, mRv);
        // Row clicks are accepted but have no effect.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
        mRv.setAdapter(mAdapter);
    }

    private void initHeaderView(View headerView) {
        // Views used later are kept in fields. The rest only need a click listener.
        ImageView ivAlphaBg = headerView.findViewById(R.id.iv_team_contribution_bg);
        View viewStatusBar = headerView.findViewById(R.id.view_status_bar);
        mTvTotalContributionAmount = headerView.findViewById(R.id.tv_team_member_contribution_total_amount);
        TextView tvTotalContribution = headerView.findViewById(R.id.tv_team_member_contribution_total);
        mTvTodayContributionAmount = headerView.findViewById(R.id.tv_team_member_contribution_today_amount);
        TextView tvTodayContribution = headerView.findViewById(R.id.tv_team_member_contribution_today);
        mTvYestertodayContributionAmount = headerView.findViewById(R.id.tv_team_member_contribution_yestertoday_amount);
        TextView tvYestertodayContribution = headerView.findViewById(R.id.tv_team_member_contribution_yestertoday);
        TextView tvInviteWxFriends = headerView.findViewById(R.id.tv_invite_wx_friends);
        TextView tvInviteQrcode = headerView.findViewById(R.id.tv_invite_qrcode);
        TextView tvInviteWxMoments = headerView.findViewById(R.id.tv_invite_wx_moments);
        TextView tvInviteLink = headerView.findViewById(R.id.tv_invite_link);
        mBanner = headerView.findViewById(R.id.banner);
        mTvTabMakeMoney = headerView.findViewById(R.id.tv_team_member_tab_makemoney);
        mIvTabMakeMoneyIndicator = headerView.findViewById(R.id.iv_team_member_tab_makemoney_indicator);
        mTvTabFriends = headerView.findViewById(R.id.tv_team_member_tab_friends);
        mIvTabFriendsIndicator = headerView.findViewById(R.id.iv_team_member_tab_friends_indicator);

        mTvTotalContributionAmount.setOnClickListener(this);
        tvTotalContribution.setOnClickListener(this);
        mTvTodayContributionAmount.setOnClickListener(this);
        tvTodayContribution.setOnClickListener(this);
        mTvYestertodayContributionAmount.setOnClickListener(this);
        tvYestertodayContribution.setOnClickListener(this);

        tvInviteWxFriends.setOnClickListener(this);
        tvInviteWxMoments.setOnClickListener(this);
        tvInviteQrcode.setOnClickListener(this);
        tvInviteLink.setOnClickListener(this);
        mTvTabMakeMoney.setOnClickListener(this);
        mTvTabFriends.setOnClickListener(this);

        //状态栏高度
        ViewUtils.setHeight(viewStatusBar, ScreenUtils.getStatusBarHeight());

        // The background spans the status bar plus 255dp.
        ViewUtils.setHeight(ivAlphaBg, ScreenUtils.getStatusBarHeight() + SizeUtils.dp2px(255));

        //banner
        initBanner();
    }

    /**
     * 初始化banner
     */
    private void initBanner() {
        // The loader only loads BannerBean items and leaves any other image untouched.
        mBanner.setIndicatorGravity(6)
                .setImageLoader(new BannerImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        if (path instanceof BannerBean) {
                            ImageLoader.load(context, ((BannerBean) path).getPath(), R.drawable.placeholder_banner_default_image, R.drawable.placeholder_banner_default_image, imageView);
                        }
                    }
                }).setOnBannerListener(position -> {
            // Position is checked against size and null first, so a click that comes after
            // mBannerList has been emptied does nothing.
            if (ListUtils.notEmpty(mBannerList)) {
                if (mBannerList.size() > position) {
                    if (mBannerList.get(position) != null) {
                        BannerBean bean = mBannerList.get(position);
                        //操作类型：1001=访问url/h5连接 1002=进行跳转某个tab 1003=引导邀请 其他操作不做处理
                        int actionCode = bean.getAction_code();
                        String url = bean.getUrl();
                        switch (actionCode) {
                            case 1001:
                                if (StringUtils.notEmpty(url)) {
                                    ActivityManagers.startCommonWeb(mActivity, 1003, url);
                                }
                                break;
                            case 1002:
                                //1001=赚钱 1002=刷视频 1003=组队 1004=我的
                                if (StringUtils.notEmpty(url)) {
                                    if (getActivity() != null) {
                                        if (getActivity() instanceof MainActivity) {
                                            MainActivity mainActivity = (MainActivity) getActivity();
                                            // url "1001" to "1004" maps to tab 0 to 3. For
                                            // example, "1003" gives 2 and opens showTeamFragment.
                                            // Any other url leaves -1 and neither switch acts.
                                            // This branch also needs the host to be MainActivity.
                                            int tabIndex = -1;
                                            switch (url) {
                                                case "1001":
                                                    tabIndex = 0;
                                                    break;
                                                case "1002":
                                                    tabIndex = 1;
                                                    break;
                                                case "1003":
                                                    tabIndex = 2;
                                                    break;
                                                case "1004":
                                                    tabIndex = 3;
                                                    break;
                                            }
                                            switch (tabIndex) {
                                                case 0:
                                                    mainActivity.showHomeFragment();
                                                    break;
                                                case 1:
                                                    mainActivity.showVideoFragment();
                                                    break;
                                                case 2:
                                                    mainActivity.showTeamFragment();
                                                    break;
                                                case 3:
                                                    mainActivity.showMineFragment();
                                                    break;
                                            }
                                        }
                                    }
                                }
                                break;
                            case 1003:
                                showInviteDialog();
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * 设置tab选中
     *
     * @param index
     */
    private void setTabSelected(int index) {
        // Tapping the current tab again does nothing, so it sends no second request.
        if (index == mSelectedTabIndex) {
            return;
        }

        mSelectedTabIndex = index;

        mTvTabMakeMoney.setTextColor(ContextCompat.getColor(mActivity, mSelectedTabIndex == 0 ? R.color.colorPrimary : R.color.color_333333));
        ViewUtils.setIsVisible(mIvTabMakeMoneyIndicator, mSelectedTabIndex == 0);
        mTvTabFriends.setTextColor(ContextCompat.getColor(mActivity, mSelectedTabIndex == 1 ? R.color.colorPrimary : R.color.color_333333));
        ViewUtils.setIsVisible(mIvTabFriendsIndicator, mSelectedTabIndex == 1);

        // The old tab's rows are cleared before the new request so they never show under the new
        // tab.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        if (mSelectedTabIndex == 0) {
            getMakeMoneySkillImage(true, false);
        } else if (mSelectedTabIndex == 1) {
            // mSelectedTabIndex is already 1 here, so another tap on friends is ignored. The rows
            // load later through onLoginEvent, and only for a member, or through pull-refresh.
            if (LoginUtils.notLogin()) {
                ActivityManagers.startLogin(mActivity);
                return;
            }
            getFriends(true, false, false);
        }
    }

    /**
     * 获取贡献
     */
    private void getContribution() {
        // Skipped without a presenter or login, so the amounts keep their previous text.
        if (mPresenter == null) {
            return;
        }
        if (LoginUtils.notLogin()) {
            return;
        }
        mPresenter.getContribution();
    }

    @Override
    public void onGetContribution(TeamMemberContributionBean bean) {
        // An empty amount string shows zero_amount. Otherwise it is parsed and floored to two
        // decimals, so "12.349" shows as 12.34.
        mTvTotalContributionAmount.setText(StringUtils.notEmpty(bean.getTotal_amount()) ? formatDecimal(Double.parseDouble(bean.getTotal_amount())) : getString(R.string.zero_amount));
        mTvTodayContributionAmount.setText(StringUtils.notEmpty(bean.getToday_amount()) ? formatDecimal(Double.parseDouble(bean.getToday_amount())) : getString(R.string.zero_amount));
        mTvYestertodayContributionAmount.setText(StringUtils.notEmpty(bean.getYesterday_amount()) ? formatDecimal(Double.parseDouble(bean.getYesterday_amount())) : getString(R.string.zero_amount));
    }

    /**
     * FLOOR rounds toward negative infinity, never up: 1.999 gives "1.99" and -1.001 gives
     * "-1.01". The "0.00" pattern always prints two decimals, so 5 gives "5.00".
     */
    public static String formatDecimal(double n) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setGroupingSize(0);
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        return decimalFormat.format(n);

    }

    private void getBanner() {
        if (mPresenter == null) {
            return;
        }

        mPresenter.getBanner();
    }

    /**
     * 获取Banner图成功
     */
    @Override
    public void onGetBanner(List<BannerBean> bannerBeanList) {
        // A null or empty response empties mBannerList and hides the banner. Otherwise the banner
        // restarts with the new images.
        mBannerList.clear();
        if (ListUtils.notEmpty(bannerBeanList)) {
            mBannerList.addAll(bannerBeanList);
        }
        if (ListUtils.notEmpty(mBannerList)) {
            mBanner.setVisibility(View.VISIBLE);
            mBanner.setImages(mBannerList).start();
        } else {
            mBanner.setVisibility(View.GONE);
            mBanner.update(mBannerList);
        }
    }

    /**
     * With no presenter, a pull-refresh is ended here so its spinner does not hang.
     */
    private void getMakeMoneySkillImage(boolean isShowLoadingDialog, boolean isRefresh) {
        if (mPresenter == null) {
            if (isRefresh) {
                mSrl.finishRefresh(true);
            }
            return;
        }
        mIsShowLoadingDialog = isShowLoadingDialog;
        if (mIsShowLoadingDialog) {
            showLoadingDialog();
        }

        // The key asks for the setting that onGetMakeMoneySkillImage reads back from
        // getMake_money_setting.
        mPresenter.getMakeMoneySkillImage("make_money_setting");
    }

    @Override
    public void onGetMakeMoneySkillImage(boolean isSuccess, TeamMemberMakeMoneySkillBean bean) {
        // On failure the list is still cleared, so the skill tab shows only the header.
        if (mIsShowLoadingDialog) {
            hideLoadingDialog();
        } else {
            mSrl.finishRefresh(true);
        }

        mDatas.clear();

        // Builds a single row. TYPE_MAKE_NONE is used when is_show is "0", and TYPE_MAKE_MONEY
        // otherwise or when no setting comes back.
        if (isSuccess) {
            FriendBean.ListBean.DataBean dataBean = new FriendBean.ListBean.DataBean();
            if (bean.getMake_money_setting() != null) {
                // 1 显示，0不显示
                if ("0".equals(bean.getMake_money_setting().getIs_show())) {
                    dataBean.setItemType(FriendMemberAdapter.TYPE_MAKE_NONE);
                } else {
                    dataBean.setItemType(FriendMemberAdapter.TYPE_MAKE_MONEY);
                }
                // A null setting leaves the row without an image path.
                dataBean.setPath(bean.getMake_money_setting().getMoney_skill_pic());
            } else {
                dataBean.setItemType(FriendMemberAdapter.TYPE_MAKE_MONEY);
            }
            mDatas.add(dataBean);
            mAdapter.setNewData(mDatas);
        }
        mAdapter.notifyDataSetChanged();
    }


    /**
     * @param isShowLoadingDialog 是否显示加载框
     * @param isRefresh           下拉刷新
     * @param isLoadMore          加载更多
     */
    private void getFriends(boolean isShowLoadingDialog, boolean isRefresh, boolean isLoadMore) {
        if (mPresenter == null) {
            if (isRefresh) {
                mSrl.finishRefresh(true);
            }
            if (isLoadMore) {
                mAdapter.loadMoreFail();
            }
            return;
        }
        mIsShowLoadingDialog = isShowLoadingDialog;
        if (mIsShowLoadingDialog) {
            mPage = 1;
            showLoadingDialog();
        }

        if (isRefresh) {
            mIsFriendNextPage = false;
            mPage = 1;
        }

        if (isLoadMore) {
            mIsFriendNextPage = true;
            // The page number is incremented before the request. A failed load-more rolls it back.
            mPage++;
            mSrl.setEnableRefresh(true);
        }

        // Today's date is sent as yyyy-MM-dd. Calendar.MONTH is zero-based, so a raw month of 2
        // becomes "3" and is then padded to "03". Day 5 likewise becomes "05".
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        //获取当前月(获取的月份为0-11，所以需要+1)
        String month = (calendar.get(Calendar.MONTH) + 1) + "";
        //获取当前日(1-31)
        String day = calendar.get(Calendar.DATE) + "";
        if (month.length() == 1) {
            month = "0" + month;
        }
        if (day.length() == 1) {
            day = "0" + day;
        }
        mPresenter.getFriends(year + "-" + month + "-" + day, "1", "", mPage);
    }

    @Override
    public void onGetFriends(boolean isSuccess, FriendBean friendBean) {
        if (isSuccess) {
            List<FriendBean.ListBean.DataBean> list = new ArrayList<>();
            if (friendBean != null && friendBean.getList() != null) {
                list = friendBean.getList().getData();
            }
            if (mIsShowLoadingDialog) {
                hideLoadingDialog();
            } else {
                mSrl.finishRefresh(true);
            }

            //title
            if ("1".equals(friendBean.getIsShowFriends())) {
                for (FriendBean.ListBean.DataBean data : list) {
                    //itemType
                    data.setItemType(FriendMemberAdapter.TYPE_FRIEND);
                }

                if (!mIsFriendNextPage) {
                    mDatas.clear();
                }
                mDatas.addAll(list);
                //空数据&下拉刷新
                if (mDatas.isEmpty()) {
                    FriendBean.ListBean.DataBean dataBean = new FriendBean.ListBean.DataBean();
                    dataBean.setItemType(FriendMemberAdapter.TYPE_EMPTY_FRIENDS);
                    mDatas.add(dataBean);
                    mAdapter.setNewData(mDatas);
                    mAdapter.loadMoreEnd();
                } else {//有数据
                    if (mIsFriendNextPage) {
                        //加载更多数据
                        mAdapter.setNewData(mDatas);
                        // An empty page ends paging. For example, if page 2 returns nothing, the
                        // page-1 rows stay and the footer shows its end state.
                        if (list.isEmpty()) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    } else {
                        mAdapter.setNewData(mDatas);
                        //下拉刷新
                        mAdapter.loadMoreComplete();
                    }
                }
            } else {
                // When friends are hidden, a refresh or first load shows a single TYPE_MAKE_NONE row, and
                // paging is ended.
                if (!mIsFriendNextPage) {
                    mDatas.clear();
                }
                FriendBean.ListBean.DataBean dataBean = new FriendBean.ListBean.DataBean();
                dataBean.setItemType(FriendMemberAdapter.TYPE_MAKE_NONE);
                mDatas.add(dataBean);
                mAdapter.setNewData(mDatas);
                mAdapter.loadMoreEnd();
            }
        } else {
            // A failed first page or refresh leaves the current rows in place. Only a load-more
            // failure rolls the page back.
            if (mIsShowLoadingDialog) {
                hideLoadingDialog();
            } else {
                mSrl.finishRefresh(true);
            }
            if (mIsFriendNextPage) {
                // The footer offers a retry of the same page.
                mPage--;
                mAdapter.loadMoreFail();
            }
        }
    }

    /**
     * 展示“引导分享”对话框
     */
    private void showInviteDialog() {
        InviteDialogFragment2.actionShow(getChildFragmentManager());
    }

    /**
     * The loading dialog opened here is closed in onInvite for a copy or a failure, or in
     * onGetWxAppId for WeChat shares.
     */
    private void invite(int inviteType) {
        if (mPresenter == null) {
            return;
        }
        mInviteType = inviteType;

        showLoadingDialog();
        mPresenter.invite(inviteType);
    }

    /**
     * 获取邀请信息
     *
     * @param bean
     */
    @Override
    public void onInvite(boolean isSuccess, InviteBean bean) {
        // Types 1 and 3 need the WeChat app id before sharing, so the dialog stays open across
        // that second request.
        if (isSuccess) {
            mInviteBean = bean;
            String inviteContentLink = mInviteBean.getInviteContentLink();

            switch (mInviteType) {
                //分享给朋友
                //分享到朋友圈
                case 1:
                case 3:
                    getWxAppId();
                    break;
                //复制链接
                case 4:
                    hideLoadingDialog();
                    // The prompt to open WeChat appears only if the copy to the clipboard
                    // succeeded.
                    if (ClipboardUtils.copyTextToClipboard(mActivity, inviteContentLink)) {
                        CommonDialogFragment2.actionShow(getChildFragmentManager(), "永久链接复制成功，发送给好友，在浏览器打开即可", null, "取消", "去微信", new CommonDialogFragment2.OnPositiveClickListener() {
                            @Override
                            public void onClick() {
                                ActivityManagers.startWeChat(mActivity);
                            }
                        });
                    }
                    break;
            }
        } else {
            hideLoadingDialog();
        }
    }

    /**
     * 获取微信AppId
     */
    private void getWxAppId() {
        if (mPresenter == null) {
            return;
        }

        mPresenter.getWxAppId();
    }

    /**
     * 获取微信AppId
     *
     * @param bean
     */
    @Override
    public void onGetWxAppId(boolean isSuccess, WXAppIdBean bean) {
        // The dialog is hidden whatever the result. On failure nothing is shared.
        hideLoadingDialog();
        if (isSuccess) {
            shareWebpageToWx(bean);
        }
    }

    /**
     * 分享到微信
     *
     * @param bean
     */
    private void shareWebpageToWx(WXAppIdBean bean) {
        // For moments (type 3), ThirdAppUtils may call for a dialog built from the app-id
        // response, and that dialog is shown instead of sharing.
        boolean isShowThirdAppDialogBeforeShare2Moments = ((mInviteType == 3) && (ThirdAppUtils.isShowThirdAppDialogBeforeShare2Moments(mActivity, bean)));
        if (isShowThirdAppDialogBeforeShare2Moments) {
            ThirdAppDialogFragment.actionShow(getChildFragmentManager(), bean.getTitle(), bean.getSubtitle(), bean.getPrecautions_title(), bean.getPrecautions_content(), bean.getCircle());
        } else {
            if (mInviteBean != null) {
                String url = mInviteBean.getUrl();
                String inviteTitle = mInviteBean.getInvite_title();
                String inviteDesc = mInviteBean.getInvite_desc();
                String inviteIcon = mInviteBean.getInvite_icon();

                // Type 1 uses scene 0 and type 3 uses scene 1. The same value goes both to
                // WxUtils.getInstance and to the share call.
                int shareScene = 0;
                switch (mInviteType) {
                    case 1:
                        shareScene = 0;
                        break;
                    case 3:
                        shareScene = 1;
                        break;
                    default:
                        break;
                }
                //微信分享链接分享文案和分享描述不能同时为空，且两项配置其中一项即可
                if ((mInviteType == 1) && ((inviteTitle == null || inviteTitle.isEmpty()) && (inviteDesc == null || inviteDesc.isEmpty()))) {
                    ToastUtil.showToast(getActivity(), "不可以分享空消息!");
                    return;
                }
                WxUtils.getInstance(bean, shareScene).shareWebpageToWx(url, inviteTitle, inviteDesc, inviteIcon, shareScene);
            }
        }
    }
}
