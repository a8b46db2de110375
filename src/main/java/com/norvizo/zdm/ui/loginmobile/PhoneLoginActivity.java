/*
 * First step of SMS sign-in: it collects a phone number and asks the presenter to send a
 * verification code to it. A text watcher keeps the clear button and the prompt line in step with
 * the field, and it fires the request as soon as the trimmed text reaches 11 characters; the
 * keyboard Done action fires it too. sendVerificationCode validates the number, stores it in
 * mPhoneNumber and shows a loading dialog. onSendVerificationCode hides the dialog and, on
 * success, opens the code screen with the stored number and this screen's intent extras.
 */
package com.norvizo.zdm.ui.loginmobile;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseMvpActivity;
import com.norvizo.zdm.event.FinishEvent;
import com.norvizo.zdm.util.ActivityManagers;
import com.norvizo.zdm.util.DeviceUtils;
import com.norvizo.zdm.util.StringUtils;
import com.norvizo.zdm.util.ViewUtils;
import com.norvizo.zdm.widget.edittext.TextWatcherWrap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手机登录
 */
public class PhoneLoginActivity extends BaseMvpActivity<PhoneLoginPresenter, PhoneLoginModel>
        implements PhoneLoginContract.IView, View.OnClickListener {

    @BindView(R.id.et_phone_login_phone)
    EditText mEtPhoneNumber;//电话号码
    @BindView(R.id.iv_phone_login_clear_phone)
    ImageView mIvClearPhoneNumber;//清除电话号码
    @BindView(R.id.view_phone_login_line)
    View mViewPhoneNumberLine;//电话号码下划线
    @BindView(R.id.tv_phone_login_prompt)
    TextView mTvPrompt;//提示

    //电话号码
    private String mPhoneNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        // The keyboard opens on every resume, so coming back from the code screen puts the user
        // straight into the number field.
        super.onResume();
        //显示键盘
        showSoftInput(mEtPhoneNumber);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //隐藏键盘
        hideSoftInput(mEtPhoneNumber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent event) {
        finish();
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mIvClearPhoneNumber.setOnClickListener(this);

        mEtPhoneNumber.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChangedWrap(Editable s) {
                // Empty text turns an earlier red error prompt back to normal.
                if (StringUtils.isEmpty(s.toString().trim())) {
                    setNormalPrompt();
                }
                // The clear button is visible only while the trimmed text is not empty.
                ViewUtils.setIsVisible(mIvClearPhoneNumber, StringUtils.notEmpty(s.toString().trim()));
                // Exactly 11 trimmed characters start the request without Done; typing the
                // eleventh digit sends it at once.
                if (s.toString().trim().length() == 11) {
                    sendVerificationCode();
                }
            }
        });

        mEtPhoneNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done sends at any length, so a too-short number reaches validation and shows the
                // error state.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    sendVerificationCode();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_phone_login_clear_phone://清除电话号码
                clearPhoneNumber();
                break;
            default:
                break;
        }
    }

    /**
     * 清除电话号码
     */
    private void clearPhoneNumber() {
        // setText(null) fires the watcher with empty text, which hides the clear button and resets
        // the prompt.
        mEtPhoneNumber.setText(null);
        mEtPhoneNumber.requestFocus();
        setNormalPrompt();
    }

    /**
     * 通常提示
     */
    private void setNormalPrompt() {
        mViewPhoneNumberLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_eeeeee));
        mTvPrompt.setText(R.string.phone_login_prompt);
        mTvPrompt.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
    }

    /**
     * 错误提示
     */
    private void setErrorPrompt() {
        // The error state colours the underline and prompt with the primary colour, then puts
        // focus and the caret at the end so the user can correct the number.
        mViewPhoneNumberLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        mTvPrompt.setText(R.string.phone_login_prompt_error);
        mTvPrompt.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        mEtPhoneNumber.requestFocus();
        mEtPhoneNumber.setSelection(mEtPhoneNumber.getText().toString().trim().length());
    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        // An empty number only shows a toast, while an invalid one switches the line to the error
        // state.
        if (StringUtils.isEmpty(mEtPhoneNumber.getText().toString().trim())) {
            showToast(R.string.toast_empty_phone_number);
            return;
        }
        if (StringUtils.notPhoneNum(mEtPhoneNumber.getText().toString().trim())) {
            setErrorPrompt();
            return;
        }
        // A valid number clears any earlier error state before the request goes out.
        setNormalPrompt();
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        // The number is stored when the request is sent, so the code screen gets the number that
        // was requested even if the field changes meanwhile.
        mPhoneNumber = mEtPhoneNumber.getText().toString().trim();
        mPresenter.sendVerificationCode(mPhoneNumber);
    }

    @Override
    public void onSendVerificationCode(boolean isSuccess) {
        hideLoadingDialog();
        // On failure only the dialog closes, and the user stays on this screen.
        if (isSuccess) {
            ActivityManagers.startVerificationCode(mContext, getIntent().getExtras(), mPhoneNumber);
        }
    }

    // 布局id
    @Override
    protected int getLayoutResID() {
        return R.layout.activity_phone_login;
    }
}
