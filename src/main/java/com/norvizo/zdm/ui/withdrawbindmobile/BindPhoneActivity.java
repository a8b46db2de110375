/*
 * Runs one of two SMS-verified flows, chosen by whether the "mobile_hide" extra is present.
 * Binding a mobile sends a code to the typed number, then submits the number and code together.
 * Changing WeChat sends the code to the bound mobile, stores the entered code in mSms and starts
 * WeChat login. The code and the WXEntryEvent's code are then submitted together. Both flows use
 * one request helper that wraps each call in a loading dialog and finish in onBound, which sets
 * RESULT_OK and closes the screen. A successful send starts a 60-second countdown on the send
 * button.
 */
package com.norvizo.zdm.ui.withdrawbindmobile;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseActivity;
import com.norvizo.zdm.bean.NetErrorBean;
import com.norvizo.zdm.event.WXEntryEvent;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;
import com.norvizo.zdm.net.observer.BaseObserver;
import com.norvizo.zdm.util.CountDownTimerUtils;
import com.norvizo.zdm.util.DeviceUtils;
import com.norvizo.zdm.util.StringUtils;
import com.norvizo.zdm.wx.WxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;

/**
 * 绑定手机号（提现页请求码1002）。带extra "mobile_hide" 时是更换绑定微信前的短信验证（请求码1003）：
 * 验证码发到已绑定的手机，填入后经微信授权，授权码和验证码一起提交
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtMobile;
    private EditText mEtCode;
    private TextView mTvSend;
    private CountDownTimerUtils mCountDownTimer;
    /**
     * Fixed in initView from the intent and read by every later step to pick the flow.
     */
    private boolean mChangeWx;
    /**
     * The SMS code waiting for the WeChat authorisation in change-WeChat mode.
     */
    private String mSms;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, covering the time spent in WeChat during
        // authorisation.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The timer exists only after a successful send, hence the null check.
        if (mCountDownTimer != null) mCountDownTimer.cancel();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mEtMobile = findViewById(R.id.et_bind_phone_mobile);
        mEtCode = findViewById(R.id.et_bind_phone_code);
        mTvSend = findViewById(R.id.tv_bind_phone_send);
        mTvSend.setOnClickListener(this);
        findViewById(R.id.tv_bind_phone_confirm).setOnClickListener(this);
        mChangeWx = getIntent().hasExtra("mobile_hide");
        setActionBarTitle(R.id.tv_action_bar_title, mChangeWx ? "更换微信" : "绑定手机号");
        if (mChangeWx) {
            // The code goes to the bound mobile, which is shown masked and cannot be edited.
            mEtMobile.setText(getIntent().getStringExtra("mobile_hide"));
            mEtMobile.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this handler, which reads the fields up front; the service is built
        // anew on each tap.
        ApiService.Withdraw service = RetrofitManager.getInstance().createService(ApiService.Withdraw.class);
        String mobile = mEtMobile.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        if (v.getId() == R.id.tv_bind_phone_send) {
            // In change-WeChat mode the masked number is not validated, because the send call
            // takes no number.
            if (!mChangeWx && StringUtils.notPhoneNum(mobile)) {
                showToast("请输入正确的手机号");
                return;
            }
            request(mChangeWx ? service.changeWxBindSend() : service.bindMobileSendVerificationCode(mobile), this::startCountDown);
        } else if (StringUtils.isEmpty(code)) {
            showToast(mEtCode.getHint().toString());
        } else if (mChangeWx) {
            // The code is held until WeChat answers, since the change request also needs the
            // authorisation code.
            mSms = code;
            WxUtils.getInstance().login();
        } else {
            request(service.bindMobile(mobile, code), this::onBound);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXEntryEvent(WXEntryEvent event) {
        // Events that arrive while binding a mobile, or before a code is stored, are ignored.
        if (mChangeWx && mSms != null) {
            request(RetrofitManager.getInstance().createService(ApiService.Withdraw.class)
                    .changeWxBindVerify(event.getCode(), mSms), this::onBound);
        }
    }

    /**
     * The withdraw page reloads on RESULT_OK; in change-WeChat mode it also shows the toast.
     */
    private void onBound() {
        // Only the mobile-binding flow shows a toast; the change-WeChat flow closes without one.
        if (!mChangeWx) {
            showToast("手机号绑定成功");
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The caller's action runs only on success, after the dialog is hidden; on error the base
     * handling runs and the screen stays open.
     */
    private void request(Observable<BaseResponse> observable, Runnable onSuccess) {
        showLoadingDialog();
        addDisposable(observable, new BaseObserver<BaseResponse>(this) {
            @Override
            public void onSuccess(BaseResponse response) {
                hideLoadingDialog();
                onSuccess.run();
            }

            @Override
            public void onError(NetErrorBean netErrorBean) {
                super.onError(netErrorBean);
                hideLoadingDialog();
            }
        });
    }

    /**
     * Kept in mCountDownTimer so onDestroy can cancel it; a later send replaces the reference.
     */
    private void startCountDown() {
        (mCountDownTimer = new CountDownTimerUtils(60000, 1000, mTvSend) {
            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
                // Shows the whole seconds left: 59999 ms shows as 59.
                mTvSend.setText(getString(R.string.verification_code_ontick, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Puts back the resend label once the 60 seconds are up.
                mTvSend.setText(getString(R.string.verification_code_re_send));
            }
        }).start();
    }
}
