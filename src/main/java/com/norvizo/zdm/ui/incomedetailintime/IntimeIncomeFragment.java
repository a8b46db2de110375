/*
 * Shows a paged list of ShareIncomeBean items for the income type from getIncomeType, requested
 * through ShareIncomePresenter and delivered back to onGetList. getList stores whether the request
 * is a refresh or a load-more in mIsLoadMore and sets mPage, and onGetList uses that flag to
 * replace or extend mDatas before notifying the adapter. The "from" argument decides whether
 * pull-to-refresh is enabled at all.
 */
package com.norvizo.zdm.ui.incomedetailintime;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseMvpFragment;
import com.norvizo.zdm.bean.ShareIncomeBean;
import com.norvizo.zdm.ui.incomedetailshare.ShareIncomeContract;
import com.norvizo.zdm.ui.incomedetailshare.ShareIncomeModel;
import com.norvizo.zdm.ui.incomedetailshare.ShareIncomePresenter;
import com.norvizo.zdm.util.ActivityManagers;
import com.norvizo.zdm.util.ListUtils;
import com.norvizo.zdm.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.zdm.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class IntimeIncomeFragment extends BaseMvpFragment<ShareIncomePresenter, ShareIncomeModel>
        implements ShareIncomeContract.IView {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;

    /**
     * Passed to the adapter's constructor and to setNewData; the click handler indexes into it by
     * adapter position.
     */
    private List<ShareIncomeBean> mDatas = new ArrayList<>();
    private IntimeIncomeAdapter mAdapter;
    private int mFrom;
    /**
     * onGetList receives only success and data, so this flag is how it knows whether to append or
     * replace.
     */
    private boolean mIsLoadMore;

    public static IntimeIncomeFragment newInstance(int from) {
        IntimeIncomeFragment fragment = new IntimeIncomeFragment();
        Bundle args = new Bundle();
        args.putInt("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_income_detail_page;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getList(false);
            }
        });
        initRecyclerView();
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        if (getArguments() != null) {
            mFrom = getArguments().getInt("from");
            // only the 1001 entry allows pull-to-refresh
            if (mFrom == 1001) {
                mSrl.setEnableRefresh(true);
                // With refresh enabled, autoRefresh reaches getList(false) through the onRefresh
                // listener and shows the spinner; other entries load page 1 directly.
                mSrl.autoRefresh();
            } else {
                mSrl.setEnableRefresh(false);
                getList(false);
            }
        }
    }

    private void initRecyclerView() {
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(mActivity);
        mRv.setLayoutManager(layoutManager);

        mAdapter = new IntimeIncomeAdapter(mDatas);
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_income_detail_page, mRv,
                false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is checked against mDatas, so a click that arrives after the list
                // shrank does nothing.
                if (ListUtils.notEmpty(mDatas) && mDatas.size() > position) {
                    ActivityManagers.startNewsDetail(mActivity, mDatas.get(position).getId(),
                            mDatas.get(position).getJumpUrl());
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(true);
            }
        }, mRv);
        mRv.setAdapter(mAdapter);
    }

    public void refresh() {
        if (mRv != null) {
            mRv.scrollToPosition(0);
            getList(false);
        }
    }

    private void getList(boolean isLoadMore) {
        mIsLoadMore = isLoadMore;

        // Without a presenter no request is made; the pending refresh or load-more is closed as
        // failed so its indicator stops, and mPage is left unchanged.
        if (mPresenter == null) {
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
            } else {
                mSrl.finishRefresh(false);
            }
            return;
        }

        // mPage advances before the request, e.g. from 3 to 4; while refresh is off,
        // pull-to-refresh cannot start a page-1 request that resets mPage mid-load.
        if (mIsLoadMore) {
            mPage++;
            mSrl.setEnableRefresh(false);
        } else {
            mPage = 1;
        }

        mPresenter.getList(getIncomeType(), mPage);
    }

    /**
     * 收益类型：实时收益为1
     */
    protected int getIncomeType() {
        return 1;
    }

    @Override
    public void onGetList(boolean success, List<ShareIncomeBean> datas) {
        if (success) {
            if (mIsLoadMore) {
                if (ListUtils.notEmpty(datas)) {
                    mAdapter.loadMoreComplete();
                    // New rows go after any header views and the existing rows: with 0 headers, 20
                    // rows and 10 new items, positions 20 to 29 are inserted.
                    int startPos = mAdapter.getHeaderLayoutCount() + mDatas.size();
                    int itemCount = datas.size();
                    mDatas.addAll(datas);
                    mAdapter.notifyItemRangeInserted(startPos, itemCount);
                } else {
                    mAdapter.loadMoreEnd();
                }
                // Refresh comes back only for the 1001 entry, matching the setting made in
                // initData.
                if (mFrom == 1001) {
                    mSrl.setEnableRefresh(true);
                }
            } else {
                mSrl.finishRefresh(true);
                // mDatas is emptied even when the result is empty, so the list falls back to the
                // empty view; disableLoadMoreIfNotFullPage stops load-more when page 1 does not
                // fill the screen.
                mDatas.clear();
                if (ListUtils.notEmpty(datas)) {
                    mDatas.addAll(datas);
                    mAdapter.setNewData(mDatas);
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
                // The counter steps back so the footer's retry asks for the same page: after a
                // failed page 4, mPage returns to 3 and the next load-more requests 4 again.
                mPage--;
                if (mFrom == 1001) {
                    mSrl.setEnableRefresh(true);
                }
            } else {
                mSrl.finishRefresh(false);
            }
        }
    }
}
