/*
 * Builds its root view only once per instance, and reuses it when the fragment's view is created
 * again. It runs initData at most once, either right after view creation or on first visibility
 * for lazy fragments. It forwards navigation, toasts, soft input and popup display to utility
 * classes. Loading dialogs and login expiry are passed to the host Activity only when that host is
 * a BaseActivity; otherwise these calls do nothing.
 */
package com.norvizo.zdm.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvizo.zdm.util.ActivityUtils;
import com.norvizo.zdm.util.InputMethodUtils;
import com.norvizo.zdm.util.ToastUtil;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Fragment基类：根视图只创建一次并缓存，绑定后调用initView，再调用一次initData；
 * 懒加载的Fragment（isLazyFragment）在首次对用户可见（已resume、未隐藏、ViewPager当前页）时才调用initData。
 * 加载框、登录失效交给所在的BaseActivity处理。
 */
public abstract class BaseFragment extends SupportFragment implements IBaseFragment {

    /**
     * Set in onAttach; every navigation, toast and dialog helper here reads it.
     */
    protected Activity mActivity;

    /**
     * 分页请求的页码，从1开始
     */
    protected int mPage = 1;

    /**
     * Reused across onCreateView calls; on reuse it is first detached from its old parent, because
     * adding a view that still has a parent throws IllegalStateException.
     */
    private View mRootView;
    private Unbinder mUnbinder;
    /**
     * The bundle from the first onCreateView only; initData receives this even when it runs later
     * for a lazy fragment.
     */
    private Bundle mSavedInstanceState;
    /**
     * Lets initData run at most once per instance, although onResume, onHiddenChanged and
     * setUserVisibleHint can fire many times.
     */
    private boolean mIsDataInitialized;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutResID(), container, false);
            mUnbinder = ButterKnife.bind(this, mRootView);
            mSavedInstanceState = savedInstanceState;
            initView(mRootView);
        } else if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Non-lazy fragments initialise as soon as the view exists; lazy ones wait for
        // lazyInitData.
        if (!isLazyFragment()) {
            initDataOnce();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyInitData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lazyInitData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyInitData();
    }

    private void lazyInitData() {
        // Example: a ViewPager page built offscreen is resumed but has hint false, so it waits;
        // when the user swipes to it, setUserVisibleHint(true) passes every check and initData
        // runs. The null check covers a hint that arrives before onCreateView.
        if (mRootView != null && isResumed() && !isHidden() && getUserVisibleHint()) {
            initDataOnce();
        }
    }

    private void initDataOnce() {
        if (!mIsDataInitialized) {
            // The flag is set before initData runs, so a visibility callback fired during initData
            // cannot start it a second time.
            mIsDataInitialized = true;
            initData(mSavedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens in onDestroy rather than onDestroyView, because the cached root and
        // its bindings outlive each view destruction.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    protected abstract int getLayoutResID();

    @Override
    public void initView(View viewRoot) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public void startActivity(Class cls) {
        startActivity(cls, null);
    }

    @Override
    public void startActivity(Class cls, Bundle bundle) {
        ActivityUtils.startActivity(mActivity, cls, bundle);
    }

    /**
     * 结果回到本Fragment的onActivityResult
     */
    @Override
    public void startActivityForResult(Class cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    @Override
    public void startActivityForResult(Class cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(mActivity, cls);
        // A null bundle starts the activity without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showToast(int resId) {
        ToastUtil.showToast(mActivity, resId);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(mActivity, msg);
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    @Override
    public void showLoadingDialog(CharSequence message) {
        // With a host other than BaseActivity, the loading and login calls are silently skipped.
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showLoadingDialog(message);
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).hideLoadingDialog();
        }
    }

    @Override
    public void hideSoftInput(View view) {
        InputMethodUtils.hideSoftInput(view);
    }

    @Override
    public void showSoftInput(View view) {
        InputMethodUtils.showSoftInput(view);
    }

    @Override
    public void loginInvalid() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).loginInvalid();
        }
    }

    @Override
    public void showPw(PopupWindow pw, View parent, int gravity) {
        showPw(pw, parent, gravity, 0, 0);
    }

    @Override
    public void showPw(PopupWindow pw, View parent, int gravity, int offsetX, int offsetY) {
        // Does nothing for a null popup or one that is already showing, so repeated calls do not
        // show it twice.
        if (pw != null && !pw.isShowing()) {
            pw.showAsDropDown(parent, offsetX, offsetY, gravity);
        }
    }

    @Override
    public void dismissPw(PopupWindow pw) {
        // A null or hidden popup is left alone.
        if (pw != null && pw.isShowing()) {
            pw.dismiss();
        }
    }
}
