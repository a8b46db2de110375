/*
 * Shows a privacy-agreement dialog in which only the agree button dismisses. The two link texts
 * open the user agreement and privacy policy pages while leaving the dialog up. Agreeing
 * dismisses, stores a flag in preferences and then notifies the listener. Declining only shows a
 * toast.
 */
package com.norvizo.zdm.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseDialogFragment;
import com.norvizo.zdm.util.ActivityManagers;
import com.norvizo.zdm.util.SpUtils;
import com.norvizo.zdm.util.ToastUtil;

public class PrivacyAgreementDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = View.inflate(mActivity, R.layout.dialog_fragment_privacy_agreement, null);

        // 隐私协议超链接1
        TextView tvUserAgreement = rootView.findViewById(R.id.tv_privacy_agreement_content3);
        // 隐私协议超链接2
        TextView tvPrivacyPolicy = rootView.findViewById(R.id.tv_privacy_agreement_content5);
        // 同意协议继续使用
        TextView tvAgree = rootView.findViewById(R.id.tv_privacy_agreement_agree);
        // 不同意
        TextView tvNotUse = rootView.findViewById(R.id.tv_privacy_agreement_not_use);

        tvUserAgreement.setOnClickListener(this);
        tvPrivacyPolicy.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        tvNotUse.setOnClickListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.dialog_style_custom);
        builder.setView(rootView);
        AlertDialog alertDialog = builder.create();
        // Both flags are set on the AlertDialog object; since declining only toasts, agree is the
        // one button that closes it.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);

        return alertDialog;
    }

    /**
     * Reached only by the agree button; may be null.
     */
    private OnClickListener mOnClickListener;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both link cases open their page without dismissing, so this dialog is still there
            // behind the new screen.
            case R.id.tv_privacy_agreement_content3:
                // 用户协议
                ActivityManagers.startUserAgreement(mActivity);
                break;
            case R.id.tv_privacy_agreement_content5:
                // 隐私政策
                ActivityManagers.startPrivacyPolicy(mActivity);
                break;
            case R.id.tv_privacy_agreement_agree:
                // 同意协议继续使用
                dismiss();
                // The false stored here is the only state this dialog writes, and it is saved
                // before the listener is called.
                SpUtils.saveBoolean(mActivity, "is_show_privacy_agreement", false);
                if (mOnClickListener != null) mOnClickListener.onAgreeClick();
                break;
            // The dialog stays open and no callback fires.
            case R.id.tv_privacy_agreement_not_use:
                // 不同意时仅提示
                ToastUtil.showToast(mActivity, getString(R.string.privacy_agreement_toast_not_use));
                break;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onAgreeClick();
    }
}
