/*
 * Shows a plain AlertDialog with a title, message and two buttons taken from string resources, and
 * reports which button was pressed to an optional listener.
 */
package com.norvizo.zdm.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseDialogFragment;

public class RequestPermissionRationaleDialogFragment extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // No custom style is passed, unlike the other dialogs here, so the dialog takes its theme
        // from the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(R.string.dialog_request_permission_rationale_title)
                .setMessage(R.string.dialog_request_permission_rationale_message)
                .setNegativeButton(R.string.dialog_request_permission_rationale_negative_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each button dismisses before its callback, and the callback is skipped
                        // when no listener has been set.
                        dialog.dismiss();
                        if (mOnClickListener != null) mOnClickListener.onNegativeClick();
                    }
                })
                .setPositiveButton(R.string.dialog_request_permission_rationale_positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (mOnClickListener != null) mOnClickListener.onPositiveClick();
                    }
                });
        AlertDialog alertDialog = builder.create();
        // Outside touches are ignored; any close that is not a button press calls neither listener
        // method.
        alertDialog.setCanceledOnTouchOutside(false);

        return alertDialog;
    }

    /**
     * Set only through setOnClickListener; may be null.
     */
    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onNegativeClick();

        void onPositiveClick();
    }
}
