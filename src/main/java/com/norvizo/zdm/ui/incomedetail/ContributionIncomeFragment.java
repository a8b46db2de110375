/*
 * Shows a paged, pull-to-refresh list of contribution-income rows. initView wires pull-to-refresh
 * and load-more to getList, and initData reads the "from" argument and requests page 1. getList
 * records in mIsLoadMore whether this is a reload or an append, sets the inherited mPage, and asks
 * the presenter for list type 3. The presenter answers through onGetList or onGetOther, and both
 * run the same handler. That handler reads mIsLoadMore to decide whether to replace mDatas or
 * append to it, so the flag must still describe the request that is pending when the answer
 * arrives.
 */
package com.norvizo.zdm.ui.incomedetail;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseMvpFragment;
import com.norvizo.zdm.bean.ContributeInComeBean;
import com.norvizo.zdm.util.ListUtils;
import com.norvizo.zdm.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.zdm.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ContributionIncomeFragment extends BaseMvpFragment<IncomeDetailPresenter, IncomeDetailModel>
    implements IncomeDetailContract.IView {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;

    private List<ContributeInComeBean.DataBean> mDatas = new ArrayList<>();
    private ContributionIncomeAdapter mAdapter;
    private boolean mIsLoadMore;
    /**
     * Only the value 1001 enables pull-to-refresh, both at start and after each load-more
     * finishes.
     */
    private int mFrom;//1001:收入明细

    /**
     * The value is stored under "from" and read back in initData, so it survives fragment
     * re-creation with the arguments.
     */
    public static ContributionIncomeFragment newInstance(int from) {
        ContributionIncomeFragment fragment = new ContributionIncomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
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
    public void initView(View rootView) {
        super.initView(rootView);
        // Pull-to-refresh always reloads from page 1.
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
        // With no arguments, no request is made and the refresh setting keeps its layout default.
        if (getArguments() != null) {
            mFrom = getArguments().getInt("from");
            if (mFrom == 1001) {//只有收入明细页面开启下拉刷新
                mSrl.setEnableRefresh(true);
            } else {
                mSrl.setEnableRefresh(false);
            }
            getList(false);
        }
    }

    private void initRecyclerView() {
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(mActivity);
        mRv.setLayoutManager(layoutManager);
        // The adapter is built over mDatas, which onGetList fills, and the insert positions are
        // computed from mDatas.size().
        mAdapter = new ContributionIncomeAdapter(mDatas);
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_income_detail_page, mRv, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        // Load-more is bound to mRv and fires when the list scrolls to its end, which appends the
        // next page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(true);
            }
        }, mRv);
        mRv.setAdapter(mAdapter);
    }

    /**
     * 列表数据刷新
     */
    public void refresh() {
        // Before views are bound mRv is null and the call does nothing. Otherwise the list scrolls
        // to the top and page 1 is reloaded.
        if (mRv != null) {
            mRv.scrollToPosition(0);
            getList(false);
        }
    }

    private void getList(boolean isLoadMore) {
        mIsLoadMore = isLoadMore;
        // Without a presenter no request can run, so the spinner for this kind of request is ended
        // as failed instead of left spinning.
        if (mPresenter == null) {
            if (isLoadMore) {
                mAdapter.loadMoreFail();
            } else {
                mSrl.finishRefresh(false);
            }
            return;
        }

        // Load-more advances the page (page 1 becomes 2). Pull-to-refresh is turned off during the
        // request so a refresh can't overwrite mIsLoadMore. A refresh resets the page to 1.
        if (isLoadMore) {
            mPage++;
            mSrl.setEnableRefresh(false);
        } else {
            mPage = 1;
        }
        requestPage(mPage);
    }

    /**
     * Always asks for list type 3. The method is protected, so a subclass can request a different
     * type.
     */
    protected void requestPage(int page) {
        mPresenter.getList(3, page);
    }

    @Override
    public void onGetOther(boolean success, List<ContributeInComeBean.DataBean> data) {
        // Both callbacks go to one handler, so getList and getOther results are treated alike.
        onGetList(success, data);
    }

    @Override
    public void onGetList(boolean success, List<ContributeInComeBean.DataBean> data) {
        if (success) {
            if (mIsLoadMore) {//加载更多成功
                if (ListUtils.notEmpty(data)) {
                    mAdapter.loadMoreComplete();
                    // New rows go after any headers and the existing items. With 0 headers, 20
                    // rows and 10 new ones, rows 20 to 29 are inserted.
                    int headerLayoutCount = mAdapter.getHeaderLayoutCount();
                    int positionStart = headerLayoutCount + mDatas.size();
                    int itemCount = data.size();
                    mDatas.addAll(data);
                    mAdapter.notifyItemRangeInserted(positionStart, itemCount);
                } else {
                    // An empty page means no more data, so load-more stops offering further pages.
                    mAdapter.loadMoreEnd();
                }
                if (mFrom == 1001) {
                    mSrl.setEnableRefresh(true);
                }
            } else {//刷新成功
                mSrl.finishRefresh(true);
                // The old rows are cleared even when the new data is empty. notifyDataSetChanged
                // then shows the empty view for an empty list.
                mDatas.clear();
                if (ListUtils.notEmpty(data)) {
                    mDatas.addAll(data);
                    mAdapter.setNewData(mDatas);
                    // A first page too short to fill the screen turns load-more off, so no next
                    // page is requested right away.
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mIsLoadMore) {//加载更多失败
                mAdapter.loadMoreFail();
                // The page is stepped back so a retry asks for the same page again. If page 3
                // fails, mPage returns to 2 and the next load-more asks for 3.
                mPage--;
                if (mFrom == 1001) {
                    mSrl.setEnableRefresh(true);
                }
            } else {//刷新失败
                // A failed refresh keeps the rows already shown.
                mSrl.finishRefresh(false);
            }
        }
    }
}
