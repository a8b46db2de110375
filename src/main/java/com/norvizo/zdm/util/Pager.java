/*
 * Tracks which page a paged list should request next and sends each load result to one of four
 * listener callbacks. Callers call refreshPage() or reset(), request getNextPage(), then report
 * back through onLoadResult(). The page number and the refresh flag are the shared state. Only a
 * success that carries data moves the page forward.
 */
package com.norvizo.zdm.util;

/**
 * <p>描述：分页加载的页码管理。页码从1开始，只有加载到数据才前进，失败或空页时下次仍请求同一页</p>
 */
public class Pager {
    /**
     * Starts at 1 and only grows by one per page that returns data, so a request after a failure
     * or an empty page asks for the same page again.
     */
    protected int mNextPage = 1;
    /**
     * 当前请求是否为刷新（第一页，结果替换列表）
     */
    protected boolean mIsRefresh;

    public int getNextPage() {
        return mNextPage;
    }

    /**
     * 下拉刷新：重新请求第一页，结果走onRefresh
     */
    public void refreshPage() {
        mNextPage = 1;
        mIsRefresh = true;
    }

    /**
     * 回到第一页，结果按加载更多处理
     */
    public void reset() {
        mNextPage = 1;
        mIsRefresh = false;
    }

    /**
     * 按结果分发：刷新→onRefresh；加载更多有数据→onLoadMoreComplete，空页→onLoadMoreEnd；失败→onLoadError。
     * 空页时不调用pageData.getData()：onRefresh收到null，onLoadMoreEnd收到空列表（调用方照常addData）
     */
    @SuppressWarnings("unchecked")
    public <T> void onLoadResult(boolean isSuccess, PageData<T> pageData, OnPageLoadListener<T> listener) {
        // The refresh flag is left set on failure, so a retry is still treated as a refresh.
        if (!isSuccess) {
            listener.onLoadError(mIsRefresh);
            return;
        }
        // The flag is captured and then cleared before dispatch, so the next load counts as
        // load-more unless refreshPage() is called again.
        boolean isRefresh = mIsRefresh;
        mIsRefresh = false;
        // isEmpty() is checked first, and on a success pageData must be non-null.
        T data = pageData.isEmpty() ? null : pageData.getData();
        if (data != null) {
            // Example: after refreshPage() the page is 1; a refresh with data makes it 2, and one
            // more page with data makes it 3.
            mNextPage++;
        }
        if (isRefresh) {
            listener.onRefresh(data);
        } else if (data != null) {
            listener.onLoadMoreComplete(data);
        } else {
            // T is cast from an empty List, so listeners whose T is not a List type get a
            // ClassCastException here.
            listener.onLoadMoreEnd((T) java.util.Collections.emptyList());
        }
    }

    public interface PageData<T> {
        T getData();

        boolean isEmpty();
    }

    public interface OnPageLoadListener<T> {
        void onRefresh(T data);

        void onLoadMoreComplete(T data);

        void onLoadMoreEnd(T data);

        /**
         * @param isRefresh 失败的是否为刷新请求
         */
        void onLoadError(boolean isRefresh);
    }
}
