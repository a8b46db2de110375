/*
 * Shows a paged list of BillBean entries fetched from ApiService.IncomeDetail, with
 * pull-to-refresh and load-more at the end of the list. Both triggers call requestIncomeDetail,
 * which asks for mPager.getNextPage(); a refresh first calls mPager.refreshPage, while load-more
 * does not. On success the response goes back to mPager with three callbacks that replace the
 * rows, append and keep loading, or append and stop. On error the pager is told first, then either
 * the refresh spinner or the load-more footer is closed.
 */
package com.norvizo.zdm.ui.incomedetail2;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseActivity;
import com.norvizo.zdm.base.IBaseView;
import com.norvizo.zdm.bean.BillBean;
import com.norvizo.zdm.bean.CommonListBean;
import com.norvizo.zdm.bean.NetErrorBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;
import com.norvizo.zdm.net.observer.BaseObserver;
import com.norvizo.zdm.util.DeviceUtils;
import com.norvizo.zdm.util.Pager2;
import com.norvizo.zdm.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.zdm.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class IncomeDetailActivity2 extends BaseActivity implements IBaseView {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private Pager2 mPager = new Pager2();
    private IncomeAdapter mAdapter;


    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_income_detail2;
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.income_detail_title);
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter is built before initRefreshView calls autoRefresh, so it already exists when
        // the first request's result reaches the callbacks.
        initRecyclerView();
        initRefreshView();
    }

    @Override
    public boolean isTranslucentStatusBar() {
        return true;
    }

    private void initRefreshView() {
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPager.refreshPage();
                requestIncomeDetail();
            }
        });

        // The first load goes through the same onRefresh listener, so the pager is reset before
        // the initial request.
        mSrl.autoRefresh();
    }

    private void initRecyclerView() {
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        // Starts with no rows, so the empty view shows until a refresh brings data, and again
        // whenever a refresh returns none.
        mAdapter = new IncomeAdapter(new ArrayList<>());
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_income_detail_page,
                mRecyclerView, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        // Load-more skips refreshPage, so it asks for whatever page mPager reports next.
        mAdapter.setOnLoadMoreListener(() -> requestIncomeDetail(), mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void requestIncomeDetail() {
        addDisposable(RetrofitManager.getInstance().createService(ApiService.IncomeDetail.class)
                        .requestBillList(mPager.getNextPage()),
                new BaseObserver<BaseResponse<CommonListBean<BillBean>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<CommonListBean<BillBean>> response) {
                        mPager.onLoadSuccess(new Pager2.PageData<List<BillBean>>() {
                            @Override
                            public List<BillBean> getData() {
                                return response.getData().getData();
                            }

                            @Override
                            public boolean isEmpty() {
                                // Any missing level counts as empty: a null body, a null list or a
                                // list of zero items.
                                return (response.getData() == null || response.getData().getData() == null
                                        || response.getData().getData().isEmpty());
                            }
                        }, new Pager2.OnPageLoadListener<List<BillBean>>() {
                            @Override
                            public void onRefresh(List<BillBean> data) {
                                // A refresh replaces all rows rather than appending, then closes
                                // the spinner.
                                mAdapter.setNewData(data);
                                mSrl.finishRefresh();
                            }

                            @Override
                            public void onLoadMoreComplete(List<BillBean> data) {
                                // Both load-more outcomes append the page; loadMoreComplete leaves
                                // the footer ready for another request, while loadMoreEnd shows
                                // the end state so no further page is requested.
                                mAdapter.addData(data);
                                mAdapter.loadMoreComplete();
                            }

                            @Override
                            public void onLoadMoreEnd(List<BillBean> data) {
                                mAdapter.addData(data);
                                mAdapter.loadMoreEnd();
                            }
                        });
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        super.onError(netErrorBean);
                        // The pager records the failure before isRefreshPage is read, so the
                        // branch below sees the pager's state after the failure.
                        mPager.onLoadError();
                        // A failed refresh stops the spinner; a failed load-more lets the footer
                        // offer a retry of the same page.
                        if (mPager.isRefreshPage()) {
                            mSrl.finishRefresh();
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }
}
