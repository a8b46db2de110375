/*
 * Collects a real name and an account from two fields. It submits them either as a new binding or
 * as a change to the binding named by the launching intent's id. On start it loads notes under the
 * key matter_setting and shows them when non-empty. Saving validates both fields, shows a loading
 * dialog and calls the presenter. The presenter answers through onBind, which on success sets
 * RESULT_OK and finishes the activity.
 */
package com.norvizo.zdm.ui.withdrawbindalipay;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseMvpActivity;
import com.norvizo.zdm.bean.BindAlipayNotesBean;
import com.norvizo.zdm.util.DeviceUtils;
import com.norvizo.zdm.util.StringUtils;

public class BindAlipayActivity extends BaseMvpActivity<BindAlipayPresenter, BindAlipayModel> implements BindAlipayContract.IView, View.OnClickListener {
    @BindView(R.id.et_bind_alipay_realname)
    EditText mEtRealName;
    @BindView(R.id.et_bind_alipay_account)
    EditText mEtAlipayAccount;
    @BindView(R.id.tv_bind_alipay_notes)
    TextView mTvNotes;
    @BindView(R.id.tv_bind_alipay_save)
    TextView mTvSave;

    /**
     * type chooses between add and change mode; id is used only in change mode.
     */
    private String type;
    private String id;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_bind_alipay;
    }

    @Override
    public boolean isTranslucentStatusBar() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is dismissed through mEtRealName whenever the screen leaves the foreground.
        hideSoftInput(mEtRealName);
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    {
        type = "";
        id = "";
    }

    @Override
    public void initView() {
        super.initView();

        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");

        mTvSave.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.bind_alipay_title);
        getNotes();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bind_alipay_save: {
                bind();
            }
            break;
            default:
                break;
        }
    }

    private void getNotes() {
        if (null == mPresenter) {
            return;
        }
        mPresenter.getNotes("matter_setting");
    }

    @Override
    public void onGetNotes(BindAlipayNotesBean bean) {
        // Empty notes leave the text view's existing content in place.
        String notes = bean.getMatter_setting().getAlipay_matter();
        if (StringUtils.notEmpty(notes)) {
            mTvNotes.setText(notes);
        }
    }

    private void bind() {
        // Both inputs are trimmed before the checks, so an account of only spaces counts as empty.
        String realName = mEtRealName.getText().toString().trim();
        String account = mEtAlipayAccount.getText().toString().trim();
        if (StringUtils.isEmpty(realName)) {
            // The field's hint doubles as the error message, so changing the hint text changes the
            // toast.
            showToast(mEtRealName.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(account)) {
            showToast(mEtAlipayAccount.getHint().toString());
            return;
        }
        if (null == mPresenter) {
            return;
        }
        // The loading dialog is shown only after every early return, so no validation failure
        // leaves it open.
        hideSoftInput(mEtRealName);
        showLoadingDialog();
        // Only the exact value "add" creates a new binding. Any other type, including null, sends
        // a change request; for example, type "edit" with id "7" calls bindchange("7", realName,
        // account).
        if ("add".equals(type)) {
            mPresenter.bind(realName, account);
        } else {
            mPresenter.bindchange(id, realName, account);
        }
    }

    @Override
    public void onBind(boolean success, String status) {
        // The dialog closes on both outcomes; on failure the activity stays open with the typed
        // values intact.
        hideLoadingDialog();
        if (success) {
            showToast("绑定支付宝成功");
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
