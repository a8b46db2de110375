/*
 * Lets a user reset a password using a phone number and a verification code. Button clicks reach
 * onClick, which validates the fields and hands them to the presenter. The presenter reports back
 * through sendCodeSuccess and forgetPassWord; these hide the loading dialog and, on success,
 * either start a 60-second resend countdown or close the screen. Two toggle icons switch each
 * password field between hidden and visible text.
 */
package com.norvizo.zdm.ui.forgetpwd;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseMvpActivity;
import com.norvizo.zdm.util.CountDownTimerUtils;
import com.norvizo.zdm.util.DeviceUtils;
import com.norvizo.zdm.util.ModelUtils;
import com.norvizo.zdm.util.ToastUtil;
import com.norvizo.zdm.util.ViewUtils;
import com.norvizo.zdm.widget.ToggleImageView;

public class ForgetPwdActivity extends BaseMvpActivity<ForgetPwdPresenter, ForgetPwdModel>
        implements ForgetPwdContract.IView, View.OnClickListener {

    @BindView(R.id.phone_text)
    EditText phoneText;
    @BindView(R.id.phone_code)
    EditText phoneCode;
    @BindView(R.id.phone_code_send)
    TextView phoneCodeSend;
    @BindView(R.id.password_new)
    EditText passwordNew;
    @BindView(R.id.password_sure)
    EditText passwordSure;
    @BindView(R.id.toggle_password_new)
    ToggleImageView mTogglePasswordNew;
    @BindView(R.id.toggle_password_sure)
    ToggleImageView mTogglePasswordSure;
    /**
     * Countdown shown on the send-code label; null until the first successful send, and cancelled
     * in onDestroy.
     */
    private CountDownTimerUtils mCountDownTimer;

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initView() {
        super.initView();
        ModelUtils.checkInput(passwordNew);
        ModelUtils.checkInput(passwordSure);
        mTogglePasswordNew.setOnCheckedChangeListener((toggleView, isOpen) -> {
            // The cursor position is saved before the input type changes and restored afterwards,
            // so the caret stays where the user left it.
            int selectionStart = passwordNew.getSelectionStart();
            // When open, the text is shown plainly with TYPE_TEXT_VARIATION_VISIBLE_PASSWORD; when
            // closed, it is masked with TYPE_TEXT_VARIATION_PASSWORD.
            passwordNew.setInputType(isOpen ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordNew.setSelection(selectionStart);
        });
        mTogglePasswordSure.setOnCheckedChangeListener((toggleView, isOpen) -> {
            int selectionStart = passwordSure.getSelectionStart();
            passwordSure.setInputType(isOpen ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordSure.setSelection(selectionStart);
        });
    }

    @Override
    @OnClick({R.id.already_has, R.id.phone_code_send, R.id.change_pwd_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.change_pwd_sure:
                if (checkInput()) {
                    // The code is trimmed, but the phone number and both passwords are sent
                    // exactly as typed.
                    mPresenter.forgetPassWord(ViewUtils.getEditText(phoneText), ViewUtils.getTrimEditText(phoneCode),
                            ViewUtils.getEditText(passwordNew), ViewUtils.getEditText(passwordSure));
                }
                break;
            case R.id.phone_code_send:
                // Only emptiness is checked before a code is requested; the format of the number
                // is not.
                if (ViewUtils.getEditText(phoneText).isEmpty()) {
                    ToastUtil.showToast(this, "请先输入手机号");
                    return;
                }
                mPresenter.sendPhoneCode(ViewUtils.getEditText(phoneText));
                break;
            case R.id.already_has:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the fields in order and stops at the first empty one, so only one toast shows;
     * returns true only when all four fields are non-empty.
     */
    private boolean checkInput() {
        if (ViewUtils.getEditText(phoneText).isEmpty()) {
            ToastUtil.showToast(this, "请输入手机号!");
            return false;
        }
        // The code is trimmed, so a code made only of spaces counts as empty; the password fields
        // are not trimmed.
        if (ViewUtils.getTrimEditText(phoneCode).isEmpty()) {
            ToastUtil.showToast(this, "请输入验证码!");
            return false;
        }
        if (ViewUtils.getEditText(passwordNew).isEmpty()) {
            ToastUtil.showToast(this, "请输入密码!");
            return false;
        }
        if (ViewUtils.getEditText(passwordSure).isEmpty()) {
            ToastUtil.showToast(this, "请输入确认密码!");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so it no longer updates the label after the screen is destroyed.
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
    }

    private void startCountDown() {
        // Runs 60 * 1000 ms in total, ticking every 1000 ms. Each tick shows the remaining whole
        // seconds; for example, 45300 ms left shows 45.
        mCountDownTimer = new CountDownTimerUtils(60 * 1000, 1000, phoneCodeSend) {
            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
                phoneCodeSend.setText(getString(R.string.verification_code_ontick, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                phoneCodeSend.setText(getString(R.string.verification_code_re_send));
            }
        };
        mCountDownTimer.start();
    }

    @Override
    public void sendCodeSuccess(boolean isSuccess) {
        // The loading dialog is hidden whatever the outcome; a failure shows nothing further here.
        hideLoadingDialog();
        if (isSuccess) {
            startCountDown();
            ToastUtil.showToast(this, "验证码发送成功!");
        }
    }

    @Override
    public void forgetPassWord(boolean isSuccess) {
        hideLoadingDialog();
        // The screen closes only on success; on failure the fields stay filled for another try.
        if (isSuccess) {
            ToastUtil.showToast(this, "设置密码成功!");
            finish();
        }
    }
}
