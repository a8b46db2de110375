/*
 * Full-screen vertical video pager that starts from one article passed in the intent and appends
 * recommended videos as the user pages down. Page events go through mPageChangeCallback to the
 * adapter, which asks for a play auth per position; presenter replies return through the IView
 * callbacks. Recommendations need a tag id, so when none arrived the video detail is fetched first
 * to learn it. Sharing chains share data, an optional choice dialog and a WeChat app id before
 * handing off to WxUtils, with the target scene kept in mWXScene.
 */
package com.norvizo.zdm.ui.videodetailfull;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseMvpActivity;
import com.norvizo.zdm.bean.ArticleShareBean;
import com.norvizo.zdm.bean.ArticlesBean;
import com.norvizo.zdm.bean.ShareUrlBean;
import com.norvizo.zdm.bean.VideoAuthBean;
import com.norvizo.zdm.bean.VideoDetailBean;
import com.norvizo.zdm.bean.VideoDetailRecommendBean;
import com.norvizo.zdm.bean.WXAppIdBean;
import com.norvizo.zdm.dialog.CommonDialogFragment2;
import com.norvizo.zdm.dialog.SelectShareDialogFragment;
import com.norvizo.zdm.dialog.ShareDialogFragment;
import com.norvizo.zdm.dialog.ThirdAppDialogFragment;
import com.norvizo.zdm.util.ActivityManagers;
import com.norvizo.zdm.util.ClipboardUtils;
import com.norvizo.zdm.util.Pager;
import com.norvizo.zdm.util.ScreenUtils;
import com.norvizo.zdm.util.ViewUtils;
import com.norvizo.zdm.wx.ThirdAppUtils;
import com.norvizo.zdm.wx.WxUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏视频播放页面
 */
public class VideoDetailFullActivity extends BaseMvpActivity<VideoDetailFullPresenter, VideoDetailFullModel>
        implements VideoDetailFullContract.IView {
    /**
     * Intent extra keys: PARAM_DATA holds the serializable starting ArticleBean, PARAM_TAG_ID the
     * tag used for recommendations.
     */
    public static final String PARAM_DATA = "param_data";
    public static final String PARAM_TAG_ID = "param_tag_id";

    @BindView(R.id.ibtn_back)
    View mBackView;
    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;

    /**
     * Zero means unknown; getRecommendNextPage then requests the video detail to obtain it before
     * asking for recommendations.
     */
    private int mTagId;
    /**
     * Tracks the recommendation page; its next page is sent with each request and it receives each
     * result.
     */
    private Pager mPager = new Pager();
    /**
     * Starting video; its id is sent with every recommendation request and its price is copied
     * onto every recommended item.
     */
    private ArticlesBean.ArticleBean mSelfVideoBean;
    private VideoPageAdapter mPageAdapter;
    // 0：微信好友，1：朋友圈
    private int mWXScene;
    /**
     * Share variant picked in the selection dialog; null means the default title, description and
     * path of mShareBean are used.
     */
    private ArticleShareBean.OtherShareBean mSelectedShareBean;
    private ArticleShareBean mShareBean;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_video_detail_full;
    }

    @Override
    public boolean isTranslucentStatusBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        ViewUtils.setHeight(findViewById(R.id.view_status_bar), ScreenUtils.getStatusBarHeight(this));
        initViewPager();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.app_name);
        setBack(R.id.ibtn_back);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPageAdapter.resumeVideo();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPageAdapter.stopVideo();
    }

    @Override
    protected void onDestroy() {
        // The callback is unregistered before the adapter destroys its video, so no page event
        // reaches the adapter afterwards.
        mViewPager.unregisterOnPageChangeCallback(mPageChangeCallback);
        mPageAdapter.destroyVideo();
        super.onDestroy();
    }

    @SuppressWarnings("ConstantConditions")
    private void initViewPager() {
        // Without extras an empty bundle is used, so getInt yields 0 and the tag id is later
        // looked up from the video detail.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        mTagId = bundle.getInt(PARAM_TAG_ID);
        mSelfVideoBean = (ArticlesBean.ArticleBean) bundle.getSerializable(PARAM_DATA);
        List<ArticlesBean.ArticleBean> list = new ArrayList<>();
        list.add(mSelfVideoBean);

        // ViewPager2 hosts its pages in an internal RecyclerView as its first child; the adapter's
        // load-more listener is attached to it.
        RecyclerView recyclerView = (RecyclerView) mViewPager.getChildAt(0);

        mPageAdapter = new VideoPageAdapter(this, list);
        mViewPager.registerOnPageChangeCallback(mPageChangeCallback);
        mPageChangeCallback.setViewPager(mViewPager);
        // When the adapter asks for a position, a play auth is requested for that item's vid; the
        // reply returns to onGetVideoAuth with the same position.
        mPageAdapter.setOnVideoPageCallback(position -> getVideoAuth(position, mPageAdapter.getItem(position).getVid()));
        mPageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ArticlesBean.ArticleBean bean = mPageAdapter.getItem(position);

            if (view.getId() == R.id.btn_share) {
                ShareDialogFragment.actionShow(getSupportFragmentManager())
                        .setClickListener(new ShareDialogFragment.OnClickListener() {
                            @Override
                            public void onWxShareClick() {
                                wxShare(bean.getId());
                            }

                            @Override
                            public void onWxMomentsClick() {
                                wxMomentsShare(bean.getId());
                            }
                        });
            } else if (view.getId() == R.id.btn_share_video_url) {
                requestShareUrl(bean.getId());
            }
        });
        // Reaching the end of the list asks for the next recommendation page.
        mPageAdapter.setOnLoadMoreListener(() -> getRecommendNextPage(), recyclerView);
    }

    private void getVideoAuth(int position, String vid) {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getVideoAuth(position, vid);
    }

    @Override
    public void onGetVideoAuth(boolean isSuccess, int position, VideoAuthBean result) {
        // A failed request still answers the adapter, with a null auth for that position.
        if (isSuccess) {
            mPageAdapter.setAuth(position, result.getPlayAuth());
        } else {
            mPageAdapter.setAuth(position, null);
        }
    }

    /**
     * The scene is stored before the request because shareWebpageToWx reads it only after the
     * share-data and app-id requests have both returned.
     */
    final void wxShare(int id) {
        mWXScene = 0;
        getShareData(id);
    }

    final void wxMomentsShare(int id) {
        mWXScene = 1;
        getShareData(id);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Orientation changes matter only once a player helper exists. Portrait shows the back
        // button and allows swiping between videos; landscape hides it and locks the pager so a
        // swipe cannot switch videos.
        if (mPageAdapter.getPlayerHelper() != null) {
            mPageAdapter.onConfigurationChanged(newConfig);
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                mBackView.setVisibility(View.VISIBLE);
                mViewPager.setUserInputEnabled(true);
            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mBackView.setVisibility(View.GONE);
                mViewPager.setUserInputEnabled(false);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mPageAdapter.getPlayerHelper() != null) {
            mPageAdapter.getPlayerHelper().onWindowFocusChanged(hasFocus);
            // Focus events carry no orientation, so the current configuration is read to restore
            // the same swipe lock as onConfigurationChanged.
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                mViewPager.setUserInputEnabled(true);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mViewPager.setUserInputEnabled(false);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The player helper sees key events first; only keys it does not consume reach the default
        // handling.
        if (mPageAdapter.getPlayerHelper() != null) {
            if (mPageAdapter.getPlayerHelper().onKeyDown(keyCode, event)) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onVideoDetail(boolean isSuccess, VideoDetailBean result) {
        if (isSuccess) {
            // A successful reply with info stores its tag id and retries the recommendation
            // request, which now takes the recommend branch.
            if (result.getInfo() != null) {
                mTagId = result.getInfo().getTag_id();
                getRecommendNextPage();
            }
        }
    }

    private void getRecommendNextPage() {
        if (mPresenter == null) {
            return;
        }
        if (mTagId == 0) {
            // 没有tagId时先请求视频详情获取tagId，再请求推荐视频
            mPresenter.getVideoDetail(mSelfVideoBean.getId());
        } else {
            // The page number comes from mPager, which receives each result in
            // onVideoDetailRecommend.
            mPresenter.getVideoDetailRecommend(mTagId, mSelfVideoBean.getId(), mPager.getNextPage());
        }
    }

    /**
     * Every recommended item gets the starting video's price, replacing its own.
     */
    private void addVideoPrice(List<ArticlesBean.ArticleBean> arrayList) {
        if (arrayList != null && !arrayList.isEmpty()) {
            for (ArticlesBean.ArticleBean articleBean : arrayList) {
                articleBean.setPrice(mSelfVideoBean.getPrice());
            }
        }
    }

    @Override
    public void onVideoDetailRecommend(boolean isSuccess, VideoDetailRecommendBean result) {
        // Pager receives the success flag and the data wrapper and reports through one of the
        // listener methods below.
        mPager.onLoadResult(isSuccess, new Pager.PageData<List<ArticlesBean.ArticleBean>>() {

            @Override
            public List<ArticlesBean.ArticleBean> getData() {
                return result.getList().getData();
            }

            @Override
            public boolean isEmpty() {
                // Each level is null-checked, so a null result, list or data counts as empty.
                return result == null || result.getList() == null || result.getList().getData() == null || result.getList().getData().isEmpty();
            }

        }, new Pager.OnPageLoadListener<List<ArticlesBean.ArticleBean>>() {

            // Nothing to do on refresh; the starting video is already the first page item.
            @Override
            public void onRefresh(List<ArticlesBean.ArticleBean> data) {
            }

            @Override
            public void onLoadMoreComplete(List<ArticlesBean.ArticleBean> data) {
                addVideoPrice(data);
                mPageAdapter.addData(result.getList().getData());
                // Prices are set before the items are added; loadMoreComplete leaves loading
                // enabled for the next page.
                mPageAdapter.loadMoreComplete();
            }

            @Override
            public void onLoadMoreEnd(List<ArticlesBean.ArticleBean> data) {
                addVideoPrice(data);
                mPageAdapter.addData(result.getList().getData());
                // Called when Pager reports the last page; loadMoreEnd(true) stops further
                // load-more requests.
                mPageAdapter.loadMoreEnd(true);
            }

            @Override
            public void onLoadError(boolean isRefresh) {
                // When the failed request was a refresh, the load-more footer is left as it is.
                if (!isRefresh) {
                    // A failed load-more shows the adapter's failure state, from which loading can
                    // be retried.
                    mPageAdapter.loadMoreFail();
                }
            }
        });
    }

    private void getShareData(int id) {
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        mPresenter.getShareData(id);
    }

    @Override
    public void onGetShareData(boolean isSuccess, int id, ArticleShareBean result) {
        if (isSuccess) {
            // Clears any variant chosen during a previous share so it cannot leak into this one.
            mSelectedShareBean = null;
            this.mShareBean = result;
            // With no alternative share texts the app id is fetched directly; otherwise the
            // loading dialog is hidden while the user chooses, and shown again when a choice
            // starts the app-id request.
            if (result.getOtherShareData() == null || result.getOtherShareData().isEmpty()) {
                getWxAppId();
            } else {
                hideLoadingDialog();
                SelectShareDialogFragment.actionShow(getSupportFragmentManager(), id,
                        (ArrayList<ArticleShareBean.OtherShareBean>) result.getOtherShareData())
                        .setOnShareSelectedCallback((position, shareBean) -> {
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
        if (mPresenter == null) {
            return;
        }
        mPresenter.getWxAppId();
    }

    @Override
    public void onGetWxAppId(boolean isSuccess, WXAppIdBean result) {
        // The loading dialog is hidden whether the request succeeded or not.
        hideLoadingDialog();
        if (isSuccess) {
            shareWebpageToWx(result);
        }
    }

    private void requestShareUrl(int id) {
        if (mPresenter != null) {
            showLoadingDialog();
            mPresenter.requestShareUrl(id);
        }
    }

    @Override
    public void onShareUrl(boolean isSuccess, ShareUrlBean result) {
        hideLoadingDialog();
        if (isSuccess) {
            // The dialog offering to open WeChat appears only when copying the link to the
            // clipboard succeeds.
            if (ClipboardUtils.copyTextToClipboard(mContext, result.getUrl())) {
                CommonDialogFragment2.actionShow(getSupportFragmentManager(),
                        "链接复制成功，发送给好友", null, "取消", "去微信",
                        () -> ActivityManagers.startWeChat(mContext));
            }
        }
    }

    private void shareWebpageToWx(WXAppIdBean wxAppIdBean) {
        // Moments sharing may first show a third-party-app dialog, as decided by ThirdAppUtils
        // from the app-id reply; in that branch nothing is shared here.
        if (mWXScene == 1
                && ThirdAppUtils.isShowThirdAppDialogBeforeShare2Moments(this, wxAppIdBean)) {
            ThirdAppDialogFragment.actionShow(getSupportFragmentManager(), wxAppIdBean.getTitle(), wxAppIdBean.getSubtitle(),
                    wxAppIdBean.getPrecautions_title(), wxAppIdBean.getPrecautions_content(), wxAppIdBean.getCircle());
        } else {
            // Both branches share the URL of mShareBean; a chosen variant supplies title,
            // description and picture, otherwise mShareBean's own fields and path are used.
            if (mShareBean != null && mSelectedShareBean != null) {
                WxUtils.getInstance(wxAppIdBean, mWXScene).shareWebpageToWx(mShareBean.getShareUrl(), mSelectedShareBean.getTitle(),
                        mSelectedShareBean.getDesc(), mSelectedShareBean.getShare_pic(), mWXScene);
            } else if (mShareBean != null) {
                WxUtils.getInstance(wxAppIdBean, mWXScene).shareWebpageToWx(mShareBean.getShareUrl(), mShareBean.getTitle(),
                        mShareBean.getDesc(), mShareBean.getPath(), mWXScene);
            }
        }
    }

    /**
     * Bridges pager events to the adapter: prepare on every selection, idle once scrolling
     * settles.
     */
    private OnSimplePageChangeCallback mPageChangeCallback = new OnSimplePageChangeCallback() {
        @Override
        public void onPreparePageSelected(int position) {
            mPageAdapter.onPreparePageSelected(position);
        }

        @Override
        public void onIdlePageSelected(int position) {
            mPageAdapter.onIdlePageSelected(position);
        }
    };
}
