/*
 * Shows a dialog after signing in, with award text, a prompt to continue and an invite button.
 * actionShow packs the three strings into the arguments bundle, attaches the listener and shows
 * the fragment. onCreateDialog inflates the layout, reads the strings back by the same keys and
 * wires both buttons to onClick. onClick always dismisses the dialog and, for the invite button,
 * then notifies the listener.
 */
package com.norvizo.zdm.ui.signin;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseDialogFragment;

public class SignInSuccessDialogFragment extends BaseDialogFragment implements View.OnClickListener{
    /**
     * Held only in this field and not in the arguments, so a fragment the system recreates has no
     * listener, and invite then only dismisses.
     */
    private OnClickListener mOnClickListener;

    /**
     * 展示签到成功弹窗
     *
     * @param fm
     * @param award
     * @param continuePrompt
     * @param inviteBtnText
     * @param listener
     */
    public static void actionShow(FragmentManager fm, String award, String continuePrompt,
                                  String inviteBtnText, OnClickListener listener) {
        SignInSuccessDialogFragment fragment = new SignInSuccessDialogFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones read back in onCreateDialog; a mismatched key yields null
        // text.
        bundle.putString("award", award);
        bundle.putString("continue_prompt", continuePrompt);
        bundle.putString("invite_btn_text", inviteBtnText);
        fragment.setArguments(bundle);
        fragment.setOnClickListener(listener);
        // Shown without a tag, so it cannot be found later by tag.
        fragment.show(fm, null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_fragment_sign_in_success, null);
        TextView tvAward, tvContinuePrompt, tvInviteBtnText;
        ImageView ivClose;


        tvAward = view.findViewById(R.id.tv_sign_in_success_award);
        tvContinuePrompt = view.findViewById(R.id.tv_sign_in_success_continue_prompt);
        tvInviteBtnText = view.findViewById(R.id.tv_sign_in_success_invite);
        ivClose = view.findViewById(R.id.iv_sign_in_success_close);

        tvInviteBtnText.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        // Without arguments, the three texts keep whatever the layout defines.
        if (getArguments() != null) {
            String award = getArguments().getString("award");
            String continuePrompt = getArguments().getString("continue_prompt");
            String inviteBtnText = getArguments().getString("invite_btn_text");
            tvAward.setText(award);
            tvContinuePrompt.setText(continuePrompt);
            tvInviteBtnText.setText(inviteBtnText);
        }

        // The custom style sets the dialog's look, while the inflated view supplies all of its
        // content.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.dialog_style_custom);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // Back presses and outside taps do not close the dialog; only the close icon or the invite
        // button does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sign_in_success_invite:
                // The dialog is dismissed before the listener runs, so the listener acts after the
                // dialog has been dismissed.
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onInviteClick();
                }
                break;
            case R.id.iv_sign_in_success_close:
                dismiss();
                break;
            default:
                break;
        }
    }
    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }
    /**
     * Reports only an invite click; closing the dialog is not reported.
     */
    public interface OnClickListener {
        void onInviteClick();
    }
}
