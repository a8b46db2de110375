/*
 * Contract for activities: setup hooks called with initView and initData, and boolean switches for
 * transition animation, version-update checks and status-bar style. It also has callbacks for the
 * app moving to the background or foreground, setters for status bar, back button and title bar,
 * class-based navigation with optional extras or a request code, and reload.
 */
package com.norvizo.zdm.base;

import android.os.Bundle;

/**
 * Activity的基类接口，定义初始化、状态栏、标题栏和跳转的方法
 */
public interface IBaseActivity extends IBaseView {
    /**
     * 初始化视图相关的, 例如:RecyclerView，适配器，初始化监听事件
     */
    void initView();

    /**
     * 初始化数据相关, 例如:上一个界面传过来的数据
     */
    void initData(Bundle savedInstanceState);

    /**
     * 是否使用进入/退出的切换动画
     */
    boolean isAactivityAnimation();

    /**
     * 是否检测版本更新
     */
    boolean isDetectVersionUpdate();

    /**
     * 状态栏是否为浅色模式（深色图标）
     */
    boolean isStatusBarLightMode();

    /**
     * 是否为透明沉浸式状态栏
     */
    boolean isTranslucentStatusBar();

    /**
     * 应用切到后台
     */
    void onBackground();

    /**
     * 应用回到前台
     */
    void onFront();

    void setStatusBarHeight(int statusBarId);

    void setBack(int backId);

    void setActionBarTitle(int titleId, int stringId);

    void setActionBarTitle(int titleId, String title);

    void translucentStatusBar();

    void statusBarLightMode();

    void setStatusBarColor(int color);

    void startActivity(Class cls);

    void startActivity(Class cls, Bundle bundle);

    void startActivityForResult(Class cls, int requestCode);

    void startActivityForResult(Class cls, Bundle bundle, int requestCode);

    /**
     * 以相同的Intent重新打开当前页面
     */
    void reload();
}
