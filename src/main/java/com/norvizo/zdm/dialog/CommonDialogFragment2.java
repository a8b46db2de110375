/*
 * Shows the same two-button confirmation layout as CommonDialogFragment but can report either
 * button. Four actionShow overloads differ only in whether a subtitle and a negative listener are
 * given. Each fills the missing ones with null and calls the seven-argument form, which writes the
 * texts into the arguments, sets both listeners and shows the fragment. onCreateDialog reads the
 * texts back, and onClick dismisses and calls whichever listener matches the button.
 */
package com.norvizo.zdm.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseDialogFragment;
import com.norvizo.zdm.util.StringUtils;

public class CommonDialogFragment2 extends BaseDialogFragment implements View.OnClickListener {

    /**
     * 不带副标题的弹框
     */
    public static void actionShow(FragmentManager fragmentManager, String title, String negative, String positive, OnPositiveClickListener onClickListener) {
        // No subtitle and no negative listener, so the negative button only dismisses.
        actionShow(fragmentManager, title, null, negative, positive, null, onClickListener);
    }

    /**
     * Takes both listeners but no subtitle, so the subtitle view is hidden.
     */
    public static void actionShow(FragmentManager fragmentManager, String title, String negative, String positive, OnNegativeClickListener onNegativeClickListener, OnPositiveClickListener onClickListener) {
        actionShow(fragmentManager, title, null, negative, positive, onNegativeClickListener, onClickListener);
    }

    public static void actionShow(FragmentManager fragmentManager, String title, String subTitle, String negative, String positive, OnPositiveClickListener onPositiveClickListener) {
        actionShow(fragmentManager, title, subTitle, negative, positive, null, onPositiveClickListener);
    }

    /**
     * Every overload ends here, so any change to how texts or listeners are stored belongs only in
     * this method.
     */
    public static void actionShow(FragmentManager fragmentManager, String title, String subTitle, String negative, String positive, OnNegativeClickListener onNegativeClickListener, OnPositiveClickListener onPositiveClickListener) {
        CommonDialogFragment2 fragment = new CommonDialogFragment2();

        Bundle bundle = new Bundle();
        bundle.putString("common_dialog_title", title);
        bundle.putString("common_dialog_subtitle", subTitle);
        bundle.putString("common_dialog_negative", negative);
        bundle.putString("common_dialog_positive", positive);

        // The texts live in the arguments so a recreated fragment still has them; the two
        // listeners are plain fields outside them.
        fragment.setArguments(bundle);
        fragment.setOnNegativeClickListener(onNegativeClickListener);
        fragment.setOnPositiveClickListener(onPositiveClickListener);
        fragment.show(fragmentManager, null);
    }

    /**
     * Either listener may be null; onClick checks before each call.
     */
    private OnPositiveClickListener mOnPositiveClickListener;
    private OnNegativeClickListener mOnNegativeClickListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = View.inflate(mActivity, R.layout.dialog_fragment_common, null);
        TextView tvTitle = rootView.findViewById(R.id.tv_common_dialog_title);
        TextView tvSubtitle = rootView.findViewById(R.id.tv_common_dialog_subtitle);
        TextView tvNegative = rootView.findViewById(R.id.tv_common_dialog_negative);
        TextView tvPositive = rootView.findViewById(R.id.tv_common_dialog_positive);

        // 关闭
        tvNegative.setOnClickListener(this);
        // 确定
        tvPositive.setOnClickListener(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("common_dialog_title");
            String subtitle = bundle.getString("common_dialog_subtitle");
            String negative = bundle.getString("common_dialog_negative");
            String positive = bundle.getString("common_dialog_positive");

            tvTitle.setText(title);
            // A subtitle rejected by StringUtils.notEmpty, such as the null passed by the shorter
            // overloads, hides the view with GONE.
            if (StringUtils.notEmpty(subtitle)) {
                tvSubtitle.setVisibility(View.VISIBLE);
                tvSubtitle.setText(subtitle);
            } else {
                tvSubtitle.setVisibility(View.GONE);
            }
            tvNegative.setText(negative);
            tvPositive.setText(positive);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.dialog_style_custom);
        builder.setView(rootView);
        AlertDialog alertDialog = builder.create();
        // Outside touches do not close the dialog, leaving the two buttons and the back key.
        alertDialog.setCanceledOnTouchOutside(false);

        return alertDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_common_dialog_negative:
                // 关闭
                dismiss();
                // Both branches dismiss before calling back, so a listener that opens another
                // dialog does so after this one is asked to close.
                if (mOnNegativeClickListener != null) {
                    mOnNegativeClickListener.onClick();
                }
                break;
            case R.id.tv_common_dialog_positive:
                // 确定
                dismiss();
                if (mOnPositiveClickListener != null) {
                    mOnPositiveClickListener.onClick();
                }
                break;
        }
    }

    /**
     * Private, so listeners can be attached only through actionShow.
     */
    private void setOnPositiveClickListener(OnPositiveClickListener onClickListener) {
        mOnPositiveClickListener = onClickListener;
    }

    private void setOnNegativeClickListener(OnNegativeClickListener onClickListener) {
        mOnNegativeClickListener = onClickListener;
    }

    public interface OnPositiveClickListener {
        void onClick();
    }

    public interface OnNegativeClickListener {
        void onClick();
    }
}
