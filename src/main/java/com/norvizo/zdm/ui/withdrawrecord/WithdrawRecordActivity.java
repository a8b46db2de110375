/*
 * Lists the user's withdrawal records page by page with pull to refresh, reusing the income-detail
 * layouts. Refresh asks for page 1 and load-more for the page after mPage. Both go through
 * getList, which sets mPage only after a reply. A page 1 reply ends the refresh and replaces the
 * list; later pages append, or end paging when empty. A failure ends the refresh as failed, or
 * marks the load-more failed.
 */
package com.norvizo.zdm.ui.withdrawrecord;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseActivity;
import com.norvizo.zdm.bean.NetErrorBean;
import com.norvizo.zdm.bean.WithdrawalRecordBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;
import com.norvizo.zdm.net.observer.BaseObserver;
import com.norvizo.zdm.util.DeviceUtils;
import com.norvizo.zdm.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.zdm.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录：分页列出每笔提现的状态、时间和金额（与收入明细同一列表布局）
 */
public class WithdrawRecordActivity extends BaseActivity {

    private SmartRefreshLayout mSrl;
    private BaseQuickAdapter<WithdrawalRecordBean.DataBean, BaseViewHolder> mAdapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_income_detail2;
    }

    @Override
    public boolean isTranslucentStatusBar() {
        return true;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        setActionBarTitle(R.id.tv_action_bar_title, R.string.withdraw_record_title);
        // Indexed by the record's state: index 0 is blank, and states outside 0 to 3 also get a
        // blank label.
        String[] states = {"", "审核中", "已到账", "未通过"};
        RecyclerView rv = findViewById(R.id.recycler_view);
        rv.setLayoutManager(new WrapLinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<WithdrawalRecordBean.DataBean, BaseViewHolder>(R.layout.item_income_detail2, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, WithdrawalRecordBean.DataBean item) {
                // Example: state 2 gives "已到账", while state 5 is out of range and gives an empty
                // label.
                String state = item.getState() >= 0 && item.getState() < states.length ? states[item.getState()] : "";
                // The title reads 提现到, then the mode, then the label in full-width brackets; a
                // blank label leaves the brackets empty.
                helper.setText(R.id.tv_income_detail_title, "提现到" + item.getWithdrawal_mode() + "（" + state + "）");
                helper.setText(R.id.tv_income_detail_time, item.getCreated_at());
                helper.setText(R.id.tv_income_detail_amount, item.getAmount());
            }
        };
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_view_income_detail_page, rv, false));
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        // After page 2 has loaded, load-more asks for page 3; a failed page leaves mPage as it
        // was, so the retry asks for the same page.
        mAdapter.setOnLoadMoreListener(() -> getList(mPage + 1), rv);
        rv.setAdapter(mAdapter);
        mSrl = findViewById(R.id.smartRefreshLayout);
        mSrl.setOnRefreshListener(refreshLayout -> getList(1));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // autoRefresh fires the refresh listener, which makes the first request, for page 1.
        mSrl.autoRefresh();
    }

    /**
     * state 0 asks for every record; mPage moves only on success.
     */
    private void getList(int page) {
        addDisposable(RetrofitManager.getInstance().createService(ApiService.Withdraw.class).withdrawRecord(0, page),
                new BaseObserver<BaseResponse<WithdrawalRecordBean>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<WithdrawalRecordBean> response) {
                        mPage = page;
                        // Both the wrapper and its inner list may be null; either case gives an
                        // empty list.
                        List<WithdrawalRecordBean.DataBean> data = response.getData() != null && response.getData().getData() != null
                                ? response.getData().getData() : new ArrayList<>();
                        // Page 1 is told apart by the requested number, so a refresh and any other
                        // page 1 request are handled the same way.
                        if (page == 1) {
                            mSrl.finishRefresh(true);
                            mAdapter.setNewData(data);
                        } else if (data.isEmpty()) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.addData(data);
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        super.onError(netErrorBean);
                        // A failed page 1 ends the header as failed and keeps the current list; a
                        // failed later page marks the load-more failed so it can be tried again.
                        if (page == 1) {
                            mSrl.finishRefresh(false);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }
}
