/*
 * A base activity that runs the shared screen setup. onCreate optionally applies the status-bar
 * style, sets the subclass layout, binds views with ButterKnife, calls initView and then initData,
 * and registers the activity with AppManager. onDestroy undoes this: it disposes the RxManager
 * subscriptions, unbinds the views, hides the loading dialog and removes the activity from
 * AppManager. A start counter turns onStart and onStop into onFront and onBackground callbacks.
 * The remaining methods are hooks that subclasses override, such as the layout id, the animation
 * and status-bar flags, plus helpers for the loading dialog, toasts, popups, navigation and the
 * status bar.
 */
package com.norvizo.zdm.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.lifecycle.IRxManagerOwner;
import com.norvizo.zdm.dialog.LoadingDialog;
import com.norvizo.zdm.net.rx.RxManager;
import com.norvizo.zdm.util.ActivityManagers;
import com.norvizo.zdm.util.ActivityUtils;
import com.norvizo.zdm.util.AppManager;
import com.norvizo.zdm.util.FixMemLeak;
import com.norvizo.zdm.util.InputMethodUtils;
import com.norvizo.zdm.util.ScreenUtils;
import com.norvizo.zdm.util.StatusBarUtils;
import com.norvizo.zdm.util.ToastUtil;
import com.norvizo.zdm.util.ViewUtils;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class BaseActivity extends SupportActivity implements IBaseActivity, IRxManagerOwner {

    protected Activity mContext;

    protected LoadingDialog mLoadingDialog;

    private Unbinder mUnbinder;

    /**
     * One RxManager per activity. It is disposed in onDestroy, so subscriptions registered through
     * getRxManager end with the activity.
     */
    private RxManager mRxManager = new RxManager();


    @Override
    public RxManager getRxManager() {
        return mRxManager;
    }

    /**
     * onStart计数，首次onStart回调onFront，onStop归零时回调onBackground
     */
    private int mActivityStartCount = 0;

    /**
     * Paging state for subclasses, starting at page 1 with 15 items per page.
     */
    protected int mPage = 1;

    protected int mPerPage = 15;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        // Sets the enter transition only when the subclass opts in; finish applies the matching
        // exit transition.
        if (isAactivityAnimation()) {
            overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
        }

        int layoutResId = getLayoutResID();
        // A layout id of 0 means no content view, so the status-bar setup, ButterKnife and
        // initView are skipped, but initData still runs.
        if (layoutResId != 0) {
            // The status-bar style is applied before setContentView so the window flags are in
            // place when the layout is added.
            translucentStatusBar();

            statusBarLightMode();

            setContentView(getLayoutResID());

            // Binding must follow setContentView so the views exist, and initView runs after it so
            // the bound fields can be used.
            mUnbinder = ButterKnife.bind(this);

            initView();
        }

        initData(savedInstanceState);

        // 添加当前Activity到管理类中
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mActivityStartCount++;
        // Example: onStart raises the count to 1 and calls onFront; onStop drops it to 0 and calls
        // onBackground; the next onStart calls onFront again.
        if (mActivityStartCount == 1) {
            onFront();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();

        mActivityStartCount--;
        if (mActivityStartCount == 0) {
            onBackground();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 取消订阅所有任务
        mRxManager.dispose();
        // The unbinder is still null when the layout id was 0, because ButterKnife was never
        // bound.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // 修复内存泄漏
        FixMemLeak.fixLeak(this);
        // Dismisses a loading dialog that is still showing before the activity goes away.
        hideLoadingDialog();
        // 通过管理类结束当前Activity
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    public void finish() {
        super.finish();

        // The exit transition is set right after super.finish(), which is where
        // overridePendingTransition must be called to take effect.
        if (isAactivityAnimation()) {
            overridePendingTransition(R.anim.anim_left_in, R.anim.anim_right_out);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    protected abstract int getLayoutResID();

    /**
     * 初始化view相关
     */
    @Override
    public void initView() {
        // Uses the shared status-bar and back-button ids. If either view is missing, the helper's
        // null check skips it.
        setStatusBarHeight(R.id.view_status_bar);
        setBack(R.id.iv_action_bar_back);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public boolean isAactivityAnimation() {
        return false;
    }

    @Override
    public boolean isDetectVersionUpdate() {
        return true;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return false;
    }

    @Override
    public boolean isTranslucentStatusBar() {
        return false;
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onFront() {
    }

    @Override
    public void setStatusBarHeight(int statusBarId) {
        // The spacer gets the status-bar height only in translucent mode, which is when content
        // extends under the status bar.
        if (isTranslucentStatusBar()) {
            View statusBar = findViewById(statusBarId);
            if (statusBar != null) {
                ViewUtils.setHeight(statusBar, ScreenUtils.getStatusBarHeight(this));
            }
        }
    }

    @Override
    public void setBack(@IdRes int backId) {
        View v = findViewById(backId);
        if (v != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void setActionBarTitle(@IdRes int titleId, @StringRes int stringId) {
        setActionBarTitle(titleId, getString(stringId));
    }

    @Override
    public void setActionBarTitle(@IdRes int titleId, String title) {
        // The text is set only when the found view is a TextView; other views and missing ids are
        // ignored.
        if (findViewById(titleId) != null && findViewById(titleId) instanceof TextView) {
            ((TextView) findViewById(titleId)).setText(title);
        }
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    @Override
    public void showLoadingDialog(CharSequence message) {
        // Does nothing once the activity is destroyed. The dialog is built on first use and
        // reused, and its message changes only when it is not showing, so a call made while it is
        // showing keeps the old message.
        if (isDestroyed())
            return;
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog.Builder(this).setTheme(R.style.dialog_style_loading).build();
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.setMessage(message);
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

    }


    @Override
    public void showToast(@StringRes int msgId) {
        ToastUtil.showToast(this, msgId);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void translucentStatusBar() {
        if (isTranslucentStatusBar()) {
            StatusBarUtils.translucentStatusBar(this);
        }
    }

    @Override
    public void statusBarLightMode() {
        if (isStatusBarLightMode()) {
            StatusBarUtils.setMStatusBarLightMode(this);
        }
    }

    @Override
    public void setStatusBarColor(@ColorInt int color) {
        StatusBarUtils.setMStatusBarColor(this, color);
    }

    @Override
    public void startActivity(Class clazz) {
        ActivityUtils.startActivity(this, clazz);
    }

    @Override
    public void startActivity(Class clazz, Bundle extra) {
        ActivityUtils.startActivity(this, clazz, extra);
    }


    @Override
    public void startActivityForResult(Class clazz, int requestCode) {
        ActivityUtils.startActivityForResult(this, clazz, requestCode);
    }

    @Override
    public void startActivityForResult(Class clazz, Bundle bundle, int requestCode) {
        ActivityUtils.startActivityForResult(this, clazz, bundle, requestCode);
    }

    @Override
    public void reload() {
        // Restarts this activity with its own intent, turning off transitions both before and
        // after finish so no animation plays.
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    @Override
    public void showSoftInput(View view) {
        InputMethodUtils.showSoftInput(view);
    }

    @Override
    public void hideSoftInput(View view) {
        InputMethodUtils.hideSoftInput(view);
    }

    @Override
    public void showPw(PopupWindow pw, View parent, int gravity) {
        if (pw == null) return;
        // Does nothing for a null popup or one already showing, so repeated calls never show it
        // twice.
        if (!pw.isShowing()) {
            pw.showAsDropDown(parent, 0, 0, gravity);
        }
    }

    @Override
    public void showPw(PopupWindow pw, View parent, int gravity, int offsetX, int offsetY) {
        if (pw == null) return;
        if (!pw.isShowing()) {
            pw.showAsDropDown(parent, offsetX, offsetY, gravity);
        }
    }

    @Override
    public void dismissPw(PopupWindow pw) {
        if (pw == null) return;
        if (pw.isShowing()) {
            pw.dismiss();
        }
    }

    @Override
    public void loginInvalid() {
        // Finishes every activity the manager tracks, then starts the login screen in a new task.
        AppManager.getAppManager().finishAllActivity();
        ActivityManagers.startLoginNewTask(this);
    }
}
