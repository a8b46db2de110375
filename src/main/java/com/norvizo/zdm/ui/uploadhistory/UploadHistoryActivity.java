/*
 * Shows a paged list of the user's upload history with pull-to-refresh and load-more. Both kinds
 * of request go through getList, which sets the page and asks the presenter for it. The presenter
 * answers through onGetList, which reads the stored mIsLoadMore flag to decide whether to replace
 * or append to mDatas, the list handed to the adapter. Closing the screen posts an
 * UploadHistoryBackEvent on the EventBus.
 */
package com.norvizo.zdm.ui.uploadhistory;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseMvpActivity;
import com.norvizo.zdm.bean.UploadHistoryBean;
import com.norvizo.zdm.event.UploadHistoryBackEvent;
import com.norvizo.zdm.util.ActivityManagers;
import com.norvizo.zdm.util.DeviceUtils;
import com.norvizo.zdm.util.ListUtils;
import com.norvizo.zdm.util.ViewUtils;
import com.norvizo.zdm.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.zdm.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadHistoryActivity extends BaseMvpActivity<UploadHistoryPresenter, UploadHistoryModel> implements UploadHistoryContract.IView, View.OnClickListener {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.tv_upload_history_upload)
    TextView mTvUpload;

    private UploadHistoryAdapter mAdapter;
    private List<UploadHistoryBean> mDatas = new ArrayList<>();

    /**
     * Records which kind of request was sent last, so onGetList knows how to apply the response.
     */
    private boolean mIsLoadMore;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_upload_history;
    }

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy so listeners hear of the screen leaving.
        EventBus.getDefault().post(new UploadHistoryBackEvent());
        super.onDestroy();
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mTvUpload.setOnClickListener(this);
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
        setActionBarTitle(R.id.tv_action_bar_title, R.string.upload_history_title);
        if (getIntent().getExtras() != null) {
            int from = getIntent().getExtras().getInt("from");
            // A 'from' extra of 1 is passed as the gone flag for the upload button; with no extras
            // the button is left as the layout has it.
            ViewUtils.setIsGone(mTvUpload, from == 1);
        }
        // Triggers the refresh listener set in initView, which loads page 1 through
        // getList(false).
        mSrl.autoRefresh();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_upload_history_upload) {
            ActivityManagers.startUploadArticle(mContext);
        }
    }

    private void initRecyclerView() {
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(mContext);
        mRv.setLayoutManager(layoutManager);
        mAdapter = new UploadHistoryAdapter(mDatas);
        View emptyView = getLayoutInflater().inflate(R.layout.view_empty_upload_history, mRv, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check covers clicks on positions the list no longer holds; only items
                // with state 1 open the detail screen.
                if (ListUtils.notEmpty(mDatas) && mDatas.size() > position) {
                    if (mDatas.get(position).getState() == 1) {
                        ActivityManagers.startNewsDetail(mContext, mDatas.get(position).getId(), mDatas.get(position).getJumpUrl());
                    }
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

    public void getList(boolean isLoadMore) {
        this.mIsLoadMore = isLoadMore;
        // With no presenter no request can be sent, so the pending refresh or load-more is ended
        // as failed to stop its indicator.
        if (mPresenter == null) {
            if (isLoadMore) {
                mAdapter.loadMoreFail();
            } else {
                mSrl.finishRefresh(false);
            }
            return;
        }
        if (isLoadMore) {
            // Refresh is disabled while a next page loads so the two requests do not overlap;
            // onGetList re-enables it after every load-more, whether it succeeds or fails.
            mSrl.setEnableRefresh(false);
            mPage++;
        } else {
            mPage = 1;
        }
        mPresenter.getList(mPage);
    }

    @Override
    public void onGetList(boolean isSuccess, List<UploadHistoryBean> datas) {
        if (isSuccess) {
            if (mIsLoadMore) {
                if (ListUtils.notEmpty(datas)) {
                    mAdapter.loadMoreComplete();
                    // Computed before addAll because it needs the old size; header rows come
                    // first, so with 1 header, 10 items and 5 new ones the insert starts at 11
                    // with count 5.
                    int start = mAdapter.getHeaderLayoutCount() + mDatas.size();
                    int count = datas.size();
                    mDatas.addAll(datas);
                    mAdapter.notifyItemRangeInserted(start, count);
                } else {
                    // An empty page means there is no more data, so load-more switches to its end
                    // state.
                    mAdapter.loadMoreEnd();
                }
                mSrl.setEnableRefresh(true);
            } else {
                mSrl.finishRefresh(true);
                // A refresh always drops the old items; if the new page is empty, the list stays
                // empty and the adapter can show its empty view.
                mDatas.clear();
                if (ListUtils.notEmpty(datas)) {
                    mDatas.addAll(datas);
                    mAdapter.setNewData(mDatas);
                    // Keeps load-more from firing when the first page does not fill the screen.
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
                // Undoes the increment from getList so a retry asks for the same page.
                mPage--;
                mSrl.setEnableRefresh(true);
            } else {
                mSrl.finishRefresh(false);
            }
        }
    }
}
