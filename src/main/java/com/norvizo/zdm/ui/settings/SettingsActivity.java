/*
 * Settings screen that reads the bound mobile from the intent, wires four entries to one click
 * handler and opens the matching screen for each. Logout sits behind a confirmation dialog and
 * calls the server first. Only a successful reply clears the local push alias and token, closes
 * this screen and posts a LogoutEvent. On error only the loading dialog is dismissed, and the
 * local token is left in place.
 */
package com.norvizo.zdm.ui.settings;

import android.view.View;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseActivity;
import com.norvizo.zdm.bean.NetErrorBean;
import com.norvizo.zdm.dialog.CommonDialogFragment;
import com.norvizo.zdm.event.LogoutEvent;
import com.norvizo.zdm.jpush.JPushHelper;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;
import com.norvizo.zdm.net.observer.BaseObserver;
import com.norvizo.zdm.util.ActivityManagers;
import com.norvizo.zdm.util.DeviceUtils;
import com.norvizo.zdm.util.LoginUtils;
import com.norvizo.zdm.util.StringUtils;
import com.norvizo.zdm.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置：修改密码（有手机号时）、用户协议、隐私政策、退出登录。手机号来自extra "mobile"
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null when the intent has no "mobile" extra; it is passed as it is to the change-password
     * screen.
     */
    private String mMobile;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_settings;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        setActionBarTitle(R.id.tv_action_bar_title, "设置");
        mMobile = getIntent().getStringExtra("mobile");
        ViewUtils.setIsGone(findViewById(R.id.tv_settings_change_password), StringUtils.notEmpty(mMobile));
        // All four entries share this activity as their listener, and onClick tells them apart by
        // view id.
        for (int id : new int[]{R.id.tv_settings_change_password, R.id.tv_settings_user_agreement,
                R.id.tv_settings_privacy_policy, R.id.tv_settings_logout}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_settings_change_password:
                ActivityManagers.startChangePassword(mContext, mMobile);
                break;
            case R.id.tv_settings_user_agreement:
                ActivityManagers.startUserAgreement(mContext);
                break;
            case R.id.tv_settings_privacy_policy:
                ActivityManagers.startPrivacyPolicy(mContext);
                break;
            case R.id.tv_settings_logout:
                // The lambda hands logout to the dialog's callback, so no request is sent until
                // the dialog calls it.
                CommonDialogFragment.actionShow(getSupportFragmentManager(), "确定退出登录？", "取消", "确定", () -> logout());
                break;
        }
    }

    /**
     * 退出登录成功后与"我的"页相同：清除推送别名和token，由主页收到LogoutEvent后打开登录页
     */
    private void logout() {
        // The loading dialog is shown before the request and hidden in both the success and the
        // error branch.
        showLoadingDialog();
        addDisposable(RetrofitManager.getInstance().createService(ApiService.class).logout(), new BaseObserver<BaseResponse>(this) {
            @Override
            public void onSuccess(BaseResponse response) {
                hideLoadingDialog();
                JPushHelper.setAlias("");
                // The local sign-out happens only after the server has accepted the logout.
                LoginUtils.deleteToken();
                // The activity finishes before the event is posted; the event carries no data, so
                // receivers act on its type alone.
                finish();
                EventBus.getDefault().post(new LogoutEvent());
            }

            @Override
            public void onError(NetErrorBean netErrorBean) {
                // Only the base handling and closing the dialog: the token is kept and the screen
                // stays open.
                super.onError(netErrorBean);
                hideLoadingDialog();
            }
        });
    }
}
