/*
 * Login screen that signs users in with WeChat, links to password, agency, recovery and policy
 * screens, and shows a customer-service id that a tap copies. A WeChat login starts in WxUtils.
 * When a WXEntryEvent arrives on the EventBus, OpenInstall install data is read for an optional e
 * value, and the code plus e go to the presenter, whose onWXLogin result finishes the flow. Extras
 * of the launching or latest intent are kept in mBundle and forwarded to the next screen. The
 * activity listens on the EventBus from onCreate to onDestroy, and a FinishEvent closes it.
 */
package com.norvizo.zdm.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.zdm.MyApplication;
import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseMvpActivity;
import com.norvizo.zdm.bean.LoginBean;
import com.norvizo.zdm.bean.OpenInstallInstallDataBean;
import com.norvizo.zdm.bean.SwitchLoginBean;
import com.norvizo.zdm.event.FinishEvent;
import com.norvizo.zdm.event.WXEntryEvent;
import com.norvizo.zdm.jpush.JPushHelper;
import com.norvizo.zdm.ui.main.MainActivity;
import com.norvizo.zdm.util.ActivityManagers;
import com.norvizo.zdm.util.ClipboardUtils;
import com.norvizo.zdm.util.DeviceUtils;
import com.norvizo.zdm.util.GsonUtils;
import com.norvizo.zdm.util.LogUtils;
import com.norvizo.zdm.util.LoginUtils;
import com.norvizo.zdm.util.StringUtils;
import com.norvizo.zdm.wx.WxUtils;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseMvpActivity<LoginPresenter, LoginModel>
        implements LoginContract.IView, View.OnClickListener {

    @BindView(R.id.btn_login_wx_login)
    View mBtnWxLogin;
    @BindView(R.id.tv_user_agreement)
    TextView mTvUserAgreement;
    @BindView(R.id.tv_privacy_policy)
    TextView mTvPrivacyPolicy;
    @BindView(R.id.tv_login_password_login)
    TextView mTvPasswordLogin;
    @BindView(R.id.btn_change_password)
    TextView mForgetPwd;
    @BindView(R.id.tv_customer_service)
    TextView mTvCustomerService;

    /**
     * Extras of the most recent intent that had any; an intent without extras leaves the previous
     * value in place. Forwarded to MainActivity and to the agency and phone login screens.
     */
    private Bundle mBundle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. Without this registration, onFinishEvent and
        // onWXEntryEvent would never be delivered.
        EventBus.getDefault().register(this);
        getPushNotificationWakeUp(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so its extras replace mBundle.
        setIntent(intent);
        getPushNotificationWakeUp(getIntent());
    }

    private void getPushNotificationWakeUp(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            mBundle = intent.getExtras();
        }
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_login;
    }

    @Override
    public boolean isTranslucentStatusBar() {
        return true;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent event) {
        finish();
    }

    @Override
    public void initView() {
        super.initView();
        mBtnWxLogin.setOnClickListener(this);
        mTvCustomerService.setOnClickListener(this);
        mTvUserAgreement.setOnClickListener(this);
        mTvPrivacyPolicy.setOnClickListener(this);
        mTvPasswordLogin.setOnClickListener(this);
        mForgetPwd.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Asks for the customer-service id once per initData call. Until onCustomerService sets
        // it, the text view keeps its existing text.
        requestCustomerService();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_change_password:
                // 忘记密码
                ActivityManagers.startForgetPwd(mContext);
                break;
            case R.id.btn_login_wx_login:
                // 微信登录
                requestWXLogin();
                break;
            case R.id.tv_customer_service:
                // Copies whatever the customer-service text view shows, which is the fetched id
                // only after onCustomerService has set it.
                copyWxIdToClipboard();
                break;
            case R.id.tv_login_password_login:
                agencyLogin();
                break;
            case R.id.tv_privacy_policy:
                ActivityManagers.startPrivacyPolicy(mContext);
                break;
            case R.id.tv_user_agreement:
                ActivityManagers.startUserAgreement(mContext);
                break;
            default:
                break;
        }
    }

    private void requestWXLogin() {
        WxUtils.getInstance().login();
    }

    /**
     * Delivered on the main thread. The WeChat code is captured as final for the asynchronous
     * OpenInstall callback, and login goes ahead whether or not the install data yields an e
     * value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXEntryEvent(WXEntryEvent event) {
        final String wxCode = event.getCode();
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                LogUtils.e("OpenInstall,data=" + appData.toString());
                // e stays null when the install data is empty or does not parse into a bean; the
                // presenter then leaves e out of the request.
                String e = null;
                String data = appData.getData();
                if (StringUtils.notEmpty(data)) {
                    OpenInstallInstallDataBean bean = GsonUtils.jsonToBean(data, OpenInstallInstallDataBean.class);
                    if (null != bean) {
                        e = bean.getE();
                    }
                }
                wxLogin(wxCode, e);
            }
        });
    }

    private void requestCustomerService() {
        if (null == mPresenter) {
            return;
        }
        mPresenter.requestCustomerService();
    }

    @Override
    public void onCustomerService(String customerService) {
        mTvCustomerService.setText(customerService);
    }

    private void wxLogin(String code, String e) {
        if (null == mPresenter) {
            return;
        }
        // The loading dialog shown here is hidden in onWXLogin, which the presenter calls on both
        // success and error.
        showLoadingDialog(getString(R.string.loading_logining));
        mPresenter.wxLogin(code, e);
    }

    /**
     * isSuccess is true only with a non-null bean, as the presenter reports it. On success, a new
     * member (flag 1) is reported to OpenInstall, and the level code and JPush alias are set from
     * the bean. It then posts a SwitchLoginBean, opens MainActivity with the saved extras,
     * refreshes update info and closes this screen. On failure, it only hides the loading dialog.
     */
    @Override
    public void onWXLogin(boolean isSuccess, LoginBean bean) {
        hideLoadingDialog();
        if (isSuccess) {
            if (bean.getIsNewMember() == 1) {
                /**
                 * 新用户登录触发
                 */
                OpenInstall.reportRegister();
            }
            LoginUtils.saveLevelCode(bean.getLevelCode());

            //登录成功 设置极光别名
            JPushHelper.setAlias(bean.getMemberId());
            EventBus.getDefault().post(new SwitchLoginBean());
            startActivity(MainActivity.class, mBundle);
            ((MyApplication) mContext.getApplication()).refreshUpdateInfo();
            finish();
        }
    }

    private void phoneLogin() {
        //跳转手机号码登录界面
        ActivityManagers.startPhoneLogin(mContext, mBundle);
    }

    /**
     * Does nothing while the text is empty; otherwise copies it and confirms with a toast.
     */
    private void copyWxIdToClipboard() {
        String wxId = mTvCustomerService.getText().toString();
        if (TextUtils.isEmpty(wxId)) {
            return;
        }
        ClipboardUtils.copyTextToClipboard(mContext, wxId);
        showToast(R.string.login_toast_copy_wxid_to_clipboard);
    }

    private void agencyLogin() {
        ActivityManagers.startAgencyLogin(mContext, mBundle);
    }

}
