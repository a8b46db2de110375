/*
 * Screen for changing the password with an SMS code. It shows the mobile number passed in the
 * intent, validates the code and both password fields locally, and forwards the send-code and
 * confirm actions to the presenter. The presenter answers through sendCodeSuccess and
 * changePwdSure, and both close the loading dialog. A successful send starts a 60-second countdown
 * on the send button, and a successful change closes the screen. The countdown timer is held in a
 * field so onDestroy can cancel it.
 */
package com.norvizo.zdm.ui.changepwd;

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

public class ChangePwdActivity extends BaseMvpActivity<ChangePwdPresenter, ChangePwdModel> implements ChangePwdContract.IView, View.OnClickListener {

    @BindView(R.id.phone_text)
    TextView phoneTxt;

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
     * Set only when a code send succeeds; it stays null until then, which onDestroy checks for.
     */
    private CountDownTimerUtils mCountDownTimer;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_change_pwd;
    }

    @Override
    public boolean isTranslucentStatusBar() {
        return true;
    }


    @Override
    public boolean isStatusBarLightMode() {
        // The light status bar mode is requested only when DeviceUtils reports API 23 or above.
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        setActionBarTitle(R.id.tv_action_bar_title, R.string.title_change_password);
        // The number comes from the "mobile" intent extra; if the extra is absent, null is set and
        // the text view shows nothing.
        String mobile = getIntent().getStringExtra("mobile");
        phoneTxt.setText(mobile);

        ModelUtils.checkInput(passwordNew);
        ModelUtils.checkInput(passwordSure);
        mTogglePasswordNew.setOnCheckedChangeListener((view, isChecked) -> {
            // The caret position is saved before the input type changes and put back after, so
            // toggling visibility keeps the cursor where it was.
            int index = passwordNew.getSelectionStart();
            // Checked shows the password as visible text; unchecked masks it again.
            passwordNew.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD :
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordNew.setSelection(index);
        });
        mTogglePasswordSure.setOnCheckedChangeListener((view, isChecked) -> {
            int index = passwordSure.getSelectionStart();
            passwordSure.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD :
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordSure.setSelection(index);
        });

    }

    @OnClick({R.id.phone_code_send, R.id.change_pwd_sure})
    @Override
    public void onClick(View v) {
        // Both ids reach this method through the binding's click listeners, so the switch on the
        // view id tells the two buttons apart.
        switch (v.getId()) {
            case R.id.phone_code_send:
                mPresenter.sendCode();
                break;
            case R.id.change_pwd_sure:
                if (checkInput()) {
                    // The code is trimmed, but the new password is sent as typed, so leading or
                    // trailing spaces stay part of it.
                    mPresenter.changePwdSure(ViewUtils.getTrimEditText(phoneCode), ViewUtils.getEditText(passwordNew));
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first problem with a single toast: empty code after
     * trimming, empty new password, empty confirmation, then mismatch. Passwords are compared
     * untrimmed, so "abc" and "abc " count as different.
     */
    private boolean checkInput() {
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
        if (!ViewUtils.getEditText(passwordNew).equals(ViewUtils.getEditText(passwordSure))) {
            ToastUtil.showToast(this, "两次输入密码不一致!");
            return false;
        }
        return true;
    }


    @Override
    public void sendCodeSuccess(boolean result) {
        hideLoadingDialog();
        // On failure only the dialog is closed; no countdown starts and the send button keeps its
        // text.
        if (result) {
            startCountDown();
            ToastUtil.showToast(this, "发送成功!");
        }
    }

    @Override
    public void changePwdSure(boolean result) {
        hideLoadingDialog();
        // On failure the screen stays open so the user can try again.
        if (result) {
            ToastUtil.showToast(this, "更改成功!");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the send button after the activity is
        // gone.
        if (mCountDownTimer != null) mCountDownTimer.cancel();

    }

    /**
     * 开启倒计时
     */
    private void startCountDown() {
        (mCountDownTimer = new CountDownTimerUtils(60000, 1000, phoneCodeSend) {
            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
                // Ticks arrive every 1000 ms over 60000 ms, and the remaining time is shown in
                // whole seconds by integer division. For example, 42500 ms shows as 42.
                phoneCodeSend.setText(getString(R.string.verification_code_ontick, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // When the countdown ends, the button switches to the resend text.
                phoneCodeSend.setText(getString(R.string.verification_code_re_send));
            }
        }).start();
    }
}
