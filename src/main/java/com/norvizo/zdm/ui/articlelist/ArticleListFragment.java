/*
 * Hosts one article list page: it reads the page type and tag id from its arguments, builds an
 * ArticleListAdapter, and exchanges data with its presenter through the contract callbacks. A
 * refresh resets the page to 0, requests the first batch and also asks a parent HomeFragment to
 * refresh. Scrolling to the end increments the page and requests more. Read state lives in a local
 * database helper: a tapped row is stored and marked, and each loaded batch is marked from the
 * stored ids before reaching the adapter, except on page type 102. A successful refresh shows a
 * prompt that an animation then collapses.
 */
package com.norvizo.zdm.ui.articlelist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseMvpFragment;
import com.norvizo.zdm.bean.ArticlesBean;
import com.norvizo.zdm.db.ReadArticleDbHelper;
import com.norvizo.zdm.ui.mainhome.HomeFragment;
import com.norvizo.zdm.util.ActivityManagers;
import com.norvizo.zdm.util.ListUtils;
import com.norvizo.zdm.util.LogUtils;
import com.norvizo.zdm.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.zdm.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 文章列表
 * </pre>
 */
public class ArticleListFragment extends BaseMvpFragment<ArticleListPresenter, ArticleListModel>
        implements ArticleListContract.IView {

    /**
     * These argument keys must match the ones read in initView; tagId is stored under channel_id.
     */
    public static ArticleListFragment newInstance(int pageType, int tagId) {
        ArticleListFragment fragment = new ArticleListFragment();
        Bundle args = new Bundle();
        args.putInt("article_list_page_type", pageType);
        args.putInt("channel_id", tagId);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.tv_home_page_refresh_prompt)
    TextView mTvRefreshPrompt;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    private ReadArticleDbHelper mReadArticleDbHelper;

    private int mPageType;
    private ArticleListAdapter mAdapter;
    private int mTagId;
    private int mArticleType;

    /**
     * onDestroy removes all pending callbacks and messages from this handler.
     */
    private MyHandler mHandler = new MyHandler(mActivity);
    private ValueAnimator mRefreshPromptGoneAnim;

    /**
     * Holds its context only through a weak reference; handleMessage does nothing.
     */
    private static class MyHandler extends Handler {
        private WeakReference<Context> mWr;

        public MyHandler(Context context) {
            mWr = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }

    /**
     * Cancelling a running animator fires onAnimationCancel, which also hides the prompt; the
     * prompt is then hidden directly as well.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mRefreshPromptGoneAnim != null) {
            mRefreshPromptGoneAnim.cancel();
        }

        if (mTvRefreshPrompt != null) {
            mTvRefreshPrompt.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_article_list;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // mPageType must be set before initRecyclerView, since the adapter takes it at
        // construction. Page type 101 gives article type 1; all others give 2.
        if (getArguments() != null) {
            mPageType = getArguments().getInt("article_list_page_type");
            mTagId = getArguments().getInt("channel_id");
            mArticleType = mPageType == 101 ? 1 : 2;
        }
        mSrl.setOnRefreshListener(refreshLayout -> refreshData());

        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The helper is created before the auto refresh starts, since compare2SetRead reads from
        // it for every loaded batch.
        mReadArticleDbHelper = new ReadArticleDbHelper(mActivity);

        // 进入页面后自动刷新
        mSrl.autoRefresh();
    }

    // -------------------------------------- 初始化 --------------------------------------

    private void initRecyclerView() {
        mRv.setLayoutManager(new WrapLinearLayoutManager(mActivity));

        mAdapter = new ArticleListAdapter(mPageType, new ArrayList<>());
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_common, mRv, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The rate is the price string times 10, truncated: a price of "2.57" gives 25. The
            // detail screen opens with the id, jump url and rate, and then the row is marked read.
            int rate = (int) (Double.parseDouble(mAdapter.getItem(position).getPrice()) * 10);
            ActivityManagers.startNewsDetail(mActivity, mAdapter.getItem(position).getId(), mAdapter.getItem(position).getJumpUrl(), String.valueOf(rate));
            setRead(position);
        });
        // Load more is attached to the RecyclerView and calls nextPageData.
        mAdapter.setOnLoadMoreListener(() -> nextPageData(), mRv);

        mRv.setAdapter(mAdapter);
    }

    // -------------------------------------- 获取数据 --------------------------------------

    /**
     * 刷新数据
     */
    private void refreshData() {
        // The page resets to 0 so the next load more asks for page 1. The parent is refreshed only
        // when it is a HomeFragment.
        mPage = 0;
        refreshArticleList();
        if (getParentFragment() != null && getParentFragment() instanceof HomeFragment) {
            ((HomeFragment) getParentFragment()).refreshData();
        }
    }

    /**
     * 加载下一页数据
     */
    private void nextPageData() {
        // The page is incremented before the request; onGetArticleList decrements it on failure so
        // a retry asks for the same page.
        mPage++;
        getArticleList();
    }

    // -------------------------------------- 刷新提示 --------------------------------------

    /**
     * 显示刷新获取到新数据的提示
     */
    private void showRefreshPrompt() {
        if (mTvRefreshPrompt == null) return;

        mTvRefreshPrompt.setVisibility(View.VISIBLE);
        if (mRefreshPromptGoneAnim == null) {
            // The animator runs from the prompt's height at first creation down to 0 over 1500 ms
            // and is reused afterwards. The interpolator returns 0 until fraction 0.9, then rises
            // linearly to 1; at 0.95 it returns 0.5, half the height. So the prompt stays at full
            // height for 1350 ms and collapses in the last 150 ms. Because the start height is
            // captured once, each later run restores it on its first frame after the previous run
            // left it at 0.
            mRefreshPromptGoneAnim = ValueAnimator.ofInt(mTvRefreshPrompt.getLayoutParams().height, 0).setDuration(1500);
            mRefreshPromptGoneAnim.setInterpolator(fraction -> {
                if (fraction <= 0.9f) return 0;
                else return (fraction - 0.9f) * 10;
            });
            mRefreshPromptGoneAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    if (mTvRefreshPrompt != null) {
                        mTvRefreshPrompt.setVisibility(View.GONE);
                    }
                }
            });
            // Each frame writes the animated height into the layout params and requests layout;
            // the null check covers frames that arrive after the view is released.
            mRefreshPromptGoneAnim.addUpdateListener(animation -> {
                if (mTvRefreshPrompt != null) {
                    mTvRefreshPrompt.getLayoutParams().height = (int) animation.getAnimatedValue();
                    mTvRefreshPrompt.requestLayout();
                }
            });
        }
        mRefreshPromptGoneAnim.start();
    }

    // -------------------------------------- View实现 --------------------------------------

    private void refreshArticleList() {
        if (mPresenter == null) return;
        mPresenter.refreshArticleList(mTagId);
    }

    @Override
    public void onRefreshArticleList(boolean isSuccess, ArticlesBean articlesBean) {
        if (isSuccess) {
            // Refreshed rows take the read state too, as load more results do.
            compare2SetRead(articlesBean.getList());
            // setNewData replaces all rows, dropping pages loaded earlier.
            mAdapter.setNewData(articlesBean.getList());
            showRefreshPrompt();
        }
        if (mSrl != null) {
            mSrl.finishRefresh(isSuccess);
        }
    }

    private void getArticleList() {
        if (mPresenter == null) return;
        mPresenter.getArticleList(mTagId, mPage, mArticleType);
    }

    @Override
    public void onGetArticleList(boolean isSuccess, int page, List<ArticlesBean.ArticleBean> articleBeanList) {
        if (isSuccess) {
            // After a successful load, an empty page ends load more. A non-empty page is marked
            // read, appended, and completes the load.
            if (ListUtils.notEmpty(articleBeanList)) {
                compare2SetRead(articleBeanList);
                mAdapter.addData(articleBeanList);
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
            }
        } else {
            // The footer offers a retry of the same page.
            mPage--;
            mAdapter.loadMoreFail();
        }
    }

    private void setRead(int position) {
        // Page type 102 never records reads. The size check skips a position past the current
        // items.
        if (mPageType == 102) return;

        if (mAdapter.getItemCount() > position) {
            mReadArticleDbHelper.addArticle(mAdapter.getItem(position).getId());
            mAdapter.getItem(position).setRead(true);
            mAdapter.notifyItemChanged(position);
        }
    }

    private void compare2SetRead(List<ArticlesBean.ArticleBean> articleBeanList) {
        // 视频页不置为已读
        if (mPageType == 102) return;

        // Each article whose id is in the stored list is marked read; with an empty list or an
        // empty batch nothing changes.
        List<Integer> dbList = mReadArticleDbHelper.getReadArticleList();
        LogUtils.d(dbList);
        if (ListUtils.notEmpty(articleBeanList) && ListUtils.notEmpty(dbList)) {
            for (ArticlesBean.ArticleBean articleBean : articleBeanList) {
                if (dbList.contains(articleBean.getId())) {
                    articleBean.setRead(true);
                }
            }
        }
    }
}
