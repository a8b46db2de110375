/*
 * Drives a withdrawal screen: a refresh loads amounts, balance, bound payout accounts and notes
 * text, the user picks one amount and one payout method (Alipay or WeChat), and confirm sends both
 * to the presenter. Presenter replies arrive through the IView callbacks, which fill the shared
 * fields that record the selected amount, the chosen method id and the bound accounts. Alipay and
 * phone binding run as separate screens whose OK results re-run the refresh. WeChat binding starts
 * a login whose code comes back as a WXEntryEvent over EventBus. The mHandleWxEntry flag, set in
 * onResume and cleared before the rebind verification screen opens, decides whether that code is
 * bound.
 */
package com.norvizo.zdm.ui.withdraw;

import android.content.Intent;
import android.graphics.Typeface;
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
import com.norvizo.zdm.base.BaseMvpActivity;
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
import com.norvizo.zdm.util.DeviceUtils;
import com.norvizo.zdm.util.ListUtils;
import com.norvizo.zdm.util.StringUtils;
import com.norvizo.zdm.util.ViewUtils;
import com.norvizo.zdm.widget.recyclerview.layoutmanager.WrapGridLayoutManager;
import com.norvizo.zdm.wx.WxUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view of its presenter and as the one click listener for every tappable view, told
 * apart by id in onClick.
 */
public class WithdrawActivity extends BaseMvpActivity<WithdrawPresenter, WithdrawModel> implements WithdrawContract.IView, View.OnClickListener {
    @BindView(R.id.tv_action_bar_right)
    TextView mTvActionBarRight;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.tv_withdraw_balance)
    TextView mTvBalance;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.cl_withdraw_method_alipay)
    ConstraintLayout mClAlipay;
    @BindView(R.id.tv_withdraw_method_alipay)
    TextView mTvAlipay;
    @BindView(R.id.tv_withdraw_method_alipay_unbind)
    TextView mTvAlipayUnbind;
    @BindView(R.id.ll_withdraw_method_alipay_bind_info)
    LinearLayout mLlAlipayBindInfo;
    @BindView(R.id.tv_withdraw_method_alipay_bind_info)
    TextView mTvAlipayBindInfo;
    @BindView(R.id.tv_withdraw_method_alipay_change_bind)
    TextView mTvAlipayChangeBind;
    @BindView(R.id.cl_withdraw_method_wechat)
    ConstraintLayout mClWeChat;
    @BindView(R.id.tv_withdraw_method_wechat)
    TextView mTvWeChat;
    @BindView(R.id.tv_withdraw_method_wechat_unbind)
    TextView mTvWeChatUnbind;
    @BindView(R.id.ll_withdraw_method_wechat_bind_info)
    LinearLayout mLlWeChatBindInfo;
    @BindView(R.id.tv_withdraw_method_wechat_bind_info)
    TextView mTvWeChatBindInfo;
    @BindView(R.id.tv_withdraw_method_wechat_change_bind)
    TextView mTvWeChatChangeBind;
    @BindView(R.id.tv_withdraw_method_unbind)
    TextView mTvUnbind;
    @BindView(R.id.tv_withdraw_notes)
    TextView mTvNotes;
    @BindView(R.id.tv_withdraw_confirm)
    TextView mTvConfirm;
    private WithdrawAmountAdapter mAmountAdapter;
    /**
     * Set together with money_id and amount at both selection points; withdraw() tests only this
     * field, while the request sends the other two.
     */
    private String mSelectedWithdrawAmount;
    /**
     * Empty means no Alipay account is bound; getPayType overwrites it only when the response has
     * an Alipay section.
     */
    private String mAlipayAccount = "";
    private String mAlipayId = "";
    /**
     * Stays null until getPayType sees a WeChat section; a null or empty nickname is treated as
     * "not bound".
     */
    private String mWeChatNickname;
    private String mWeChatId;
    /**
     * Id of the chosen payout method, set only by setWithdrawMethodSelected; withdraw() refuses to
     * send while it is null or empty.
     */
    private String withdrawal_mode_id;
    /**
     * The same list object is handed to the adapter, so it is changed in place and must be
     * followed by notifyDataSetChanged.
     */
    private List<WithdrawBean> mAmountList = new ArrayList<>();
    /**
     * Last value passed to withDrawInfo, possibly null; read again when a method card is tapped to
     * swap the notes text.
     */
    private WithDrawInfo mWithDrawInfo;//提现说明
    private int money_id;
    private String amount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration here and unregistration in onDestroy bracket the whole lifetime, so
        // WXEntryEvent is delivered even while paused. mHandleWxEntry decides whether it is acted
        // on.
        super.onCreate(savedInstanceState);
        //注册eventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解注册eventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Filled by onGetIncome; a non-empty value sends the WeChat rebind through phone verification
     * instead of the confirm dialog.
     */
    private String mMobile = "";
    /**
     * Last four characters of mMobile, passed on to the verification screen.
     */
    private String mMobileHide = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. 1001 comes from both Alipay add and change,
        // 1002 from phone binding; all three codes refresh the screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                case 1002:
                    //绑定成功，刷新数据
                    getData();
                    break;
                case 1003:
                    //更换微信绑定
                    getData();
                    EventBus.getDefault().post(new ChangeWxBindEvent());
                    showToast("微信绑定成功");
                    break;
            }
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_withdraw;
    }

    @Override
    public boolean isStatusBarLightMode() {
        // Dark status bar icons are only supported from API 23, so light mode is requested there
        // only.
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public boolean isTranslucentStatusBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        mTvActionBarRight.setOnClickListener(this);
        mClAlipay.setOnClickListener(this);
        mTvAlipayChangeBind.setOnClickListener(this);
        mClWeChat.setOnClickListener(this);
        mTvWeChatChangeBind.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        // Pull-to-refresh and the autoRefresh in initData both end up in getData.
        mSrl.setOnRefreshListener(refreshLayout -> getData());

        //余额
        Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/BEBAS.ttf");
        mTvBalance.setTypeface(typeFace);

        //金额列表
        initAmountRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.withdraw_title);
        mTvActionBarRight.setVisibility(View.VISIBLE);
        mTvActionBarRight.setText(R.string.withdraw_record_title);

        // Starts the first load through the refresh listener, so the spinner is shown and is later
        // closed by onGetData.
        mSrl.autoRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_action_bar_right: {
                //跳转至提现记录
                startActivity(WithdrawRecordActivity.class);
                break;
            }
            case R.id.cl_withdraw_method_alipay: {
                // Whether Alipay counts as bound is judged by the account text, not by its id.
                if (StringUtils.notEmpty(mAlipayAccount)) {
                    //支付宝已绑定，选择支付宝
                    setWithdrawMethodSelected(mAlipayId);
                    if (mWithDrawInfo != null && mWithDrawInfo.getMatter_setting() != null && mWithDrawInfo.getMatter_setting().getAlipay_matter() != null) {
                        mTvNotes.setText(mWithDrawInfo.getMatter_setting().getAlipay_matter());
                    }
                } else {
                    //支付宝未绑定，去绑定
                    Intent intent = new Intent(this, BindAlipayActivity.class);
                    // "add" versus "change" (with the id) tells the bind screen which mode to
                    // open; both return with request code 1001.
                    intent.putExtra("type", "add");
                    startActivityForResult(intent, 1001);
                }
                break;
            }
            case R.id.tv_withdraw_method_wechat_change_bind:
                //更换微信绑定
                //判断用户是否绑定手机号
                if (StringUtils.notEmpty(mMobile)) {
                    mHandleWxEntry = false;
                    ActivityManagers.startChangeWxBindVerifyForResult(mContext, mMobile, mMobileHide);
                } else {
                    showChangeWxBindDialog();
                }
                break;

            case R.id.tv_withdraw_method_alipay_change_bind: {
                //编辑支付宝
                Intent intent = new Intent(this, BindAlipayActivity.class);
                intent.putExtra("type", "change");
                intent.putExtra("id", mAlipayId);
                startActivityForResult(intent, 1001);
                break;
            }
            case R.id.cl_withdraw_method_wechat: {
                if (StringUtils.notEmpty(mWeChatNickname)) {
                    //微信已绑定，选择微信
                    setWithdrawMethodSelected(mWeChatId);
                    if (mWithDrawInfo != null && mWithDrawInfo.getMatter_setting() != null && mWithDrawInfo.getMatter_setting().getWechat_matter() != null) {
                        mTvNotes.setText(mWithDrawInfo.getMatter_setting().getWechat_matter());
                    }
                } else {
                    //微信未绑定，去绑定
                    requestWXLogin();
                }
                break;
            }
            case R.id.tv_withdraw_confirm:
                //确认提现
                withdraw();
                break;
        }
    }

    private void initAmountRecyclerView() {
        // Amounts are laid out three per row.
        WrapGridLayoutManager layoutManager = new WrapGridLayoutManager(mContext, 3);
        mRv.setLayoutManager(layoutManager);
        mAmountAdapter = new WithdrawAmountAdapter(mAmountList);
        mAmountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a click position that is out of range for the current list.
                if (ListUtils.notEmpty(mAmountList) && mAmountList.size() > position) {
                    mSelectedWithdrawAmount = mAmountList.get(position).getAmount();
                    money_id = mAmountList.get(position).getId();
                    amount = mAmountList.get(position).getAmount();
                    // Keeps exactly one item selected: tapping position 2 of four items leaves the
                    // flags as false, false, true, false.
                    for (int i = 0; i < mAmountList.size(); i++) {
                        mAmountList.get(i).setSelected(i == position);
                    }
                    mAmountAdapter.notifyDataSetChanged();
                }
            }
        });
        mRv.setAdapter(mAmountAdapter);


    }

    /**
     * Records the chosen id and restyles both cards. Every call site passes mAlipayId or mWeChatId
     * itself, and the == checks compare against those fields to pick which card looks selected.
     */
    private void setWithdrawMethodSelected(String id) {
        withdrawal_mode_id = id;
        // 支付宝
        mClAlipay.setBackgroundResource(id == mAlipayId ?
                R.drawable.shape_withdraw_amount_item_bg_selected : R.drawable.shape_withdraw_amount_item_bg_normal);
        mTvAlipay.setCompoundDrawablesWithIntrinsicBounds(
                id == mAlipayId ? R.drawable.withdraw_method_alipay_selected : R.drawable.withdraw_method_alipay_normal,
                0, 0, 0);
        mTvAlipay.setTextColor(ContextCompat.getColor(mContext, id == mAlipayId
                ? R.color.white : R.color.color_333333));
        // INVISIBLE rather than GONE keeps the bind-info row's space, so the card does not change
        // size when deselected.
        mLlAlipayBindInfo.setVisibility(id == mAlipayId ? View.VISIBLE : View.INVISIBLE);
        // 微信
        mClWeChat.setBackgroundResource(id == mWeChatId ?
                R.drawable.shape_withdraw_amount_item_bg_selected : R.drawable.shape_withdraw_amount_item_bg_normal);
        mTvWeChat.setCompoundDrawablesWithIntrinsicBounds(id == mWeChatId ?
                        R.drawable.withdraw_method_wechat_selected : R.drawable.withdraw_method_wechat_normal,
                0, 0, 0);
        mTvWeChat.setTextColor(ContextCompat.getColor(mContext, id == mWeChatId
                ? R.color.white : R.color.color_333333));
        mLlWeChatBindInfo.setVisibility(id != mWeChatId ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Fires four independent requests; each answer comes back through its own callback, and only
     * onGetData ends the refresh spinner.
     */
    private void getData() {
        if (mPresenter == null) {
            return;
        }
        //获取提现金额
        mPresenter.getData();
        //获得余额
        mPresenter.getIncome();
        //获取绑定信息
        mPresenter.getPayType();
        //提现说明
        mPresenter.withDrawInfo("matter_setting");
    }

    @Override
    public void onGetData(boolean success, List<WithdrawBean> list) {
        // Called first so the spinner stops whether or not the load succeeded; on failure the old
        // list stays on screen.
        mSrl.finishRefresh(success);
        if (success) {
            mAmountList.clear();
            if (ListUtils.notEmpty(list)) {
                mAmountList.addAll(list);
                // The first amount is preselected, so confirm works without a tap on the grid.
                mAmountList.get(0).setSelected(true);
                mSelectedWithdrawAmount = mAmountList.get(0).getAmount();
                money_id = mAmountList.get(0).getId();
                amount = mAmountList.get(0).getAmount();
            }
            mAmountAdapter.notifyDataSetChanged();
        }
    }

    //为false时忽略微信登录回调，页面恢复后重新处理
    private boolean mHandleWxEntry = false;

    private void showChangeWxBindDialog() {
        // The dialog only appears when a WeChat nickname is bound; otherwise the tap does nothing.
        if (StringUtils.notEmpty(mWeChatNickname)) {
            CommonDialogFragment.actionShow(getSupportFragmentManager(), "更换微信",
                    "你确认更新当前绑定的微信“" + mWeChatNickname + "”？", "以后再说", "确认更换", new CommonDialogFragment.OnClickListener() {
                        @Override
                        public void onPositiveClick() {
                            requestWXLogin();
                        }
                    });
        }
    }

    private void requestWXLogin() {
        // The login result is not returned here; it arrives later as a WXEntryEvent handled by
        // onWXEntryEvent.
        WxUtils.getInstance().login();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables login-code handling, pairing with the flag being cleared before the
        // verification screen opens.
        mHandleWxEntry = true;
    }

    /**
     * MAIN thread mode lets bindWx show the loading dialog directly from the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXEntryEvent(WXEntryEvent event) {
        // Login codes received while mHandleWxEntry is false are dropped, not queued.
        if (mHandleWxEntry) {
            bindWx(event.getCode());
        }
    }

    private void bindWx(String code) {
        if (mPresenter == null) {
            return;
        }
        // The loading dialog is closed by onBindWx or, when the server wants a phone first, by
        // notBindPhone.
        showLoadingDialog();
        mPresenter.bindWx(code);
    }

    @Override
    public void onBindWx(boolean success, String message) {
        // On failure only the dialog is closed; the message is not shown.
        hideLoadingDialog();
        if (success) {
            showToast("微信绑定成功");
            // Other screens are told of the new WeChat binding before the data here is refreshed.
            EventBus.getDefault().post(new ChangeWxBindEvent());
            getData();
        }
    }

    private void showBindMobileDialog() {
        CommonDialogFragment.actionShow(getSupportFragmentManager(), "绑定手机号", "为了您的账号安全，请绑定手机号",
                "以后再说", "去绑定", new CommonDialogFragment.OnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // Returns with request code 1002, which refreshes the screen on success.
                        startActivityForResult(BindPhoneActivity.class, 1002);
                    }
                });
    }

    private void withdraw() {
        // Checks run in order: amount, then method, then presenter, so the first missing choice is
        // the one reported.
        if (StringUtils.isEmpty(mSelectedWithdrawAmount)) {
            showToast("请选择金额");
            return;
        }
        //判断支付方式
        if (withdrawal_mode_id == null || "".equals(withdrawal_mode_id)) {
            showToast("请选择提现方式");
            return;
        }
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        // Sends the item's id and amount text, not mSelectedWithdrawAmount.
        mPresenter.withdraw(withdrawal_mode_id, amount, money_id);
    }

    @Override
    public void onWithdraw(boolean success, String message) {
        hideLoadingDialog();
        if (success) {
            // On success the server's message is shown, listeners are notified, the result screen
            // opens with the selected amount, and the balance and list are reloaded.
            showToast(message);
            EventBus.getDefault().post(new WithdrawSuccessEvent());
            //跳转至提现结果页面
            ActivityManagers.startWithdrawResult(mContext, mSelectedWithdrawAmount);
            getData();
        }
    }

    @Override
    public void withDrawInfo(boolean success, WithDrawInfo bean) {
        // Stored even on failure, so the later null checks in onClick are what keep a missing bean
        // from being read.
        mWithDrawInfo = bean;
        // Shows the WeChat notes by default, matching getPayType, which preselects WeChat whenever
        // it is bound.
        if (success && bean.getMatter_setting() != null && bean.getMatter_setting().getWechat_matter() != null) {
            mTvNotes.setText(bean.getMatter_setting().getWechat_matter());
        }
    }

    @Override
    public void getPayType(boolean success, PayTypeBean payTypeBean) {
        if (success) {
            // A section missing from the response leaves the previously stored account and id in
            // place.
            if (payTypeBean.getAlipay() != null) {
                mAlipayAccount = payTypeBean.getAlipay().getAccount();
                mAlipayId = payTypeBean.getAlipay().getId();
            }
            if (payTypeBean.getWechat() != null) {
                mWeChatNickname = payTypeBean.getWechat().getAccount();
                mWeChatId = payTypeBean.getWechat().getId();
            }
            mClAlipay.setVisibility(View.VISIBLE);
            mClWeChat.setVisibility(View.VISIBLE);

            ViewUtils.setIsVisible(mTvAlipayUnbind, StringUtils.isEmpty(mAlipayAccount));
            mTvAlipayBindInfo.setText(StringUtils.isEmpty(mAlipayAccount) ?
                    getString(R.string.withdraw_bind_info_alipay_unbind) : getString(R.string.withdraw_placeholder_alipay_account, mAlipayAccount));

            ViewUtils.setIsVisible(mTvAlipayChangeBind, StringUtils.notEmpty(mAlipayAccount));
            ViewUtils.setIsVisible(mTvWeChatUnbind, StringUtils.isEmpty(mWeChatNickname));
            mTvWeChatBindInfo.setText(StringUtils.isEmpty(mWeChatNickname) ?
                    getString(R.string.withdraw_bind_info_wechat_unbind) : getString(R.string.withdraw_placeholder_wechat_nickname, mWeChatNickname));
            ViewUtils.setIsVisible(mTvWeChatChangeBind, StringUtils.notEmpty(mWeChatNickname));
            // The general "unbound" hint is shown only when neither account is bound.
            ViewUtils.setIsVisible(mTvUnbind, StringUtils.isEmpty(mAlipayAccount) && StringUtils.isEmpty(mWeChatNickname));
            // WeChat wins when both are bound. Example: account "a@b" with an empty nickname
            // selects Alipay. With neither bound, no method is selected and withdrawal_mode_id
            // keeps its earlier value.
            if (StringUtils.notEmpty(mAlipayAccount) && StringUtils.notEmpty(mWeChatNickname)) {
                //微信和支付宝都绑定了
                //默认选择微信
                setWithdrawMethodSelected(mWeChatId);
            } else if (StringUtils.notEmpty(mAlipayAccount) && StringUtils.isEmpty(mWeChatNickname)) {
                //微信和支付宝，只绑定了支付宝
                //默认选择支付宝
                setWithdrawMethodSelected(mAlipayId);
            } else if (StringUtils.isEmpty(mAlipayAccount) && StringUtils.notEmpty(mWeChatNickname)) {
                //微信和支付宝，只绑定了微信
                //默认选择微信
                setWithdrawMethodSelected(mWeChatId);
            }
        }
    }

    @Override
    public void onGetIncome(MineIncomeBean bean) {
        // An empty balance shows the zero-amount string; any other value is parsed as a double and
        // cut to two decimals.
        mTvBalance.setText(StringUtils.notEmpty(bean.getBalance()) ?
                formatDecimal(Double.parseDouble(bean.getBalance())) : getString(R.string.zero_amount));
        mMobile = bean.getMobile();
        if (mMobile != null && !mMobile.isEmpty()) {
            // For example "12345678901" gives "8901".
            mMobileHide = mMobile.substring(mMobile.length() - 4);
        }
    }

    //保留两位小数，舍掉其他位
    public static String formatDecimal(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setMaximumFractionDigits(2);//保留两位小数
        // Grouping is off, so 12345.678 prints as "12345.67" with no separators.
        decimalFormat.setGroupingSize(0);//整数部分不分组
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);//舍入方式，向下取整
        return decimalFormat.format(value);
    }

    @Override
    public void notBindPhone() {
        // Closes a loading dialog opened by withdraw or bindWx, then asks for a phone only if none
        // is known locally.
        hideLoadingDialog();
        if (StringUtils.isEmpty(mMobile)) {
            showBindMobileDialog();
        }
    }
}
