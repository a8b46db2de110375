/*
 * Screen that takes a typed ID and asks the server to bind it. Each text change updates the clear
 * icon and the confirm button. Confirm trims the text, hides the keyboard, opens a loading dialog
 * and passes the ID to the presenter. The presenter answers through onBind, which closes the
 * dialog and, on success, returns RESULT_OK to the caller and finishes.
 */
package com.norvizo.zdm.ui.inputwxid;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseMvpActivity;
import com.norvizo.zdm.util.DeviceUtils;
import com.norvizo.zdm.util.StringUtils;
import com.norvizo.zdm.util.ViewUtils;
import com.norvizo.zdm.widget.edittext.TextWatcherWrap;

/**
 * @ 功能描述：填写微信号页面
 */
public class InputWxActivity extends BaseMvpActivity<InputWxPresenter, InputWxModel> implements InputWxContract.IView, View.OnClickListener {

    @BindView(R.id.et_input_wx_id)
    EditText mEtWxId;
    @BindView(R.id.iv_input_wx_clear)
    ImageView mIvClear;
    @BindView(R.id.tv_input_wx_confirm)
    TextView mTvConfirm;

    @Override
    public boolean isStatusBarLightMode() {
        // The light status bar is requested only when the device passes the SDK 23 check;
        // otherwise this returns false.
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mIvClear.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mEtWxId.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChangedWrap(Editable s) {
                // Both views follow the trimmed text, so input of only spaces hides the clear icon
                // and keeps confirm disabled.
                ViewUtils.setIsVisible(mIvClear, StringUtils.notEmpty(s.toString().trim()));
                mTvConfirm.setEnabled(StringUtils.notEmpty(s.toString().trim()));
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, "填写微信号");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_input_wx_clear:
                clearWxId();
                break;
            case R.id.tv_input_wx_confirm:
                bind();
                break;
            default:
                break;
        }
    }

    private void clearWxId() {
        // Emptying the field fires the watcher above, which also hides the clear icon and disables
        // confirm.
        mEtWxId.setText(null);
        mEtWxId.requestFocus();
    }

    private void bind() {
        String wxId = mEtWxId.getText().toString().trim();
        // The trimmed value is what gets sent, so it is checked again; when it is empty the
        // field's hint is shown as a toast and no request is made.
        if (StringUtils.isEmpty(wxId)) {
            showToast(mEtWxId.getHint().toString());
            return;
        }

        hideSoftInput(mEtWxId);

        if (mPresenter == null) {
            return;
        }

        // The dialog stays open until onBind closes it, on success and on failure alike.
        showLoadingDialog();

        mPresenter.bind(wxId);
    }

    @Override
    public void onBind(boolean isSuccess, String msg) {
        hideLoadingDialog();
        if (isSuccess) {
            showToast("微信号绑定成功");
            // RESULT_OK tells the starting screen that binding succeeded; on failure the screen
            // stays open with the typed ID.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_input_wx;
    }
}
