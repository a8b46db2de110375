/*
 * Shows the user's profile and income page and keeps it current. On first display and on each
 * pull-to-refresh it asks the presenter for income and master info, and the presenter answers
 * through onGetIncome, onGetMyMasterInfo and onLogout. The last successful income response is
 * cached in mMemberInfoBean and reused by the password, settings, invite-code and customer-service
 * handlers. EventBus events posted elsewhere re-request income or master info. A confirmed logout
 * or an invalid login clears the token and push alias, finishes the host activity and posts a
 * LogoutEvent.
 */
package com.norvizo.zdm.ui.mainmine2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseMvpFragment;
import com.norvizo.zdm.bean.MineIncomeBean;
import com.norvizo.zdm.bean.MyMasterInfoBean;
import com.norvizo.zdm.bean.SwitchLoginBean;
import com.norvizo.zdm.dialog.CommonDialogFragment;
import com.norvizo.zdm.event.BindMasterEvent;
import com.norvizo.zdm.event.ChangeWxBindEvent;
import com.norvizo.zdm.event.LogoutEvent;
import com.norvizo.zdm.event.UpdateMineIncomeEvent;
import com.norvizo.zdm.event.WithdrawSuccessEvent;
import com.norvizo.zdm.jpush.JPushHelper;
import com.norvizo.zdm.ui.login.LoginActivity;
import com.norvizo.zdm.ui.settings.SettingsActivity;
import com.norvizo.zdm.ui.withdrawrecord.WithdrawRecordActivity;
import com.norvizo.zdm.util.ActivityManagers;
import com.norvizo.zdm.util.ActivityUtils;
import com.norvizo.zdm.util.ClipboardUtils;
import com.norvizo.zdm.util.ImageLoader;
import com.norvizo.zdm.util.LoginUtils;
import com.norvizo.zdm.util.PermissionsUtils;
import com.norvizo.zdm.util.ScreenUtils;
import com.norvizo.zdm.util.SpUtils;
import com.norvizo.zdm.util.StringUtils;
import com.norvizo.zdm.util.ViewUtils;
import com.m7.imkfsdk.KfStartHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment2 extends BaseMvpFragment<MinePresente2, MineModel2> implements MineContract2.IView, View.OnClickListener {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.iv_mine_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_mine_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_mine_invite_code)
    TextView mTvInviteCode;
    @BindView(R.id.tv_mine_id)
    TextView mTvId;
    @BindView(R.id.tv_mine_total_income_amount)
    TextView mTvTotalIncomeAmount;
    @BindView(R.id.tv_mine_today_income_amount)
    TextView mTvTodayIncomeAmount;
    @BindView(R.id.tv_mine_yestertoday_income_amount)
    TextView mTvYestertodayIncomeAmount;
    @BindView(R.id.tv_mine_balance_amount)
    TextView mTvBalanceAmount;
    @BindView(R.id.tv_mine_income_trend)
    TextView mTvIncomeTrend;
    @BindView(R.id.tv_mine_faq)
    LinearLayout mTvFaq;
    @BindView(R.id.tv_mine_customer_service)
    LinearLayout mTvCustomerService;
    @BindView(R.id.tv_mine_settings)
    LinearLayout mTvSettings;
    @BindView(R.id.layout_change_password)
    View mLayoutChangePassword;

    /**
     * Last income response that arrived with data; it stays null until the first success and keeps
     * its old value when a later request fails, so every handler below null-checks it.
     */
    private MineIncomeBean mMemberInfoBean;
    /**
     * Request code for the invite-code input screen; onActivityResult reloads master info only
     * when that screen returns RESULT_OK.
     */
    private final int TO_INPUT_INVITE_CODE = 1000;

    public static MineFragment2 newInstance() {
        return new MineFragment2();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_mine;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscriptions below stay active
        // from creation to destruction rather than only while the page is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Withdrawal and the two events below change balance or income, so each refetches income only
     * and leaves master info as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawSuccessEvent(WithdrawSuccessEvent event) {
        getIncome();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeWxBindEvent(ChangeWxBindEvent event) {
        getIncome();
    }

    /**
     * A claimed task reward (posted by the task center) changes the income too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMineIncomeEvent(UpdateMineIncomeEvent event) {
        getIncome();
    }

    /**
     * Binding a master only affects master info, so income is not refetched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindMasterEvent(BindMasterEvent event) {
        getMyMasterInfo();
    }

    /**
     * A login switch changes the whole account, so both requests are re-run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchLogin(SwitchLoginBean bean){
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TO_INPUT_INVITE_CODE:
                    getMyMasterInfo();
                    break;
            }
        }
    }

    /**
     * Reloads both requests directly, without the pull-to-refresh animation that autoRefresh in
     * initData shows.
     */
    public void refreshData() {
        getData();
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // These seven views are dispatched through onClick below, while the ids listed in @OnClick
        // are dispatched through onViewClick.
        mIvAvatar.setOnClickListener(this);
        mTvNickname.setOnClickListener(this);
        mTvInviteCode.setOnClickListener(this);
        mTvIncomeTrend.setOnClickListener(this);
        mTvFaq.setOnClickListener(this);
        mTvCustomerService.setOnClickListener(this);
        mTvSettings.setOnClickListener(this);
        // Makes the placeholder view as tall as the system status bar so the content starts below
        // it.
        ViewUtils.setHeight(mViewStatusBar, ScreenUtils.getStatusBarHeight());
        // Each pull runs getData; the spinner is stopped only in onGetIncome, so it is the income
        // response, successful or not, that ends a refresh.
        mSrl.setOnRefreshListener(refreshLayout -> {
            getData();
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Starts the refresh programmatically, which fires the listener set in initView, so the
        // first load takes the same path as a manual pull.
        mSrl.autoRefresh();
    }

    @OnClick({R.id.btn_change_password, R.id.btn_logout,
            R.id.layout_mine_total_income_amount, R.id.tv_mine_balance_amount,
            R.id.layout_mine_yestertoday_income, R.id.layout_mine_today_income,
            R.id.tv_mine_income_detail, R.id.tv_mine_withdraw, R.id.tv_mine_withdraw_record})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_change_password:
                // Logged-in users open the change-password screen with the cached mobile, or an
                // empty string if income hasn't loaded or had no mobile; everyone else is sent to
                // login.
                if (LoginUtils.isLogin()) {
                    ActivityManagers.startChangePassword(mActivity,
                            mMemberInfoBean!=null&&mMemberInfoBean.getMobile()!=null?mMemberInfoBean.getMobile():"");
                } else {
                    ActivityUtils.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.btn_logout:
                showLogoutDialog();
                break;
            // Total income, balance and withdraw share the withdraw center; today, yesterday and
            // income detail share the income detail screen.
            case R.id.layout_mine_total_income_amount:
            case R.id.tv_mine_balance_amount:
            case R.id.tv_mine_withdraw:
                ActivityManagers.startWithdrawCenter(mActivity);
                break;
            case R.id.layout_mine_yestertoday_income:
            case R.id.layout_mine_today_income:
            case R.id.tv_mine_income_detail:
                ActivityManagers.startIncomeDetail(mActivity);
                break;
            case R.id.tv_mine_withdraw_record:
                startActivity(WithdrawRecordActivity.class);
                break;
        }
    }

    /**
     * The lambda passed last is what runs logout when the dialog is confirmed.
     */
    private void showLogoutDialog() {
        CommonDialogFragment.actionShow(getChildFragmentManager(),
                "确定退出登录？",
                "取消", "确定", () -> logout());
    }

    private void logout() {
        if (mPresenter == null) {
            return;
        }
        // The loading dialog shown here is hidden in onLogout, which the presenter calls from both
        // its success and error paths.
        showLoadingDialog();
        mPresenter.logout();
    }

    @Override
    public void onLogout(boolean success) {
        hideLoadingDialog();
        // A failed logout request leaves the user logged in and the screen open.
        if (success) {
            actionLogout();
        }
    }

    /**
     * Treated like a successful logout: local login state is cleared without any server request.
     */
    @Override
    public void loginInvalid() {
        actionLogout();
    }

    /**
     * 退出登录后执行的逻辑
     */
    private void actionLogout() {
        // The push alias and token are cleared before the activity finishes and LogoutEvent is
        // posted, so anything reacting to that event runs after the token is gone.
        JPushHelper.setAlias("");
        LoginUtils.deleteToken();
        mActivity.finish();
        EventBus.getDefault().post(new LogoutEvent());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_mine_avatar:
                ActivityManagers.startMyInfo(mActivity);
                break;
            case R.id.tv_mine_customer_service:
                // Customer service opens only when the storage-permission check returns true, and
                // initSdk also needs the cached income data.
                if (PermissionsUtils.getStorgePermission(getActivity())) {
                    initSdk();
                }
                break;
            case R.id.tv_mine_faq:
                ActivityManagers.startFAQ(mActivity);
                break;
            case R.id.tv_mine_income_trend:
                ActivityManagers.startIncomeTrend(mActivity);
                break;
            case R.id.tv_mine_invite_code:
                // Copies only when income has loaded and the invite code is non-empty; otherwise
                // the tap does nothing.
                if (mMemberInfoBean != null&&StringUtils.notEmpty(mMemberInfoBean.getInvite_code())) {
                    ClipboardUtils.copyTextToClipboard(mActivity, mMemberInfoBean.getInvite_code());
                    showToast("邀请码已复制");
                }
                break;
            case R.id.tv_mine_settings: {
                if (LoginUtils.isLogin()) {
                    Intent intent = new Intent(getActivity(), SettingsActivity.class);
                    // The settings screen always receives a "mobile" extra, set to an empty string
                    // when income hasn't loaded or had no mobile.
                    if (mMemberInfoBean != null) {
                        intent.putExtra("mobile",mMemberInfoBean.getMobile()!=null?mMemberInfoBean.getMobile():"");
                    } else {
                        intent.putExtra("mobile","");
                    }
                    startActivity(intent);
                } else {
                    ActivityUtils.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            }
        }
    }

    /**
     * The two requests run independently; neither waits for the other.
     */
    private void getData() {
        getIncome();
        getMyMasterInfo();
    }

    private void getIncome() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getIncome();
    }

    @Override
    public void onGetIncome(boolean success, MineIncomeBean data) {
        // Stopped before the success check so a failed request still ends the pull-to-refresh.
        mSrl.finishRefresh();
        if (success) {
            // A failed response leaves the previous values both on screen and in mMemberInfoBean.
            mMemberInfoBean = data;
            // The change-password row is shown only when the account has a mobile number.
            mLayoutChangePassword.setVisibility(TextUtils.isEmpty(data.getMobile()) ? View.GONE : View.VISIBLE);
            // Each amount string is parsed and floored to two decimals, e.g. "12.349" shows as
            // 12.34; a value StringUtils.notEmpty rejects shows the zero_amount string instead.
            // The yesterday field is filled from transmit_income.
            mTvTotalIncomeAmount.setText(StringUtils.notEmpty(data.getTotal_income()) ? formatDecimal(Double.parseDouble(data.getTotal_income())) : getString(R.string.zero_amount));
            mTvTodayIncomeAmount.setText(StringUtils.notEmpty(data.getToday_income()) ? formatDecimal(Double.parseDouble(data.getToday_income())) : getString(R.string.zero_amount));
            mTvYestertodayIncomeAmount.setText(StringUtils.notEmpty(data.getTransmit_income()) ? formatDecimal(Double.parseDouble(data.getTransmit_income())) : getString(R.string.zero_amount));
            mTvBalanceAmount.setText(StringUtils.notEmpty(data.getBalance()) ? formatDecimal(Double.parseDouble(data.getBalance())) : getString(R.string.zero_amount));
            ImageLoader.load(getContext(),data.getHeadimgurl(), R.mipmap.ic_launcher, mIvAvatar);
            mTvId.setText(getString(R.string.placeholder_member_id, data.getNo()));
            mTvNickname.setText(data.getName());
            mTvInviteCode.setText(getString(R.string.mine_placeholder_invite_code, data.getInvite_code()));
            // The invite code is also persisted through SpUtils under the key "invite_code".
            SpUtils.saveString(mActivity,"invite_code",data.getInvite_code());
        }
    }

    /**
     * 金额保留两位小数，多余的小数位向下舍去
     */
    public static String formatDecimal(double num) {
        // The "0.00" pattern forces at least two decimals and FLOOR rounds toward negative
        // infinity: 5 gives "5.00", 12.349 gives "12.34" and -1.231 gives "-1.24".
        DecimalFormat df = new DecimalFormat("0.00");
        df.setMaximumFractionDigits(2);//设置小数位数，控制格式
        df.setGroupingSize(0);//防止每3位被逗号分隔开
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(num);
    }

    private void getMyMasterInfo() {
        if (mPresenter == null) {
            return;
        }
    }

    @Override
    public void onGetMyMasterInfo(boolean success, MyMasterInfoBean data) {

    }

    /**
     * 初始化客服系统
     */
    private void initSdk() {
        // The chat is opened with the cached name and member number, so before income has loaded
        // the tap does nothing.
        if (mMemberInfoBean == null) {
            return;
        }
        KfStartHelper helper = new KfStartHelper(getActivity());
        helper.initSdkChat("YOUR_KF_ACCESS_ID", mMemberInfoBean.getName(), mMemberInfoBean.getNo());
    }
}
