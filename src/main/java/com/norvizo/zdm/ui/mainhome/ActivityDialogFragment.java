/*
 * Shows a poster dialog whose image comes from a URL stored in the fragment arguments. actionShow
 * builds the fragment through newInstance, attaches the click callback and shows it.
 * onCreateDialog reads the URL back, loads it into the poster and routes both images to onClick.
 * onClick dismisses the dialog for either image and calls the callback only for the poster.
 */
package com.norvizo.zdm.ui.mainhome;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseDialogFragment;
import com.norvizo.zdm.util.ImageLoader;

/**
 * 首页活动弹窗
 */
public class ActivityDialogFragment extends BaseDialogFragment implements View.OnClickListener{

    /**
     * Creates, configures and shows the dialog in one step. The listener is kept in a plain field
     * rather than in the arguments bundle, so it lives only on this instance.
     */
    public static void actionShow(FragmentManager manager, String imgUrl, final OnClickListener listener) {
        ActivityDialogFragment dialog = ActivityDialogFragment.newInstance(imgUrl);
        dialog.setOnClickListener(listener);
        dialog.show(manager, null);
    }

    public static ActivityDialogFragment newInstance(String imgUrl) {
        ActivityDialogFragment fragment = new ActivityDialogFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read back in onCreateDialog.
        bundle.putString("poster_img_url", imgUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    private OnClickListener mOnClickListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_fragment_home_activity, null);
        ImageView ivPoster = view.findViewById(R.id.iv_poster);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivPoster.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        // With no arguments the poster gets no image, but the dialog still opens.
        if (getArguments() != null) {
            String imgUrl = getArguments().getString("poster_img_url");
            ImageLoader.load(mActivity, imgUrl, ivPoster);
        }
        // 获取dialog的style和布局
        final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.dialog_style_custom);
        builder.setView(view);
        // 构建dialog对象
        AlertDialog dialog = builder.create();
        // Tapping outside closes the dialog without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_poster:
                // The dialog is asked to close before the callback runs.
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onClick();
                }
                break;
            default:
                break;
        }
    }

    public interface OnClickListener {
        void onClick();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
