/*
 * Screen where the user enters a four-character SMS code, one character per box, and then logs in
 * with it. Each box's watcher compares the text length before and after an edit. When a box grows,
 * focus moves to the first empty box, or, once all four boxes are filled, the keyboard hides and
 * login starts. When a box shrinks, focus steps back one box. Login first asks OpenInstall for
 * install data to extract an optional invite code, then hands the phone number, code, invite code
 * and IMEI to the presenter, which answers through onLogin. A 60-second countdown on the resend
 * label starts on entry and again after each successful resend.
 */
package com.norvizo.zdm.ui.loginmobileverify;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.zdm.MyApplication;
import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseMvpActivity;
import com.norvizo.zdm.bean.LoginBean;
import com.norvizo.zdm.bean.OpenInstallInstallDataBean;
import com.norvizo.zdm.event.FinishEvent;
import com.norvizo.zdm.jpush.JPushHelper;
import com.norvizo.zdm.ui.main.MainActivity;
import com.norvizo.zdm.util.CountDownTimerUtils;
import com.norvizo.zdm.util.DeviceUtils;
import com.norvizo.zdm.util.GsonUtils;
import com.norvizo.zdm.util.LoginUtils;
import com.norvizo.zdm.util.StringUtils;
import com.norvizo.zdm.widget.edittext.TextWatcherWrap;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the IView for VerificationCodePresenter: it gathers input, calls the presenter and
 * reacts to its two result callbacks.
 */
public class VerificationCodeActivity extends BaseMvpActivity<VerificationCodePresenter,VerificationCodeModel>
        implements VerificationCodeContract.IView,View.OnClickListener{
    @Override
    protected int getLayoutResID() {
        return R.layout.activity_verification_code;
    }

    @Override
    public boolean isStatusBarLightMode() {
        // A light status bar is requested only on API 23 and above, the level from which Android
        // can draw dark status-bar icons.
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the keyboard from staying open when another screen covers this one.
        hideSoftInput(mEtVerificationCode4);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer can still be running when the screen closes; cancelling it stops later onTick
        // or onFinish calls from writing to mTvReSend after teardown. It is null only if
        // startCountDown never ran.
        if (mCountDownTimer != null){
            mCountDownTimer.cancel();
        }
    }

    @BindView(R.id.tv_verification_code_subtitle_phone_number)
    TextView mTvPhoneNumber;
    @BindView(R.id.ll_verification_code)
    LinearLayout mLlVerificationCode;
    @BindView(R.id.et_verification_code_1)
    EditText mEtVerificationCode1;
    @BindView(R.id.et_verification_code_2)
    EditText mEtVerificationCode2;
    @BindView(R.id.et_verification_code_3)
    EditText mEtVerificationCode3;
    @BindView(R.id.et_verification_code_4)
    EditText mEtVerificationCode4;
    @BindView(R.id.tv_verification_code_re_send)
    TextView mTvReSend;

    private CountDownTimerUtils mCountDownTimer;
    private String mPhoneNumber;//发送验证码到指定的手机号码

    @Override
    public void initView() {
        super.initView();
        mTvReSend.setOnClickListener(this);
        initVerificationCodeInput();
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // The countdown starts at once on entry, before the phone number is even read.
        startCountDown();
        if (getIntent().getExtras()!= null){
            mPhoneNumber = getIntent().getExtras().getString("phone_number");
        }
        // The number is split into characters 0-2, 3-6 and 7-10, so 12345678901 shows as 123,
        // 4567, 8901. The substrings need at least 11 characters, so the text is set only when
        // isPhoneNum accepts the number.
        if (StringUtils.isPhoneNum(mPhoneNumber)){
            mTvPhoneNumber.setText(mContext.getString(R.string.verification_code_phone_number,
                    mPhoneNumber.substring(0,3),mPhoneNumber.substring(3,7),mPhoneNumber.substring(7,11)));
        }
    }


    @Override
    public void onClick(View v) {
        // Only the resend label registers this listener (in initView), so no other id reaches this
        // switch.
        switch (v.getId()){
            case R.id.tv_verification_code_re_send:
                sendVerificationCode();
                break;
        }
    }

    /**
     * Focus starts in box 1. The four watchers differ only in what happens when a box does not
     * grow: boxes 2 to 4 move focus to the previous box, while box 1 does nothing. The length
     * saved in beforeTextChanged lets afterTextChanged tell typing from deleting; an edit that
     * keeps the same length counts as not growing.
     */
    private void initVerificationCodeInput(){
        mEtVerificationCode1.requestFocus();
        mEtVerificationCode1.addTextChangedListener(new TextWatcherWrap(){

            private int code1LengthBefore;

            @Override
            public void beforeTextChangedWrap(CharSequence s, int start, int count, int after) {
                code1LengthBefore = s.length();
            }

            @Override
            public void afterTextChangedWrap(Editable s) {
                // Any growth re-checks all four boxes, so filling whichever box is last empty
                // completes the code, not only typing into box 4.
                if (s.length() > code1LengthBefore){
                    if (isVerificationCodeInputComplete()){
                        onVerificationCodeInputComplete();
                    }else {
                        onVerificationCodeInputRequestFocus();
                    }
                }
            }
        });
        mEtVerificationCode2.addTextChangedListener(new TextWatcherWrap(){

            private int code2LengthBefore;

            @Override
            public void beforeTextChangedWrap(CharSequence s, int start, int count, int after) {
                code2LengthBefore = s.length();
            }

            @Override
            public void afterTextChangedWrap(Editable s) {
                if (s.length() > code2LengthBefore){
                    if (isVerificationCodeInputComplete()){
                        onVerificationCodeInputComplete();
                    }else {
                        onVerificationCodeInputRequestFocus();
                    }
                }else {
                    // After a deletion in box 2, focus goes back to box 1, so the next backspace
                    // clears that box.
                    mEtVerificationCode1.requestFocus();
                }
            }
        });
        mEtVerificationCode3.addTextChangedListener(new TextWatcherWrap(){

            private int code3LengthBefore;

            @Override
            public void beforeTextChangedWrap(CharSequence s, int start, int count, int after) {
                code3LengthBefore = s.length();
            }

            @Override
            public void afterTextChangedWrap(Editable s) {
                if (s.length() > code3LengthBefore){
                    if (isVerificationCodeInputComplete()){
                        onVerificationCodeInputComplete();
                    }else {
                        onVerificationCodeInputRequestFocus();
                    }
                }else {
                    mEtVerificationCode2.requestFocus();
                }
            }
        });
        mEtVerificationCode4.addTextChangedListener(new TextWatcherWrap(){

            private int code4LengthBefore;

            @Override
            public void beforeTextChangedWrap(CharSequence s, int start, int count, int after) {
                code4LengthBefore = s.length();
            }

            @Override
            public void afterTextChangedWrap(Editable s) {
                if (s.length() > code4LengthBefore){
                    if (isVerificationCodeInputComplete()){
                        onVerificationCodeInputComplete();
                    }else {
                        onVerificationCodeInputRequestFocus();
                    }
                }else {
                    mEtVerificationCode3.requestFocus();
                }
            }
        });
    }

    /**
     * True only when StringUtils.isLength1 accepts the text of all four boxes; one failing box
     * keeps the code incomplete.
     */
    private boolean isVerificationCodeInputComplete(){
        String verificationCode1 = mEtVerificationCode1.getText().toString();
        String verificationCode2 = mEtVerificationCode2.getText().toString();
        String verificationCode3 = mEtVerificationCode3.getText().toString();
        String verificationCode4 = mEtVerificationCode4.getText().toString();
        return StringUtils.isLength1(verificationCode1)
                && StringUtils.isLength1(verificationCode2)
                && StringUtils.isLength1(verificationCode3)
                && StringUtils.isLength1(verificationCode4);
    }

    /**
     * Boxes are scanned in order and the first empty one gets focus. After entry out of order, the
     * cursor jumps to the earliest gap; if no box is empty, focus stays where it is.
     */
    private void onVerificationCodeInputRequestFocus() {
        String verificationCode1 = mEtVerificationCode1.getText().toString();
        String verificationCode2 = mEtVerificationCode2.getText().toString();
        String verificationCode3 = mEtVerificationCode3.getText().toString();
        String verificationCode4 = mEtVerificationCode4.getText().toString();
        if (StringUtils.isEmpty(verificationCode1)){
            mEtVerificationCode1.requestFocus();
        }else if (StringUtils.isEmpty(verificationCode2)){
            mEtVerificationCode2.requestFocus();
        }else if (StringUtils.isEmpty(verificationCode3)){
            mEtVerificationCode3.requestFocus();
        }else if (StringUtils.isEmpty(verificationCode4)){
            mEtVerificationCode4.requestFocus();
        }
    }

    private void onVerificationCodeInputComplete(){
        // Focus leaves the boxes for the container before the keyboard is hidden, so no box keeps
        // a cursor while login runs.
        mLlVerificationCode.requestFocus();
        hideSoftInput(mEtVerificationCode4);
        //请求登录
        login();
    }

    private void startCountDown(){
        (mCountDownTimer = new CountDownTimerUtils(60000,1000,mTvReSend){
            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
                mTvReSend.setText(getString(R.string.verification_code_ontick,millisUntilFinished/1000));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mTvReSend.setText(getString(R.string.verification_code_re_send));
            }
        }).start();
    }

    private void sendVerificationCode() {
        // With no presenter the click does nothing, and no loading dialog is shown.
        if (mPresenter == null){
            return;
        }
        showLoadingDialog();
        mPresenter.sendVerificationCode(mPhoneNumber);
    }

    @Override
    public void onSendVerificationCode(boolean isSuccess, String msg) {
        hideLoadingDialog();
        if (isSuccess){
            startCountDown();
        }
    }

    private void login(){
        final String verificationCode1 = mEtVerificationCode1.getText().toString();
        final String verificationCode2 = mEtVerificationCode2.getText().toString();
        final String verificationCode3 = mEtVerificationCode3.getText().toString();
        final String verificationCode4 = mEtVerificationCode4.getText().toString();
        // Box texts are joined in box order, so boxes holding 5, 0, 7, 3 give 5073. The code is
        // built before the asynchronous OpenInstall call, so the value sent is the one that was
        // present when input completed.
        final String verificationCode = verificationCode1 + verificationCode2 + verificationCode3 + verificationCode4;
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                // inviteCode stays null when the install data is empty or does not parse to a
                // bean; the presenter then leaves it out of the request.
                String inviteCode = null;
                String appDataStr = appData.getData();
                if (StringUtils.notEmpty(appDataStr)){
                    OpenInstallInstallDataBean dataBean = GsonUtils.jsonToBean(appDataStr, OpenInstallInstallDataBean.class);
                    if (dataBean != null){
                        inviteCode = dataBean.getE();
                    }
                }
                // The presenter is checked at callback time; if it is null, the callback returns
                // before any loading dialog appears.
                if (mPresenter == null){
                    return;
                }
                showLoadingDialog(getString(R.string.loading_logining));
                mPresenter.login(mPhoneNumber,verificationCode,inviteCode, DeviceUtils.getIMEI(mContext));
            }
        });
    }

    @Override
    public void onLogin(boolean isSuccess, LoginBean loginBean) {
        hideLoadingDialog();
        if (isSuccess){
            if (loginBean.getIsNewMember() == 1){
                OpenInstall.reportRegister();
            }
            LoginUtils.saveLevelCode(loginBean.getLevelCode());
            //设置Jpush Alias
            JPushHelper.setAlias(loginBean.getMemberId());

            //关闭其他登录入口的页面
            EventBus.getDefault().post(new FinishEvent());
            // The extras this screen was started with are forwarded to MainActivity unchanged.
            startActivity(MainActivity.class,getIntent().getExtras());
            //重新请求版本更新信息
            ((MyApplication) mContext.getApplication()).refreshUpdateInfo();

            finish();
        }
    }

}
