/*
 * Splits result reporting into a success call that forwards to onLoadResult(true, …) and an error
 * call that leaves the page and refresh flag untouched, so callers read isRefreshPage() themselves
 * on failure.
 */
package com.norvizo.zdm.util;

/**
 * <p>描述：成功和失败分开上报的Pager，失败时由调用方用isRefreshPage()判断失败的是否为刷新</p>
 */
public class Pager2 extends Pager {

    public boolean isRefreshPage() {
        return mIsRefresh;
    }

    public <T> void onLoadSuccess(PageData<T> pageData, OnPageLoadListener<T> listener) {
        onLoadResult(true, pageData, listener);
    }

    /**
     * 页码和刷新状态都不变，重试时请求同一页
     */
    public void onLoadError() {
    }

    public interface PageData<T> extends Pager.PageData<T> {
    }

    public interface OnPageLoadListener<T> extends Pager.OnPageLoadListener<T> {
        /**
         * A no-op by default, because errors are reported through Pager2.onLoadError() and not
         * through the listener.
         */
        @Override
        default void onLoadError(boolean isRefresh) {
        }
    }
}
