/*
 * Signs an agency user in with a phone number and password. initView wires the keyboard Done
 * action and the show-password toggle, and onClick sends the confirm button to login and the other
 * buttons to the agreement, privacy, registration and password-reset screens. login checks the
 * fields in order, shows a loading dialog and hands the trimmed values plus the device IMEI to the
 * presenter, whose answer comes back through onLogin. The activity listens for FinishEvent between
 * onCreate and onDestroy, and on success it posts that event itself so every listening login
 * screen closes.
 */
package com.norvizo.zdm.ui.loginagency;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvizo.zdm.MyApplication;
import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseMvpActivity;
import com.norvizo.zdm.bean.LoginBean;
import com.norvizo.zdm.bean.SwitchLoginBean;
import com.norvizo.zdm.event.FinishEvent;
import com.norvizo.zdm.jpush.JPushHelper;
import com.norvizo.zdm.ui.main.MainActivity;
import com.norvizo.zdm.util.ActivityManagers;
import com.norvizo.zdm.util.DeviceUtils;
import com.norvizo.zdm.util.LoginUtils;
import com.norvizo.zdm.util.ModelUtils;
import com.norvizo.zdm.util.StringUtils;
import com.norvizo.zdm.widget.ToggleImageView;
import com.fm.openinstall.OpenInstall;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 代理登录
 */
public class AgencyLoginActivity extends BaseMvpActivity<AgencyLoginPresenter, AgencyLoginModel>
        implements AgencyLoginContract.IView, View.OnClickListener {

    @BindView(R.id.et_login_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.et_login_password)
    EditText mEtPassword;
    @BindView(R.id.toggle_password)
    ToggleImageView mTogglePassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so that a sign-up by SMS can close this
        // screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread whatever thread posted it, so finish runs on the UI thread; the
     * FinishEvent posted in onLogin also reaches this method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent event) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen loses the foreground, for instance when an
        // agreement screen or the main screen opens.
        hideSoftInput(mEtPhoneNumber);
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        // Pressing Done on the password keyboard submits just like the confirm button; returning
        // true consumes that action, while false leaves other actions to the default handling.
        mEtPassword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                login();
                return true;
            }
            return false;
        });

        mTogglePassword.setOnCheckedChangeListener((view, isVisible) -> {
            // The caret position is read before the input type changes and put back afterwards, so
            // it stays where the user left it when the password is shown or hidden.
            int index = mEtPassword.getSelectionStart();
            mEtPassword.setInputType(isVisible ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mEtPassword.setSelection(index);
        });

        ModelUtils.checkInput(mEtPassword);
    }

    @OnClick({R.id.tv_login_confirm,
            R.id.tv_user_agreement,
            R.id.tv_privacy_policy,
            R.id.register_account,
            R.id.btn_forget_password})
    @Override
    public void onClick(View view) {
        // Each bound id has its own case; any other id falls to default and does nothing.
        switch (view.getId()) {
            case R.id.tv_login_confirm:
                login();
                break;
            case R.id.tv_user_agreement:
                ActivityManagers.startUserAgreement(mContext);
                break;
            case R.id.tv_privacy_policy:
                ActivityManagers.startPrivacyPolicy(mContext);
                break;
            case R.id.register_account:
                ActivityManagers.startRegisterAccount(mContext);
                break;
            case R.id.btn_forget_password:
                ActivityManagers.startForgetPwd(mContext);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.agency_login_title);
    }

    /**
     * 登录
     */
    private void login() {
        // Checks run in a fixed order: empty phone, then invalid phone, then empty password. The
        // first failure shows a toast, focuses that field and stops; the empty-field toasts reuse
        // the field's hint text as the message.
        if (StringUtils.isEmpty(mEtPhoneNumber.getText().toString().trim())) {
            showToast(mEtPhoneNumber.getHint().toString());
            mEtPhoneNumber.requestFocus();
            return;
        }
        if (StringUtils.notPhoneNum(mEtPhoneNumber.getText().toString().trim())) {
            showToast(R.string.agency_login_toast_error_phone_number);
            mEtPhoneNumber.requestFocus();
            // Moves the caret to the trimmed text length so the user can keep editing the number.
            mEtPhoneNumber.setSelection(mEtPhoneNumber.getText().toString().trim().length());
            return;
        }
        if (TextUtils.isEmpty(mEtPassword.getText().toString().trim())) {
            showToast(mEtPassword.getHint().toString());
            mEtPassword.requestFocus();
            return;
        }
        // With no presenter, neither the loading dialog nor the request is started.
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog(getString(R.string.loading_logining));
        // Values are trimmed again here, so leading or trailing spaces never reach the request.
        mPresenter.login(mEtPhoneNumber.getText().toString().trim(),
                mEtPassword.getText().toString().trim(),
                DeviceUtils.getIMEI(mContext));
    }

    @Override
    public void onLogin(boolean isSuccess, LoginBean bean) {
        hideLoadingDialog();
        // On failure nothing but hiding the dialog happens here, and both fields keep their text
        // for another try.
        if (isSuccess) {
            // reportRegister is sent only when the returned bean marks the member as new with the
            // value 1.
            if (bean.getIsNewMember() == 1) {
                OpenInstall.reportRegister();
            }
            LoginUtils.saveLevelCode(bean.getLevelCode());
            JPushHelper.setAlias(bean.getMemberId());
            EventBus.getDefault().post(new SwitchLoginBean());
            // FinishEvent closes every registered subscriber, including this activity and an open
            // PhoneLoginActivity, before MainActivity starts with this screen's intent extras.
            EventBus.getDefault().post(new FinishEvent());
            startActivity(MainActivity.class, getIntent().getExtras());
            ((MyApplication) mContext.getApplication()).refreshUpdateInfo();
            finish();
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_agency_login;
    }
}
