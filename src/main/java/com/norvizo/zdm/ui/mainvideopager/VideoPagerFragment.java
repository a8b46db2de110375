/*
 * Shows one channel's videos in a two-column grid with pull-to-refresh and paged loading, and runs
 * a WeChat share flow. A pull, or the automatic refresh started in initData, calls the presenter's
 * refresh endpoint; reaching the list end asks for the next page from mPager. The presenter
 * answers through the IView callbacks, which update VideoAdapter and the SmartRefreshLayout.
 * Sharing is a chain: share data, an optional choice dialog, then the WeChat app id, with
 * mWXScene, mShareBean and mSelectedShareBean carrying state between the steps.
 */
package com.norvizo.zdm.ui.mainvideopager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseMvpFragment;
import com.norvizo.zdm.bean.ArticleShareBean;
import com.norvizo.zdm.bean.ArticlesBean;
import com.norvizo.zdm.bean.VideoAuthBean;
import com.norvizo.zdm.bean.WXAppIdBean;
import com.norvizo.zdm.dialog.SelectShareDialogFragment;
import com.norvizo.zdm.dialog.ThirdAppDialogFragment;
import com.norvizo.zdm.ui.login.LoginActivity;
import com.norvizo.zdm.util.ActivityManagers;
import com.norvizo.zdm.util.LoginUtils;
import com.norvizo.zdm.util.Pager;
import com.norvizo.zdm.widget.recyclerview.GridDividerItemDecoration;
import com.norvizo.zdm.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.zdm.widget.recyclerview.layoutmanager.WrapGridLayoutManager;
import com.norvizo.zdm.wx.ThirdAppUtils;
import com.norvizo.zdm.wx.WxUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VideoPagerFragment extends BaseMvpFragment<VideoPagerPresenter, VideoPagerModel> implements VideoPagerContract.IView {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.tv_home_page_refresh_prompt)
    TextView mTvRefreshPrompt;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;

    private VideoAdapter mAdapter;
    /**
     * Tracks load-more pages. refreshData resets it, getVideoList asks it for the page number, and
     * onVideoList hands it each result so it picks which OnPageLoadListener method runs.
     */
    private Pager mPager = new Pager();
    private ValueAnimator mRefreshPromptGoneAnim;
    /**
     * Stays -2 when the fragment has no arguments; that value is then sent as the channel id.
     */
    private int mTagId = -2;
    private MyHandler mHandler = new MyHandler(mActivity);

    /**
     * The channel id travels in the arguments so initView can read it back into mTagId.
     */
    public static VideoPagerFragment newInstance(int channel_id) {
        VideoPagerFragment fragment = new VideoPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("channel_id", channel_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Clears pending handler messages and stops the prompt animation. Cancelling fires the
     * onAnimationCancel listener, which also hides the prompt. The null checks cover views already
     * cleared by the binding's unbind.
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
    public void initView(View parent) {
        super.initView(parent);
        if (getArguments() != null) {
            mTagId = getArguments().getInt("channel_id");
        }
        mSrl.setPrimaryColorsId(R.color.colorAccent);
        mSrl.setOnRefreshListener(refreshLayout -> refreshData());
        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mSrl.autoRefresh();
    }

    private void initRecyclerView() {
        WrapGridLayoutManager layoutManager = new WrapGridLayoutManager(this.mActivity, 2);
        mRv.setLayoutManager(layoutManager);
        GridDividerItemDecoration dividerItemDecoration = new GridDividerItemDecoration(this.mActivity, 2);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.drive_video_list));
        mRv.addItemDecoration(dividerItemDecoration);

        mAdapter = new VideoAdapter(new ArrayList<>());
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_common, mRv, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                ActivityManagers.startVideoDetail(mActivity, mTagId, mAdapter.getItem(position)));
        // Passing mRv lets the adapter watch that list's scrolling and call nextPageData when its
        // end is reached.
        mAdapter.setOnLoadMoreListener(this::nextPageData, mRv);

        mRv.setAdapter(mAdapter);
    }

    /**
     * The refresh endpoint takes no page number. mPager is reset before the list is replaced, so
     * later load-more calls take their page from its reset state.
     */
    private void refreshData() {
        mPager.reset();
        refreshVideoList();
    }

    private void nextPageData() {
        getVideoList(false);
    }

    private void showRefreshPrompt() {
        if (mTvRefreshPrompt == null) return;
        mTvRefreshPrompt.setVisibility(View.VISIBLE);
        if (mRefreshPromptGoneAnim == null) {
            // The start value is the prompt's layout height, captured the first time. Fraction 0
            // maps back to that height, so each reuse of the animator restores the full height on
            // its first frame.
            mRefreshPromptGoneAnim = ValueAnimator.ofInt(mTvRefreshPrompt.getLayoutParams().height, 0);
            mRefreshPromptGoneAnim.setDuration(1500);
            // Holds the prompt still for 90% of the 1500 ms and collapses it in the last 150 ms.
            // Input 0.9 gives 0, input 0.95 gives 0.5 (half height), and input 1.0 gives 1 (height
            // 0).
            mRefreshPromptGoneAnim.setInterpolator(input -> {
                if (input <= 0.9f) return 0f;
                return (input - 0.9f) * 10;
            });
            // Only cancellation hides the view. A run that ends normally leaves it visible at
            // height 0.
            mRefreshPromptGoneAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    if (mTvRefreshPrompt != null) mTvRefreshPrompt.setVisibility(View.GONE);
                }
            });
            mRefreshPromptGoneAnim.addUpdateListener(animation -> {
                if (mTvRefreshPrompt != null) {
                    mTvRefreshPrompt.getLayoutParams().height = (int)animation.getAnimatedValue();
                    mTvRefreshPrompt.requestLayout();
                }
            });
        }
        mRefreshPromptGoneAnim.start();
    }

    //region ================== 刷新视频列表 ==================

    private boolean mIsLoadingDialog;

    /**
     * The loading dialog shows only when mIsLoadingDialog is set. onRefreshArticleList clears the
     * flag, so it covers a single refresh.
     */
    private void refreshVideoList() {
        if (mPresenter == null) return;
        if (mIsLoadingDialog) {
            showLoadingDialog();
        }
        mPresenter.refreshArticleList(mTagId);
    }

    /**
     * The presenter sets isSuccess only when the response carried data, so bean is non-null inside
     * the success branch. On failure the current list is kept and only the refresh header is
     * finished.
     */
    @Override
    public void onRefreshArticleList(boolean isSuccess, ArticlesBean bean) {
        if (mIsLoadingDialog) {
            mIsLoadingDialog = false;
            hideLoadingDialog();
        }
        if (isSuccess) {
            mAdapter.setNewData(bean.getList());
            showRefreshPrompt();
        }
        if (mSrl != null) mSrl.finishRefresh(isSuccess);
    }

    //endregion ================== 刷新视频列表 ==================

    //region ================== 获取视频列表 ==================

    private void getVideoList(boolean isRefresh) {
        if (mPresenter == null) return;
        if (isRefresh) {
            mPager.refreshPage();
        }
        mPresenter.getVideoList(mTagId, mPager.getNextPage());
    }

    /**
     * Pager.onLoadResult gets the outcome plus two adapters. PageData exposes the list and whether
     * it counts as empty. The listener applies whichever outcome the pager picks: onRefresh
     * replaces the list, the two load-more methods append, and onLoadError reports failure.
     */
    @Override
    public void onVideoList(boolean isSuccess, ArticlesBean bean) {
        mPager.onLoadResult(isSuccess, new Pager.PageData<List<ArticlesBean.ArticleBean>>() {
            @Override
            public List<ArticlesBean.ArticleBean> getData() {
                return bean.getList();
            }

            @Override
            public boolean isEmpty() {
                // A null bean, a null list and an empty list all count as empty. The presenter
                // sends a null bean on every failure.
                return bean == null || bean.getList() == null || bean.getList().isEmpty();
            }
        }, new Pager.OnPageLoadListener<List<ArticlesBean.ArticleBean>>() {
            @Override
            public void onRefresh(List<ArticlesBean.ArticleBean> data) {
                mAdapter.setNewData(data);
                showRefreshPrompt();
                if (mSrl != null) mSrl.finishRefresh(isSuccess);
            }

            // Both load-more methods append the page first. loadMoreComplete keeps load-more
            // enabled, while loadMoreEnd in the next method tells the adapter that no further
            // pages exist.
            @Override
            public void onLoadMoreComplete(List<ArticlesBean.ArticleBean> data) {
                mAdapter.addData(data);
                mAdapter.loadMoreComplete();
            }

            @Override
            public void onLoadMoreEnd(List<ArticlesBean.ArticleBean> data) {
                mAdapter.addData(data);
                mAdapter.loadMoreEnd();
            }

            // A failed first page only ends the pull-to-refresh header. A failed later page
            // switches the adapter's footer to its failed state.
            @Override
            public void onLoadError(boolean isRefresh) {
                if (isRefresh) {
                    if (mSrl != null) mSrl.finishRefresh(isSuccess);
                } else {
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    //endregion ================== 获取视频列表 ==================

    //region ================== 分享 ==================

    private int mWXScene;

    /**
     * 微信转发
     */
    private void wxShare(int articleId) {
        mWXScene = 0;
        getShareData(articleId);
    }

    /**
     * 分享到微信朋友圈
     */
    private void wxMomentsShare(int articleId) {
        mWXScene = 1;
        getShareData(articleId);
    }

    /**
     * This is the shared step of both share entries. A user who is not logged in is sent to
     * LoginActivity, and no request is made. The dialog opened here stays up until onGetWxAppId,
     * or a failed onGetShareData, hides it.
     */
    private void getShareData(int articleId) {
        if (LoginUtils.notLogin()) {
            startActivity(LoginActivity.class);
            return;
        }
        if (mPresenter == null) return;
        showLoadingDialog();
        mPresenter.getShareData(articleId);
    }

    private ArticleShareBean mShareBean;
    private ArticleShareBean.OtherShareBean mSelectedShareBean;

    /**
     * Each successful fetch clears the previous choice before storing the new data, so an old
     * option is never paired with new share data. With no extra options the app id is fetched at
     * once. Otherwise the dialog is hidden while the user picks; the pick reopens it, records the
     * option, then fetches the app id.
     */
    @Override
    public void onGetShareData(boolean isSuccess, int articleId, ArticleShareBean articleShareBean) {
        if (isSuccess) {
            mSelectedShareBean = null;
            mShareBean = articleShareBean;
            if (articleShareBean.getOtherShareData() == null || articleShareBean.getOtherShareData().isEmpty()) {
                getWxAppId();
            } else {
                hideLoadingDialog();
                SelectShareDialogFragment
                        .actionShow(getChildFragmentManager(), articleId, (ArrayList<ArticleShareBean.OtherShareBean>) articleShareBean.getOtherShareData())
                        .setOnShareSelectedCallback((index, shareBean) -> {
                            showLoadingDialog();
                            mSelectedShareBean = shareBean;
                            getWxAppId();
                        });
            }
        } else {
            hideLoadingDialog();
        }
    }

    private void getWxAppId() {
        if (mPresenter == null) return;
        mPresenter.getWxAppId();
    }

    @Override
    public void onGetWxAppId(boolean isSuccess, WXAppIdBean wxAppIdBean) {
        // Hidden on either outcome, because this is the last request of the share chain.
        hideLoadingDialog();
        if (isSuccess) {
            shareWebpageToWx(wxAppIdBean);
        }
    }

    /**
     * For a moments share (mWXScene 1), ThirdAppUtils may call for the third-app dialog instead of
     * sharing. In every other case the page goes to WeChat, with mWXScene passed both to
     * WxUtils.getInstance and to the share call.
     */
    private void shareWebpageToWx(WXAppIdBean wxAppIdBean) {
        if (mWXScene == 1 && ThirdAppUtils.isShowThirdAppDialogBeforeShare2Moments(mActivity, wxAppIdBean)) {
            ThirdAppDialogFragment.actionShow(
                    getFragmentManager(),
                    wxAppIdBean.getTitle(),
                    wxAppIdBean.getSubtitle(),
                    wxAppIdBean.getPrecautions_title(),
                    wxAppIdBean.getPrecautions_content(),
                    wxAppIdBean.getCircle()
            );
        } else {
            // A chosen option supplies the title, description and picture, but the URL always
            // comes from mShareBean.
            if (mShareBean != null && mSelectedShareBean != null) {
                String shareUrl = mShareBean.getShareUrl();
                String shareTitle = mSelectedShareBean.getTitle();
                String shareDesc = mSelectedShareBean.getDesc();
                String sharePic = mSelectedShareBean.getShare_pic();
                WxUtils.getInstance(wxAppIdBean, mWXScene).shareWebpageToWx(shareUrl, shareTitle, shareDesc, sharePic, mWXScene);
            } else if (mShareBean != null) {
                String shareUrl = mShareBean.getShareUrl();
                String shareTitle = mShareBean.getTitle();
                String shareDesc = mShareBean.getDesc();
                String sharePic = mShareBean.getPath();
                WxUtils.getInstance(wxAppIdBean, mWXScene).shareWebpageToWx(shareUrl, shareTitle, shareDesc, sharePic, mWXScene);
            }
        }
    }

    //endregion ================== 分享 ==================

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_video_pager;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void onGetVideoAuth(boolean isSuccess, VideoAuthBean bean, int position) {

    }

    /**
     * Holds its Context only through a WeakReference, so a queued message does not keep the
     * activity reachable. handleMessage adds no behaviour of its own.
     */
    private static class MyHandler extends Handler {

        private WeakReference<Context> mWr;

        public MyHandler(Context context) {
            mWr = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
