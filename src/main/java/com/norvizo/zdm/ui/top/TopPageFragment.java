/*
 * Shows one ranking period as a pull-to-refresh, load-more list. Each request sets mIsLoadMore and
 * mPage before asking the presenter, and onGetList reads the same flag to replace or append rows.
 * Refresh is turned off while a load-more is pending so a refresh cannot overwrite that flag. Read
 * state comes from a local database: fetched items are marked from it, and a tapped item is
 * recorded there.
 */
package com.norvizo.zdm.ui.top;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseMvpFragment;
import com.norvizo.zdm.bean.TopArticleBean;
import com.norvizo.zdm.db.ReadArticleDbHelper;
import com.norvizo.zdm.util.ActivityManagers;
import com.norvizo.zdm.util.ListUtils;
import com.norvizo.zdm.util.LogUtils;
import com.norvizo.zdm.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.zdm.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜数据页
 */
public class TopPageFragment extends BaseMvpFragment<TopPagePresenter, TopPageModel> implements TopPageContract.IView {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    private TopArticleListAdapter mAdapter;
    /**
     * Backing list shared with the adapter, so it is changed in place and each change is followed
     * by a notify call.
     */
    private List<TopArticleBean> mDatas = new ArrayList<>();
    private ReadArticleDbHelper mReadArticleDbHelper;
    /**
     * onGetList reads this to tell a load-more reply from a refresh reply.
     */
    private boolean mIsLoadMore;
    /**
     * Period key from the arguments, sent with every request.
     */
    private String mType;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_top_page;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    public static TopPageFragment newInstance(String type) {
        TopPageFragment topPageFragment = new TopPageFragment();
        Bundle args = new Bundle();
        args.putString("top_type", type);
        topPageFragment.setArguments(args);
        return topPageFragment;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mSrl.setOnRefreshListener(refreshLayout -> {
            getList(false);
        });
        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mReadArticleDbHelper = new ReadArticleDbHelper(mActivity);
        if (getArguments() != null) {
            mType = getArguments().getString("top_type");
            // Starts the first load through the refresh listener, so without arguments mType stays
            // null and nothing is loaded.
            mSrl.autoRefresh();
        }
    }

    private void initRecyclerView() {
        WrapLinearLayoutManager linearLayoutManager = new WrapLinearLayoutManager(mActivity);
        mRv.setLayoutManager(linearLayoutManager);
        mAdapter = new TopArticleListAdapter(mDatas);
        View empty = getLayoutInflater().inflate(R.layout.empty_view_common, mRv, false);
        mAdapter.setEmptyView(empty);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores a click position past the end of the list, such as one left over after a
            // refresh shrank it.
            if (ListUtils.notEmpty(mDatas) && mDatas.size() > position) {
                ActivityManagers.startNewsDetail(mActivity, mDatas.get(position).getId(), mDatas.get(position).getJumpUrl());
                //列表和详情阅读状态同步刷新
                setRead(position);
            }
        });
        mAdapter.setOnLoadMoreListener(() -> {
            getList(true);
        }, mRv);
        mRv.setAdapter(mAdapter);
    }

    /**
     * 网络请求获取列表
     */
    public void getList(boolean isLoadMore) {
        mIsLoadMore = isLoadMore;
        // With no presenter, the pending refresh or load-more indicator is closed as failed and
        // mPage is left unchanged.
        if (null == mPresenter) {
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
            } else {
                mSrl.finishRefresh(false);
            }
            return;
        }
        if (mIsLoadMore) {
            // Load-more asks for the next page, for example 1 to 2, while refresh resets to 1.
            // Refresh stays off until the reply arrives.
            mPage++;
            mSrl.setEnableRefresh(false);
        } else {
            mPage = 1;
        }
        mPresenter.getList(mType, mPage);
    }

    @Override
    public void onGetList(boolean isSuccess, List<TopArticleBean> list) {
        if (isSuccess) {
            if (mIsLoadMore) {
                if (ListUtils.notEmpty(list)) {
                    compare2SetRead(list);
                    mAdapter.loadMoreComplete();
                    // New rows go after the existing data plus any header views, so 20 rows and no
                    // header give positionStart 20.
                    int headerViewCount = mAdapter.getHeaderLayoutCount();
                    int positionStart = mDatas.size() + headerViewCount;
                    int itemCount = list.size();
                    mDatas.addAll(list);
                    mAdapter.notifyItemRangeInserted(positionStart, itemCount);
                } else {
                    // An empty page means the end of the list, so load-more stops.
                    mAdapter.loadMoreEnd();
                }
                mSrl.setEnableRefresh(true);
            } else {
                mSrl.finishRefresh(true);
                // Cleared even when the reply is empty, so the empty view shows after
                // notifyDataSetChanged.
                mDatas.clear();
                if (ListUtils.notEmpty(list)) {
                    compare2SetRead(list);
                    mDatas.addAll(list);
                    mAdapter.setNewData(mDatas);
                    // Turns off load-more when the first page does not fill the screen.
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

    /**
     * Saves the id to the database and marks the in-memory item, so the row switches to the read
     * colour without a reload.
     */
    private void setRead(int position) {
        if (ListUtils.notEmpty(mDatas) && mDatas.size() > position) {
            mReadArticleDbHelper.addArticle(mDatas.get(position).getId());
            mDatas.get(position).setRead(true);
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * 比较列表和数据库中已读文章
     */
    private void compare2SetRead(List<TopArticleBean> list) {
        // Marks items whose id is in the saved read list before they are added, so their rows use
        // the read colour on first bind.
        List<Integer> readArticleList = mReadArticleDbHelper.getReadArticleList();
        LogUtils.d(readArticleList);
        if (ListUtils.notEmpty(list) && ListUtils.notEmpty(readArticleList)) {
            for (TopArticleBean item : list) {
                if (readArticleList.contains(item.getId())) {
                    item.setRead(true);
                }
            }
        }
    }
}
