/*
 * Runs the withdrawal screen. A pull-to-refresh sends four presenter requests: amount options,
 * income, payment methods and notes. Each callback fills its own part of the view and caches ids,
 * account names and the mobile number in fields. Click handlers read those fields to select a
 * method, open bind or change-bind screens, or submit a withdrawal. WeChat binding returns through
 * an EventBus WXEntryEvent that carries an auth code, and successful bindings and withdrawals post
 * events so other screens can refresh.
 */
package com.norvizo.zdm.ui.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseMvpFragment;
import com.norvizo.zdm.bean.MineIncomeBean;
import com.norvizo.zdm.bean.PayTypeBean;
import com.norvizo.zdm.bean.WithDrawInfo;
import com.norvizo.zdm.bean.WithdrawBean;
import com.norvizo.zdm.dialog.CommonDialogFragment;
import com.norvizo.zdm.event.ChangeWxBindEvent;
import com.norvizo.zdm.event.WXEntryEvent;
import com.norvizo.zdm.event.WithdrawSuccessEvent;
import com.norvizo.zdm.ui.withdrawbindalipay.BindAlipayActivity;
import com.norvizo.zdm.ui.withdrawbindmobile.BindPhoneActivity;
import com.norvizo.zdm.ui.withdrawrecord.WithdrawRecordActivity;
import com.norvizo.zdm.util.ActivityManagers;
import com.norvizo.zdm.util.ClipboardUtils;
import com.norvizo.zdm.util.ListUtils;
import com.norvizo.zdm.util.ScreenUtils;
import com.norvizo.zdm.util.StringUtils;
import com.norvizo.zdm.util.ViewUtils;
import com.norvizo.zdm.widget.recyclerview.layoutmanager.WrapGridLayoutManager;
import com.norvizo.zdm.wx.WxUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawFragment extends BaseMvpFragment<WithdrawPresenter, WithdrawModel> implements WithdrawContract.IView, View.OnClickListener {


    @BindView(R.id.tv_action_bar_title)
    TextView mTvActionBarTitle;
    @BindView(R.id.tv_action_bar_right)
    TextView mTvActionBarRight;
    @BindView(R.id.tv_withdraw_balance)
    TextView mTvBalance;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.cl_withdraw_method_alipay)
    ConstraintLayout mClAlipay;
    @BindView(R.id.tv_withdraw_method_alipay_unbind)
    TextView mTvAlipayUnbind;
    @BindView(R.id.tv_withdraw_method_alipay)
    TextView mTvAlipay;
    @BindView(R.id.ll_withdraw_method_alipay_bind_info)
    LinearLayout mLlAlipayBindInfo;
    @BindView(R.id.tv_withdraw_method_alipay_bind_info)
    TextView mTvAlipayBindInfo;
    @BindView(R.id.tv_withdraw_method_alipay_change_bind)
    TextView mTvAlipayChangeBind;
    @BindView(R.id.cl_withdraw_method_wechat)
    ConstraintLayout mClWeChat;
    @BindView(R.id.tv_withdraw_method_wechat_unbind)
    TextView mTvWeChatUnbind;
    @BindView(R.id.tv_withdraw_method_wechat)
    TextView mTvWeChat;
    @BindView(R.id.ll_withdraw_method_wechat_bind_info)
    LinearLayout mLlWeChatBindInfo;
    @BindView(R.id.tv_withdraw_method_wechat_bind_info)
    TextView mTvWeChatBindInfo;
    @BindView(R.id.tv_withdraw_method_wechat_change_bind)
    TextView mTvWeChatChangeBind;
    @BindView(R.id.tv_withdraw_confirm)
    TextView mTvConfirm;
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tv_withdraw_notes)
    TextView mTvNotes;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.tv_customer_service)
    TextView mTvCustomerService;
    @BindView(R.id.tv_withdraw_method_unbind)
    TextView mTvUnbind;

    /**
     * Stays empty until getPayType sees an Alipay record; a non-empty value means bound and makes
     * a tap on the Alipay card select it instead of opening the bind screen.
     */
    private String mAlipayAccount = "";
    private String mAlipayId = "";
    /**
     * Filled by getPayType from the WeChat record; a non-empty value means WeChat is bound.
     */
    private String mWeChatNickname;
    private String mWeChatId;
    /**
     * Holds the same text as amount; it gates withdraw() and is passed to the result screen, while
     * amount and money_id go into the request.
     */
    private String mSelectedWithdrawAmount;
    /**
     * Id of the selected payment method, copied from mAlipayId or mWeChatId and written only
     * through setWithdrawMethodSelected.
     */
    private String withdrawal_mode_id;
    private String amount;
    private int money_id;

    private WithdrawAmountAdapter mAmountAdapter;
    /**
     * Shared with mAmountAdapter, so onGetData clears and refills this same list in place instead
     * of replacing it.
     */
    private List<WithdrawBean> mAmountList = new ArrayList<>();
    private WithDrawInfo mWithDrawInfo;
    /**
     * Mobile number from the income response; mMobileHide holds its last four characters for the
     * change-WeChat verification screen.
     */
    private String mMobile = "";
    private String mMobileHide = "";

    public static WithdrawFragment newInstance() {
        return new WithdrawFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so WXEntryEvent can arrive while
        // the fragment is off screen; mHandleWxEntry filters that case.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_withdraw;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Sizes the spacer view to the status bar height so the custom action bar sits below it.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(mActivity);
        ViewUtils.setHeight(mViewStatusBar, statusBarHeight);

        mTvActionBarRight.setOnClickListener(this);
        mClAlipay.setOnClickListener(this);
        mTvAlipayChangeBind.setOnClickListener(this);
        mClWeChat.setOnClickListener(this);
        mTvWeChatChangeBind.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        view.findViewById(R.id.btn_copy_customer_service).setOnClickListener(this);
        // Each refresh reloads all four data sets; initData starts the first load through
        // autoRefresh.
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });

        initAmountRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mTvActionBarTitle.setText(R.string.withdraw_title);
        mTvActionBarRight.setVisibility(View.VISIBLE);
        mTvActionBarRight.setText(R.string.withdraw_record_title);
        // autoRefresh shows the header and fires onRefresh, which performs the first load.
        mSrl.autoRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled bind screen changes nothing, so nothing is reloaded.
        if (resultCode != Activity.RESULT_OK)
            return;

        // 1001 comes back from the Alipay bind screens and 1002 from the phone-binding screen
        // opened by showBindMobileDialog; 1003 also posts ChangeWxBindEvent so other screens pick
        // up the new WeChat binding.
        switch (requestCode) {
            case 1001:
            case 1002:
                getData();
                break;
            case 1003:
                getData();
                EventBus.getDefault().post(new ChangeWxBindEvent());
                showToast("微信绑定成功");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_copy_customer_service:
                copyWxIdToClipboard();
                break;
            case R.id.tv_action_bar_right:
                startActivity(WithdrawRecordActivity.class);
                break;
            case R.id.cl_withdraw_method_alipay:
                // When Alipay is bound, the tap selects it and shows its notes. When it is
                // unbound, the tap opens the bind screen in add mode, and a successful result
                // (1001) reloads everything.
                if (StringUtils.notEmpty(mAlipayAccount)) {
                    setWithdrawMethodSelected(mAlipayId);

                    // The notes change only when the settings include Alipay text; otherwise the
                    // current notes stay.
                    if (mWithDrawInfo != null && mWithDrawInfo.getMatter_setting() != null && mWithDrawInfo.getMatter_setting().getAlipay_matter()!=null) {
                        mTvNotes.setText(mWithDrawInfo.getMatter_setting().getAlipay_matter());
                    }
                } else {
                    Intent intent = new Intent(mActivity, BindAlipayActivity.class);
                    intent.putExtra("type", "add");
                    startActivityForResult(intent, 1001);
                }
                break;
            case R.id.cl_withdraw_method_wechat:
                // When WeChat is unbound, the tap starts WeChat login, and the auth code comes
                // back through onWXEntryEvent.
                if (StringUtils.notEmpty(mWeChatNickname)) {
                    setWithdrawMethodSelected(mWeChatId);

                    if (mWithDrawInfo != null && mWithDrawInfo.getMatter_setting() != null && mWithDrawInfo.getMatter_setting().getWechat_matter()!=null) {
                        mTvNotes.setText(mWithDrawInfo.getMatter_setting().getWechat_matter());
                    }
                } else
                    requestWXLogin();
                break;
            case R.id.tv_withdraw_method_alipay_change_bind:
                // Change mode also passes the current Alipay id so the bind screen knows which
                // record to replace.
                Intent intent = new Intent(mActivity, BindAlipayActivity.class);
                intent.putExtra("type", "change");
                intent.putExtra("id", mAlipayId);
                startActivityForResult(intent, 1001);
                break;
            case R.id.tv_withdraw_method_wechat_change_bind:
                // With a phone on file, changing WeChat goes through a verification screen.
                // mHandleWxEntry is cleared first so a WXEntryEvent posted while that screen is in
                // front is not bound here; onResume turns handling back on.
                if (StringUtils.notEmpty(mMobile)) {
                    mHandleWxEntry = false;
                    ActivityManagers.startChangeWxBindVerifyForResult(this, mMobile, mMobileHide);
                } else {
                    // Without a phone, a confirmation dialog leads straight to WeChat login.
                    showChangeWxBindDialog();
                }
                break;
            case R.id.tv_withdraw_confirm:
                withdraw();
                break;
        }
    }

    /**
     * 把客服微信号复制到剪贴板
     */
    private void copyWxIdToClipboard() {
        // The tag holds the bare customer-service id and is set only by a successful withDrawInfo,
        // so before that load the button does nothing.
        if (mTvCustomerService.getTag() == null)
            return;

        // 复制微信号到剪贴板
        ClipboardUtils.copyTextToClipboard(mActivity, mTvCustomerService.getTag().toString());
        // Toast提示
        showToast(R.string.login_toast_copy_wxid_to_clipboard);
    }

    private void initAmountRecyclerView() {
        // Lays the amount options out three per row.
        WrapGridLayoutManager layoutManager = new WrapGridLayoutManager(mActivity, 3);
        mRv.setLayoutManager(layoutManager);
        mAmountAdapter = new WithdrawAmountAdapter(mAmountList);
        mAmountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a click position beyond the current list, for example while the
                // list is being refilled.
                if (ListUtils.notEmpty(mAmountList) && mAmountList.size() > position) {
                    mSelectedWithdrawAmount = mAmountList.get(position).getAmount();
                    money_id = mAmountList.get(position).getId();
                    amount = mAmountList.get(position).getAmount();
                    // Every flag is rewritten so exactly one item is selected, then a full redraw
                    // updates both the old and the new cell.
                    for (int i = 0; i < mAmountList.size(); i++)
                        mAmountList.get(i).setSelected(i == position);
                    mAmountAdapter.notifyDataSetChanged();
                }
            }
        });
        mRv.setAdapter(mAmountAdapter);
    }

    /**
     * 设置提现方式选中状态
     */
    private void setWithdrawMethodSelected(String withdrawal_mode_id) {
        // The id is checked against both cached ids. The matching card gets the selected
        // background, white title and visible bind info, and the other card returns to normal with
        // its bind info INVISIBLE, so the layout keeps its size.
        this.withdrawal_mode_id = withdrawal_mode_id;
        mClAlipay.setBackgroundResource(withdrawal_mode_id == mAlipayId ?
                R.drawable.shape_withdraw_method_item_selected_left_round : R.drawable.shape_withdraw_method_item_normal_left_round);
        mTvAlipay.setTextColor(ContextCompat.getColor(mActivity, withdrawal_mode_id == mAlipayId ? R.color.white : R.color.colorAccent));
        mLlAlipayBindInfo.setVisibility(withdrawal_mode_id == mAlipayId ? View.VISIBLE : View.INVISIBLE);

        mClWeChat.setBackgroundResource(withdrawal_mode_id == mWeChatId ?
                R.drawable.shape_withdraw_method_item_selected_right_round : R.drawable.shape_withdraw_method_item_normal_right_round);
        mTvWeChat.setTextColor(ContextCompat.getColor(mActivity, withdrawal_mode_id == mWeChatId ? R.color.white : R.color.colorAccent));
        mLlWeChatBindInfo.setVisibility(withdrawal_mode_id == mWeChatId ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 获取数据，加载完成后更新界面
     */
    private void getData() {
        // The presenter may not be attached yet, and then the refresh does nothing.
        if (mPresenter == null)
            return;
        // The requests go out one after another without waiting; each result updates only its own
        // part of the screen through its own callback.
        mPresenter.getData();
        mPresenter.getIncome();
        mPresenter.getPayType();
        mPresenter.withDrawInfo("matter_setting");
    }

    @Override
    public void onGetData(boolean isSuccess, List<WithdrawBean> list) {
        // Only this callback stops the refresh indicator, so the spinner ends when the amount
        // options return, whatever the other requests are doing.
        mSrl.finishRefresh(isSuccess);
        if (isSuccess) {
            // On failure the old options and selection are kept.
            mAmountList.clear();
            if (ListUtils.notEmpty(list)) {
                mAmountList.addAll(list);
                // The first option is preselected, and its amount and id become the values a
                // withdrawal will send unless the user taps another cell.
                mAmountList.get(0).setSelected(true);
                mSelectedWithdrawAmount = mAmountList.get(0).getAmount();
                money_id = mAmountList.get(0).getId();
                amount = mAmountList.get(0).getAmount();
            }

            mAmountAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更换绑定的微信
     */
    private void showChangeWxBindDialog() {
        // The dialog appears only when a WeChat nickname is cached; confirming starts WeChat
        // login, whose code arrives through onWXEntryEvent.
        if (StringUtils.notEmpty(mWeChatNickname)) {
            CommonDialogFragment.actionShow(getChildFragmentManager(), "更换微信",
                    "你确认更新当前绑定的微信“" + mWeChatNickname + "”？", "以后再说", "确认更换", new CommonDialogFragment.OnClickListener() {
                        @Override
                        public void onPositiveClick() {
                            requestWXLogin();
                        }
                    });
        }
    }

    private void requestWXLogin() {
        WxUtils.getInstance().login();
    }

    /**
     * False until the first onResume, and cleared again before the change-bind verification screen
     * opens, so WXEntryEvents are bound only while this fragment is handling them.
     */
    private boolean mHandleWxEntry = false;

    @Override
    public void onResume() {
        super.onResume();
        mHandleWxEntry = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXEntryEvent(WXEntryEvent event) {
        // Drops events that arrive while handling is off.
        if (!mHandleWxEntry) return;
        bindWx(event.getCode());
    }

    /**
     * 绑定微信
     */
    private void bindWx(String code) {
        if (mPresenter == null)
            return;

        // The loading dialog is closed by onBindWx, and notBindPhone also hides it.
        showLoadingDialog();
        mPresenter.bindWx(code);
    }

    @Override
    public void onBindWx(boolean isSuccess, String msg) {
        hideLoadingDialog();
        // After a successful bind, other screens are notified and all data is reloaded so the
        // WeChat card shows the new nickname; a failure only closes the dialog.
        if (isSuccess) {
            showToast("微信绑定成功");
            // 微信绑定成功，通知页面
            EventBus.getDefault().post(new ChangeWxBindEvent());
            getData();
        }
    }

    /**
     * 提示用户绑定手机号
     */
    private void showBindMobileDialog() {
        // A successful phone binding returns with request code 1002, which reloads the screen
        // data.
        CommonDialogFragment.actionShow(getChildFragmentManager(), "绑定手机号",
                "为了您的账号安全，请绑定手机号", "以后再说", "去绑定",
                () -> startActivityForResult(BindPhoneActivity.class, 1002));
    }

    /**
     * 提现
     */
    private void withdraw() {
        // Checks run in order: an amount must be selected first, then a payment method. The method
        // stays empty when neither account is bound, because getPayType selects nothing in that
        // case.
        if (StringUtils.isEmpty(mSelectedWithdrawAmount)) {
            showToast("请选择金额");
            return;
        }

        if (StringUtils.isEmpty(withdrawal_mode_id)) {
            showToast("请选择提现方式");
            return;
        }

        if (mPresenter == null)
            return;

        showLoadingDialog();
        // The loading dialog is closed by onWithdraw, or by notBindPhone when the server reports
        // that no phone is bound.
        mPresenter.withdraw(withdrawal_mode_id, amount, money_id);
    }

    @Override
    public void onWithdraw(boolean isSuccess, String msg) {
        hideLoadingDialog();
        // On success the server message is shown, a WithdrawSuccessEvent is broadcast, the result
        // screen opens with the selected amount, and a reload refreshes the balance and options.
        if (isSuccess) {
            showToast(msg);
            EventBus.getDefault().post(new WithdrawSuccessEvent());
            ActivityManagers.startWithdrawResult(mActivity, mSelectedWithdrawAmount);
            getData();
        }
    }

    @Override
    public void withDrawInfo(boolean isSuccess, WithDrawInfo withDrawInfo) {
        // The value is stored even when the request fails, so the click handlers check it for null
        // before reading notes.
        mWithDrawInfo = withDrawInfo;
        if (isSuccess) {
            // Missing WeChat notes end the update, so the customer-service label and tag are not
            // set either.
            if (withDrawInfo.getMatter_setting() == null || withDrawInfo.getMatter_setting().getWechat_matter() == null) {
                return;
            }

            // WeChat notes are shown by default; tapping a bound card shows that method's notes
            // instead.
            mTvNotes.setText(withDrawInfo.getMatter_setting().getWechat_matter());
            mTvCustomerService.setText("客服微信:" + withDrawInfo.getMatter_setting().getCustomer_service());
            // The text adds a label prefix, while the tag keeps the bare id that
            // copyWxIdToClipboard copies.
            mTvCustomerService.setTag(withDrawInfo.getMatter_setting().getCustomer_service());
        }
    }

    @Override
    public void getPayType(boolean isSuccess, PayTypeBean bean) {
        if (isSuccess) {
            // A missing section leaves the previously cached account and id in place.
            if (bean.getAlipay() != null) {
                mAlipayAccount = bean.getAlipay().getAccount();
                mAlipayId = bean.getAlipay().getId();
            }

            if (bean.getWechat() != null) {
                mWeChatNickname = bean.getWechat().getAccount();
                mWeChatId = bean.getWechat().getId();
            }

            // Both cards become visible only after the first successful pay-type load.
            mClAlipay.setVisibility(View.VISIBLE);
            mClWeChat.setVisibility(View.VISIBLE);

            ViewUtils.setIsVisible(mTvAlipayUnbind, StringUtils.isEmpty(mAlipayAccount));
            mTvAlipayBindInfo.setText(StringUtils.isEmpty(mAlipayAccount) ? getString(R.string.withdraw_bind_info_alipay_unbind) :
                    getString(R.string.withdraw_placeholder_alipay_account, mAlipayAccount));
            ViewUtils.setIsVisible(mTvAlipayChangeBind, StringUtils.notEmpty(mAlipayAccount));

            ViewUtils.setIsVisible(mTvWeChatUnbind, StringUtils.isEmpty(mWeChatNickname));
            mTvWeChatBindInfo.setText(StringUtils.isEmpty(mWeChatNickname) ? getString(R.string.withdraw_bind_info_wechat_unbind) :
                    getString(R.string.withdraw_placeholder_wechat_nickname, mWeChatNickname));
            ViewUtils.setIsVisible(mTvWeChatChangeBind, StringUtils.notEmpty(mWeChatNickname));

            // The general unbound hint shows only when neither Alipay nor WeChat is bound.
            ViewUtils.setIsVisible(mTvUnbind, StringUtils.isEmpty(mAlipayAccount) && StringUtils.isEmpty(mWeChatNickname));

            // Picks the default method: WeChat when both are bound, otherwise whichever one is
            // bound. Nothing is selected when neither is bound.
            if (StringUtils.notEmpty(mAlipayAccount) && StringUtils.notEmpty(mWeChatNickname)) {
                setWithdrawMethodSelected(mWeChatId);

            } else if (StringUtils.notEmpty(mAlipayAccount) && StringUtils.isEmpty(mWeChatNickname)) {
                setWithdrawMethodSelected(mAlipayId);

            } else if (StringUtils.isEmpty(mAlipayAccount) && StringUtils.notEmpty(mWeChatNickname))
                setWithdrawMethodSelected(mWeChatId);
        }
    }

    @Override
    public void onGetIncome(MineIncomeBean bean) {
        // The balance string is parsed and cut to two decimals, for example "12.349" becomes
        // "12.34"; an empty balance shows the zero-amount string.
        mTvBalance.setText(StringUtils.notEmpty(bean.getBalance()) ?
                formatDecimal(Double.parseDouble(bean.getBalance())) : getString(R.string.zero_amount));
        mMobile = bean.getMobile();
        if (mMobile != null && !mMobile.isEmpty()) {
            // Keeps the last four characters, so "13800001234" gives "1234".
            mMobileHide = mMobile.substring(mMobile.length() - 4);
        }
    }

    /**
     * The 0.00 pattern always prints two decimals. FLOOR truncates toward negative infinity
     * instead of rounding, so 12.349 gives "12.34", 5 gives "5.00" and -1.231 gives "-1.24".
     */
    public static String formatDecimal(double decimal) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setGroupingSize(0);
        // 截取，不四舍五入
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        return decimalFormat.format(decimal);
    }

    @Override
    public void notBindPhone() {
        // Closes the dialog opened by withdraw or bindWx, because the request ended without its
        // normal callback.
        hideLoadingDialog();

        // Prompts for phone binding only when no mobile was cached from the income response.
        if (StringUtils.isEmpty(mMobile))
            showBindMobileDialog();
    }
}
