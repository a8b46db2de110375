/*
 * A FrameLayout that stacks a TextureView, a cover ImageView and a centred ProgressBar, and plays
 * video with android.media.MediaPlayer. setUrl and setVidAuth both go through open: it releases
 * the previous player and pending lookup, gets the address on the io scheduler, then calls prepare
 * on the main thread. prepare builds a new MediaPlayer, wires its listeners and calls
 * prepareAsync. The texture callbacks and prepare each attach the stored Surface, so video appears
 * whichever of them comes first. mPaused and mPrepared decide whether start runs. Resolution
 * failures, setDataSource failures and player errors are reported through onError.
 */
package com.norvizo.player.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.VidAuth;
import com.norvizo.player.widget.image.ImageLoaderImpl;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * <p>描述：视频播放控件,用系统MediaPlayer播放地址(或点播vid+鉴权换来的地址),画面在TextureView上,
 * 首帧前显示封面,加载中显示进度圈;首帧、播放完成和出错通过监听回调</p>
 */
public class AliyunVodPlayerView extends FrameLayout implements TextureView.SurfaceTextureListener {
    private final ImageView mCoverView;
    private final ProgressBar mLoadingView;
    private MediaPlayer mPlayer;
    /**
     * Kept so that a player created after the texture is ready can attach it in prepare.
     */
    private Surface mSurface;
    /**
     * Pending address lookup; release disposes it so a stale address from an earlier open does not
     * reach prepare.
     */
    private Disposable mSourceDisposable;
    /**
     * True from onPrepared until release; rePlay, resume and pause act on the player only while it
     * is set.
     */
    private boolean mPrepared;
    /**
     * Pause intent set by pause and cleared only by resume; release does not reset it, so it
     * carries over to the next source.
     */
    private boolean mPaused;
    private IPlayer.OnRenderingStartListener mOnRenderingStartListener;
    private IPlayer.OnCompletionListener mOnCompletionListener;
    private IPlayer.OnErrorListener mOnErrorListener;

    public AliyunVodPlayerView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        // Added first, so the cover and loading views draw above the video.
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCoverView = new ImageView(context);
        mCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mCoverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mLoadingView = new ProgressBar(context);
        // Hidden at the start; showLoadingView shows it, and the first frame or any error hides
        // it.
        mLoadingView.setVisibility(GONE);
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showLoadingView() {
        mLoadingView.setVisibility(VISIBLE);
    }

    public void setCoverUrl(String url) {
        // A new loader is built for each cover URL.
        new ImageLoaderImpl().loadImage(getContext(), url).into(mCoverView);
    }

    public void setOnRenderingStartListener(IPlayer.OnRenderingStartListener listener) {
        mOnRenderingStartListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    /**
     * 地址在后台线程取得(点播vid要先换地址),所以结果和错误总在调用者设好监听之后回调
     */
    public void setUrl(String url) {
        open(Single.just(url));
    }

    public void setVidAuth(VidAuth vidAuth) {
        // resolve runs inside fromCallable on the io thread, so anything it throws reaches the
        // error branch in open.
        open(Single.fromCallable(vidAuth::resolve));
    }

    private void open(Single<String> source) {
        // Drops the old player and any pending lookup before the new source starts.
        release();
        // An ErrorInfo thrown while resolving is passed on unchanged; any other Throwable is
        // wrapped as ERROR_UNKNOWN with its toString as the message.
        mSourceDisposable = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::prepare, t -> onError(t instanceof ErrorInfo ? (ErrorInfo) t : new ErrorInfo(ErrorCode.ERROR_UNKNOWN, t.toString())));
    }

    private void prepare(String url) {
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            // Example: pause called while preparing leaves mPaused true, so preparation only marks
            // the player ready, and a later resume starts it.
            if (!mPaused) mp.start();
        });
        mPlayer.setOnInfoListener((mp, what, extra) -> {
            // First video frame: the loading and cover views are hidden before the listener is
            // told.
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                mLoadingView.setVisibility(GONE);
                mCoverView.setVisibility(GONE);
                if (mOnRenderingStartListener != null) mOnRenderingStartListener.onRenderingStart();
            }
            // Reports the info as not handled.
            return false;
        });
        mPlayer.setOnCompletionListener(mp -> {
            if (mOnCompletionListener != null) mOnCompletionListener.onCompletion();
        });
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            onError(new ErrorInfo(ErrorCode.ERROR_UNKNOWN, "MediaPlayer error " + what + "/" + extra));
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        // If the texture is already available the surface is attached now; otherwise
        // onSurfaceTextureAvailable attaches it later.
        if (mSurface != null) mPlayer.setSurface(mSurface);
        try {
            mPlayer.setDataSource(getContext(), Uri.parse(url));
            mPlayer.prepareAsync();
        } catch (Exception e) {
            onError(new ErrorInfo(ErrorCode.ERROR_UNKNOWN, e.toString()));
        }
    }

    private void onError(ErrorInfo errorInfo) {
        // Every error path hides the loading spinner before notifying.
        mLoadingView.setVisibility(GONE);
        if (mOnErrorListener != null) mOnErrorListener.onError(errorInfo);
    }

    /**
     * 从头重播
     */
    public void rePlay() {
        // Before preparation this does nothing; while paused it seeks to the start but does not
        // resume.
        if (mPrepared) {
            mPlayer.seekTo(0);
            if (!mPaused) mPlayer.start();
        }
    }

    public void resume() {
        mPaused = false;
        // Clearing mPaused first means a player that is still preparing starts as soon as it is
        // ready.
        if (mPrepared && !mPlayer.isPlaying()) mPlayer.start();
    }

    public void pause() {
        // Set even before preparation, so a player that finishes preparing afterwards stays
        // stopped.
        mPaused = true;
        if (mPrepared && mPlayer.isPlaying()) mPlayer.pause();
    }

    public void release() {
        // Disposing first stops a lookup that is still in flight from calling prepare after the
        // player is gone.
        if (mSourceDisposable != null) mSourceDisposable.dispose();
        if (mPlayer != null) mPlayer.release();
        mPlayer = null;
        mPrepared = false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The new Surface wraps the texture and is stored for players created later.
        mSurface = new Surface(surfaceTexture);
        if (mPlayer != null) mPlayer.setSurface(mSurface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Detaches the player before the surface it draws into is released.
        if (mPlayer != null) mPlayer.setSurface(null);
        mSurface.release();
        mSurface = null;
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
