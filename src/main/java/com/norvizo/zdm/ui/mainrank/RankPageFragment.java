/*
 * Shows one paged ranking list, chosen by the "type" argument, with pull-to-refresh and load-more.
 * Both gestures go through getList, which records in mIsLoadMore which kind of request is running,
 * adjusts the page counter and calls the presenter. onGetList later reads that flag to decide
 * whether to replace or append rows. mDatas is the list the adapter shows, so it is changed in
 * place and then the adapter is notified.
 */
package com.norvizo.zdm.ui.mainrank;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseMvpFragment;
import com.norvizo.zdm.bean.RankPageBean;
import com.norvizo.zdm.util.ListUtils;
import com.norvizo.zdm.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.zdm.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RankPageFragment extends BaseMvpFragment<RankPagePresenter, RankPageModel> implements RankPageContract.IView {
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;

    private RankPageAdapter mAdapter;
    /**
     * Shared with mAdapter. Refresh and load-more both change this same list instance.
     */
    private List<RankPageBean> mDatas = new ArrayList<>();
    /**
     * Set by getList and read by onGetList. Only one request kind is tracked at a time, which is
     * why refresh is turned off while more rows are loading.
     */
    private boolean mIsLoadMore;
    /**
     * Ranking type from the arguments, e.g. "week". It is sent as the type of every request.
     */
    private String date;

    public static RankPageFragment newInstance(String type) {
        RankPageFragment fragment = new RankPageFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_rank_page;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getList(false);
            }
        });
        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            date = getArguments().getString("type");
            // autoRefresh fires the refresh listener, so the first page is loaded through
            // getList(false).
            mSrl.autoRefresh();
        }
    }

    private void initRecyclerView() {
        WrapLinearLayoutManager linearLayoutManager = new WrapLinearLayoutManager(mActivity);
        mRv.setLayoutManager(linearLayoutManager);

        mAdapter = new RankPageAdapter(mDatas);

        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_common, mRv, false);
        mAdapter.setEmptyView(emptyView);

        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(true);
            }
        }, mRv);
        mRv.setAdapter(mAdapter);
    }

    private void getList(boolean isLoadMore) {
        this.mIsLoadMore = isLoadMore;
        // With no presenter, the gesture ends at once as failed, so the header or footer does not
        // stay in its loading state.
        if (mPresenter == null) {
            if (isLoadMore) {
                mAdapter.loadMoreFail();
            } else {
                mSrl.finishRefresh(false);
            }
            return;
        }
        // Example: after page 2 has loaded, load-more asks for page 3, while any refresh resets
        // the counter to page 1.
        if (isLoadMore) {
            mPage++;
            mSrl.setEnableRefresh(false);
        } else {
            mPage = 1;
        }
        mPresenter.getList(date, mPage);
    }

    @Override
    public void onGetList(boolean success, List<RankPageBean> data) {
        if (success) {
            if (mIsLoadMore) {
                if (ListUtils.notEmpty(data)) {
                    mAdapter.loadMoreComplete();
                    // New rows go after any header views and the existing items. With 1 header and
                    // 20 items, 10 new rows are inserted at positions 21 to 30.
                    int position = mAdapter.getHeaderLayoutCount() + mDatas.size();
                    int count = data.size();
                    mDatas.addAll(data);
                    mAdapter.notifyItemRangeInserted(position, count);
                } else {
                    // An empty page is treated as the end of the list, so the footer switches to
                    // its no-more state.
                    mAdapter.loadMoreEnd();
                }
                mSrl.setEnableRefresh(true);
            } else {
                mSrl.finishRefresh(true);
                mDatas.clear();
                // If the first page is empty, mDatas stays cleared and the notify below shows the
                // empty view.
                if (ListUtils.notEmpty(data)) {
                    mDatas.addAll(data);
                    mAdapter.setNewData(mDatas);
                    // Turns off load-more when the first page does not fill the screen.
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
                // Undoes the increment made in getList, so a retry asks for the same page again.
                mPage--;
                mSrl.setEnableRefresh(true);
            } else {
                mSrl.finishRefresh(false);
            }
        }
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }
}
