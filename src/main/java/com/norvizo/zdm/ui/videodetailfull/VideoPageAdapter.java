/*
 * Binds one full-screen video page per article and keeps at most one player alive across all
 * pages. When a page change begins, onPreparePageSelected stops the current player. Once paging
 * settles, onIdlePageSelected destroys that player, records the selected position and picks a
 * source: the external play address, else a cached play auth, else a request to the host for a new
 * auth. The host answers through setAuth, which stores the auth and starts playback if that page
 * is still selected. Player errors can fall back from the external address to auth playback, or
 * request a new auth. mAuthLoadings makes sure each position has at most one auth request pending.
 */
package com.norvizo.zdm.ui.videodetailfull;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.player.bean.ErrorCode;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.player.PlayerHelper;
import com.norvizo.player.widget.AliyunVodPlayerView;
import com.norvizo.player.widget.image.ImageLoaderImpl;
import com.norvizo.zdm.R;
import com.norvizo.zdm.adapter.BasePagerQuickAdapter;
import com.norvizo.zdm.bean.ArticlesBean;
import com.norvizo.zdm.util.ToastUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VideoPageAdapter extends BasePagerQuickAdapter<ArticlesBean.ArticleBean, BaseViewHolder> {
    /**
     * The single live player. Null means nothing is playing; hasVideoPlay and every control method
     * test this.
     */
    private PlayerHelper mPlayerHelper;
    /**
     * -1 means no page is selected; resetSelectedPage returns it to -1.
     */
    private int mSelectedPosition = -1;            //视频播放的页面，只播放一个
    /**
     * Positions whose auth request has not yet been answered through setAuth.
     */
    private Set<Integer> mAuthLoadings = new HashSet<>();
    private OnVideoPageCallback mOnAuthCallback;
    private Activity mActivity;

    public VideoPageAdapter(Activity activity, List<ArticlesBean.ArticleBean> data) {
        super(R.layout.activity_video_detail_full_pager, data);
        this.mActivity = activity;
    }

    public PlayerHelper getPlayerHelper() {
        return mPlayerHelper;
    }

    public void setOnVideoPageCallback(OnVideoPageCallback onAuthCallback) {
        this.mOnAuthCallback = onAuthCallback;
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticlesBean.ArticleBean item) {
        showFullVideo(holder, item);
    }

    private void showFullVideo(BaseViewHolder holder, ArticlesBean.ArticleBean item) {
        // 分享按钮
        holder.addOnClickListener(R.id.btn_share, R.id.btn_share_video_url);
        // The bound position is compared with the selected page to decide whether the cover is
        // reset.
        int position = holder.getAdapterPosition();

        holder.setText(R.id.tv_video_title, item.getTitle());
        holder.setText(R.id.btn_share, String.format("转发%s元/阅读", item.getPrice()));
        // Rebinding the playing page would otherwise show the cover again over a video whose first
        // frame had already hidden it.
        if (mSelectedPosition != position) {  // 只有没有播放时，才重新设置封面照片
            View iv_cover = holder.getView(R.id.iv_cover_image);
            iv_cover.setVisibility(View.VISIBLE);
            ImageLoaderImpl loader = new ImageLoaderImpl();
            loader.loadImage(mContext, item.getCover_img()).into(holder.getView(R.id.iv_cover_image));
        }
    }

    /**
     * The player is only stopped here, not destroyed, so it still exists until onIdlePageSelected
     * replaces it.
     */
    public void onPreparePageSelected(int position) {
        stopVideo(); //如果选择了另一页,停止当前视频
    }

    public void onIdlePageSelected(int position) {
        // Release the old page's player before the new selection is recorded, so two players never
        // coexist.
        destroyVideo();
        ArticlesBean.ArticleBean item = getItem(position);
        mSelectedPosition = position;

        // 如果外部播放地址存在，优先用，否则获取鉴权地址播放
        if (!TextUtils.isEmpty(item.getOut_play_address())) {
            startVideo(position, true);
        } else if (TextUtils.isEmpty(item.getPlay_auth())) {
            requestVideoAuth(position);
        } else {
            startVideo(position, false);
        }
    }

    /**
     * Returns null when the page's view is not available. Clearing the container stops players
     * from stacking up if the page is reused.
     */
    private AliyunVodPlayerView addPlayerView(int position) {
        ViewGroup containerView = (ViewGroup) getViewByPosition(position, R.id.video_container);
        if (containerView == null) {
            return null;
        }
        AliyunVodPlayerView playerView = new AliyunVodPlayerView(mContext);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        containerView.removeAllViews();

        containerView.addView(playerView, layoutParams);
        return playerView;
    }

    private boolean hasVideoPlay() {
        return mPlayerHelper != null;
    }

    public void startVideo(int position, boolean useOutUrl) {
        ArticlesBean.ArticleBean item = getItem(position);

        ViewGroup containerView = (ViewGroup) getViewByPosition(position, R.id.video_container);
        if (containerView == null) {
            return;
        }
        // Posted so the player is built after the container is laid out; the item is read before
        // posting. A player that this page already has is released before its replacement.
        containerView.post(() -> {
            destroyVideo();
            AliyunVodPlayerView playerView = addPlayerView(position);
            if (playerView == null) return;

            mPlayerHelper = new PlayerHelper(mActivity, playerView);
            mPlayerHelper.init();
            mPlayerHelper.getPlayerView().showLoadingView();
            if (useOutUrl && !TextUtils.isEmpty(item.getOut_play_address())) { //设置播放地址
                mPlayerHelper.play(item.getOut_play_address());
            } else if (!TextUtils.isEmpty(item.getPlay_auth()) && !TextUtils.isEmpty(item.getVid())) {
                mPlayerHelper.play(item.getPlay_auth(), item.getVid());
            } else {
                ToastUtil.showToast(mContext, "播放地址错误！");
            }
            mPlayerHelper.setCoverImage(item.getCover_img());
            // The cover is looked up by position when the first frame arrives, because the page
            // view may have been rebound since startVideo ran.
            mPlayerHelper.setOnFirstFrameStartListener(() -> {
                View ivCover = getViewByPosition(position, R.id.iv_cover_image);
                if (ivCover != null) {
                    ivCover.setVisibility(View.GONE);
                }
            });
            // Restarting on completion makes the video loop.
            mPlayerHelper.setOnCompletionListener(() -> {
                if (mPlayerHelper.getPlayerView() != null) {
                    mPlayerHelper.getPlayerView().rePlay();
                }
            });
            // If the external address fails, playback switches to auth playback, requesting an
            // auth first when none is cached. If auth playback fails, a new auth is requested only
            // for the two listed server error codes; any other error is left alone.
            mPlayerHelper.setOnErrorListener((errorInfo -> {
                if (useOutUrl) {
                    if (TextUtils.isEmpty(item.getPlay_auth())) {
                        requestVideoAuth(position);
                    } else {
                        startVideo(position, false);
                    }
                } else if (errorInfo.getCode() == ErrorCode.ERROR_SERVER_POP_UNKNOWN
                        || errorInfo.getCode() == ErrorCode.ERROR_SERVER_POP_TOKEN_EXPIRED) {
                    requestVideoAuth(position);
                }

            }));
        });

    }

    public void resumeVideo() {
        if (hasVideoPlay()) {
            mPlayerHelper.onResume();
        }
    }

    /**
     * Stopping keeps the helper, so resumeVideo can continue the same player.
     */
    public void stopVideo() {
        if (hasVideoPlay()) {
            mPlayerHelper.onStop();
        }
    }

    /**
     * The view is detached from its container before the helper is destroyed. Clearing the field
     * makes hasVideoPlay false afterwards.
     */
    public void destroyVideo() {
        if (hasVideoPlay()) {
            AliyunVodPlayerView playerView = mPlayerHelper.getPlayerView();
            ViewGroup viewParent = (ViewGroup) playerView.getParent();
            viewParent.removeView(playerView);
            mPlayerHelper.onDestroy();
            mPlayerHelper = null;
        }
    }

    /**
     * Rebinds the previously selected page so showFullVideo shows its cover again, then clears the
     * selection.
     */
    private void resetSelectedPage() {
        if (mSelectedPosition != -1) {
            notifyItemChanged(mSelectedPosition);
            mSelectedPosition = -1;
        }
    }

    /***********************
     * 鉴权相关
     /***********************/
    private void requestVideoAuth(int position) {
        // Without a callback the position is not marked pending, so a later call can still send
        // the request once a callback is set.
        if (!mAuthLoadings.contains(position) && null != mOnAuthCallback) {
            mAuthLoadings.add(position);
            mOnAuthCallback.onVideoAuth(position);
        }
    }

    /**
     * The pending mark is cleared even when the auth is empty, so a failed fetch can be retried.
     * An auth that arrives for a page the user has left is kept on the item, and
     * onIdlePageSelected uses it when that page is selected again.
     */
    public void setAuth(int position, String playAuth) {
        mAuthLoadings.remove(position);
        if (!TextUtils.isEmpty(playAuth)) {
            getItem(position).setPlay_auth(playAuth);
            if (mSelectedPosition == position) {
                startVideo(position, false);
            }
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Forwarded only while a player exists and a page is selected.
        if (mPlayerHelper != null && mSelectedPosition != -1) {
            // 通知播放器配置发生改变
            mPlayerHelper.onConfigurationChanged(newConfig);
        }
    }


    /**
     * The host must answer each onVideoAuth with setAuth, even with an empty auth. Until it does,
     * the position stays pending and no further auth requests are sent for it.
     */
    public interface OnVideoPageCallback {
        void onVideoAuth(int position);
    }
}
