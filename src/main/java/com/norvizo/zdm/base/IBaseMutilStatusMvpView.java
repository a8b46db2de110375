/*
 * Paired show and hide calls for loading, empty and error states, plus retry.
 */
package com.norvizo.zdm.base;

/**
 * 多状态视图接口，定义加载、空数据、错误界面的切换方法
 */
public interface IBaseMutilStatusMvpView {
    void showLoading();

    void hideLoading();

    void showEmpty();

    void hideEmpty();

    void showError();

    void hideError();

    void retry();

}
