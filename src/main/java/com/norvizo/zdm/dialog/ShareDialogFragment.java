/*
 * Shows a bottom sheet with two WeChat share targets and a cancel button. actionShow creates and
 * shows the fragment, and the caller attaches its listener afterwards. Any tap dismisses the
 * dialog first, then forwards a friends or moments tap to the listener if one is set.
 */
package com.norvizo.zdm.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentManager;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseDialogFragment;

/**
 * 底部分享弹框：微信好友 / 朋友圈，点击后关闭并回调
 */
public class ShareDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * 显示并返回弹框，回调随后用setClickListener设置
     */
    public static ShareDialogFragment actionShow(FragmentManager fragmentManager) {
        ShareDialogFragment fragment = new ShareDialogFragment();
        // The listener is read only at click time, so it can still be set after show() returns.
        fragment.show(fragmentManager, null);
        return fragment;
    }

    private OnClickListener mOnClickListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = View.inflate(mActivity, R.layout.dialog_fragment_share, null);
        rootView.findViewById(R.id.tv_share_wx_friends).setOnClickListener(this);
        rootView.findViewById(R.id.tv_share_wx_moments).setOnClickListener(this);
        rootView.findViewById(R.id.tv_share_cancel).setOnClickListener(this);
        // The bottom style, together with BOTTOM gravity and a full-width layout, anchors the
        // sheet to the lower edge of the screen.
        Dialog dialog = new Dialog(mActivity, R.style.dialog_style_bottom);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses before the null check, so the cancel button, or any tap made without a
        // listener, still closes the dialog.
        dismiss();
        if (mOnClickListener == null) return;
        // Cancel has no branch here; it only dismisses.
        if (v.getId() == R.id.tv_share_wx_friends) {
            mOnClickListener.onWxShareClick();
        } else if (v.getId() == R.id.tv_share_wx_moments) {
            mOnClickListener.onWxMomentsClick();
        }
    }

    public void setClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        /**
         * 分享给微信好友
         */
        void onWxShareClick();

        /**
         * 分享到朋友圈
         */
        void onWxMomentsClick();
    }
}
