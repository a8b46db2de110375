/*
 * A DialogFragment base that stores the host activity on attach and guards show against adding the
 * fragment twice. It forwards loading-dialog calls to a BaseActivity host and disposes its
 * RxManager when the dialog is dismissed.
 */
package com.norvizo.zdm.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norvizo.zdm.base.lifecycle.IRxManagerOwner;
import com.norvizo.zdm.net.rx.RxManager;
import com.norvizo.zdm.util.mirror.androidx.fragment.app.RefDialogFragment;

/**
 * DialogFragment基类
 */
public class BaseDialogFragment extends DialogFragment implements IRxManagerOwner {

    public Activity mActivity;
    protected RxManager mRxManager = new RxManager();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mActivity = getActivity();
    }

    /**
     * 已显示或已添加时不重复添加，以允许状态丢失的方式提交
     */
    @Override
    public void show(FragmentManager manager, String tag) {

        // Skips the add when this fragment's dialog is already on screen.
        if (getDialog() != null && getDialog().isShowing()) {
            return;
        }

        // Skips the add when the manager already lists this fragment, which covers a show call
        // made before an earlier add has produced a dialog.
        if (!isDetached() && manager.getFragments().contains(this)) {
            return;
        }

        // Sets the dismissed and shown-by-me flags that DialogFragment.show normally sets, because
        // this override commits the add itself.
        RefDialogFragment.setDismissed(this, false);
        RefDialogFragment.setShownByMe(this, true);

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss lets show run even after the host has saved its state, at the
        // cost that the add may not survive a state restore.
        ft.commitAllowingStateLoss();
    }

    protected void showLoadingDialog() {
        // Does nothing unless the host is a BaseActivity, since the loading dialog is owned by
        // that activity.
        if (mActivity != null && mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showLoadingDialog();
        }
    }

    protected void hideLoadingDialog() {
        if (mActivity != null && mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).hideLoadingDialog();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Subscriptions tied to this dialog are ended when it is dismissed, not when the fragment
        // is destroyed.
        mRxManager.dispose();
    }

    @Override
    public RxManager getRxManager() {
        return mRxManager;
    }
}
