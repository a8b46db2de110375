/*
 * Extends BaseQuickAdapter so that binding the last row triggers a load-more request, while the
 * library's own load-more handling stays switched off in init and setEnableLoadMore. It uses a
 * three-state machine: binding the last position sends one request to the stored listener,
 * loadMoreComplete or loadMoreFail allows the next one, and loadMoreEnd stops all further
 * requests.
 */
package com.norvizo.zdm.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BasePagerQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_END = 2;

    private int mLoadStatus = STATUS_DEFAULT;

    public BasePagerQuickAdapter(int layoutResId) {
        super(layoutResId);
        init();
    }

    public BasePagerQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
        init();
    }

    public BasePagerQuickAdapter(List<T> data) {
        super(data);
        init();
    }

    private void init() {
        // Keeps the library's built-in load-more off, so only the bind-triggered request in this
        // class runs.
        super.setEnableLoadMore(false);
    }

    // load more request ------------------------------------------------------------------------------------------

    private RequestLoadMoreListener mLoadMoreListener;


    private void loadMoreRequested() {
        // Only one request can be outstanding; it waits for loadMoreComplete or loadMoreFail, and
        // stops for good after loadMoreEnd.
        if (mLoadStatus == STATUS_LOADING || mLoadStatus == STATUS_END)
            return;

        mLoadStatus = STATUS_LOADING;
        mLoadMoreListener.onLoadMoreRequested();
    }

    @Override
    public void onBindViewHolder(K holder, int position, List<Object> payloads) {
        // The last-position check runs after the row is bound. It is repeated in both bind
        // overloads, so a request goes out whichever overload is called.
        super.onBindViewHolder(holder, position, payloads);

        // 当前条目为最后一条时，加载下一页数据
        if (position == getItemCount() - 1) {


            loadMoreRequested();


        }
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        super.onBindViewHolder(holder, position);

        // 当前条目为最后一条时，加载下一页数据
        if (position == getItemCount() - 1) {

            loadMoreRequested();

        }
    }

    @Override
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        // The listener is kept in this class rather than passed to the library, and the adapter is
        // attached to the given RecyclerView.
        this.mLoadMoreListener = requestLoadMoreListener;

        bindToRecyclerView(recyclerView);
    }


    @Override
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {


        this.mLoadMoreListener = requestLoadMoreListener;
    }

    @Override
    public void setEnableLoadMore(boolean enable) {
        // The argument is ignored, so the library's load-more always stays off.
        super.setEnableLoadMore(false);
    }

    @Override
    public void loadMoreComplete() {
        if (mLoadStatus == STATUS_END)
            return;
        // Resets to DEFAULT so the next bind of the last position can request again; after
        // loadMoreEnd this has no effect.
        mLoadStatus = STATUS_DEFAULT;
    }

    @Override
    public void loadMoreFail() {
        if (mLoadStatus == STATUS_END)
            return;
        mLoadStatus = STATUS_DEFAULT;
    }

    @Override
    public void loadMoreEnd() {
        mLoadStatus = STATUS_END;
    }

    @Override
    public void loadMoreEnd(boolean gone) {
        // The gone flag is ignored; this behaves the same as loadMoreEnd().
        mLoadStatus = STATUS_END;
    }
}
