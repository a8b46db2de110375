/*
 * Shows a two-button confirmation dialog whose title, optional subtitle and button labels travel
 * in the fragment arguments. A static actionShow builds the fragment, stores the texts, attaches
 * the listener and shows it. onCreateDialog later reads the texts back into the
 * dialog_fragment_common layout. Only the positive button reports back, through a single callback.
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

public class CommonDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * 不带副标题的弹框
     */
    public static void actionShow(FragmentManager fragmentManager, String title, String negative, String positive, OnClickListener onClickListener) {
        // Passes null as the subtitle, which onCreateDialog treats as empty, so the subtitle view
        // is hidden.
        actionShow(fragmentManager, title,null , negative, positive, onClickListener);
    }

    public static void actionShow(FragmentManager fragmentManager, String title, String subTitle, String negative, String positive, OnClickListener onClickListener) {
        CommonDialogFragment fragment = new CommonDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("common_dialog_title", title);
        bundle.putString("common_dialog_subtitle", subTitle);
        bundle.putString("common_dialog_negative", negative);
        bundle.putString("common_dialog_positive", positive);

        // The texts go in the arguments so the framework can restore them if it recreates the
        // fragment; the listener is only a field and is not among them.
        fragment.setArguments(bundle);
        fragment.setOnClickListener(onClickListener);
        fragment.show(fragmentManager, null);
    }

    /**
     * May be null; the positive click checks before calling it.
     */
    private OnClickListener mOnClickListener;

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
        // Without arguments no text is set on any of the four views.
        if (bundle != null) {
            String title = bundle.getString("common_dialog_title");
            String subtitle = bundle.getString("common_dialog_subtitle");
            String negative = bundle.getString("common_dialog_negative");
            String positive = bundle.getString("common_dialog_positive");

            tvTitle.setText(title);
            // When StringUtils.notEmpty rejects the subtitle, for example the null from the short
            // overload, the view is set GONE so it takes no space.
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
        // Touching outside does not close the dialog, so it ends through a button or the back key.
        alertDialog.setCanceledOnTouchOutside(false);

        return alertDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The negative button only dismisses; no callback fires for it.
            case R.id.tv_common_dialog_negative:
                // 关闭
                dismiss();
                break;
            case R.id.tv_common_dialog_positive:
                // 确定
                dismiss();
                // Called after dismiss(), so the listener runs once the dialog has been asked to
                // close.
                if (mOnClickListener != null) mOnClickListener.onPositiveClick();
                break;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onPositiveClick();
    }
}
