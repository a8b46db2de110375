/*
 * Forwards an Activity's lifecycle, configuration, focus and key events to an AliyunVodPlayerView
 * and switches the window between normal and immersive full-screen system UI. init,
 * onConfigurationChanged and focus gain all go through applyOrientation. In landscape it saves the
 * decor view's current system UI flags once and replaces them with the full-screen set. Back in
 * portrait it restores the saved flags. A back press in landscape only requests portrait, and the
 * system UI is restored when that portrait configuration reaches onConfigurationChanged. The
 * remaining methods pass playback sources and listeners straight to the view.
 */
package com.norvizo.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.VidAuth;
import com.norvizo.player.widget.AliyunVodPlayerView;

/**
 * <p>描述：播放器帮助类,把页面的生命周期、横竖屏和按键交给播放控件;横屏时全屏,返回键回到竖屏</p>
 */
public class PlayerHelper {
    /**
     * Immersive full-screen flags for landscape; with IMMERSIVE_STICKY, bars the user swipes in
     * hide again by themselves.
     */
    private static final int FULL_SCREEN_FLAGS = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
    private final Activity mActivity;
    private final AliyunVodPlayerView mPlayerView;
    /**
     * Saved normal flags, where -1 means nothing is saved; the flags are captured only once per
     * landscape stretch, so the full-screen value is never stored as the normal one.
     */
    private int mNormalSystemUi = -1;

    public PlayerHelper(Activity activity, AliyunVodPlayerView playerView) {
        mActivity = activity;
        mPlayerView = playerView;
    }

    /**
     * Keeps the screen on while the view is shown and applies the current orientation, so an
     * activity that starts in landscape is full screen from the start.
     */
    public void init() {
        mPlayerView.setKeepScreenOn(true);
        applyOrientation();
    }

    public AliyunVodPlayerView getPlayerView() {
        return mPlayerView;
    }

    public void play(String url) {
        mPlayerView.setUrl(url);
    }

    public void play(String playAuth, String vid) {
        // VidAuth takes vid first and playAuth second, the reverse of this method's parameter
        // order.
        mPlayerView.setVidAuth(new VidAuth(vid, playAuth));
    }

    public void setCoverImage(String url) {
        mPlayerView.setCoverUrl(url);
    }

    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener listener) {
        mPlayerView.setOnRenderingStartListener(listener);
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        mPlayerView.setOnCompletionListener(listener);
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        mPlayerView.setOnErrorListener(listener);
    }

    public void onResume() {
        mPlayerView.resume();
    }

    public void onStop() {
        mPlayerView.pause();
    }

    public void onDestroy() {
        mPlayerView.release();
        // If the activity is destroyed while still in landscape, the saved flags are restored
        // here.
        if (mNormalSystemUi != -1) mActivity.getWindow().getDecorView().setSystemUiVisibility(mNormalSystemUi);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        applyOrientation();
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        // Reapplies the flags when the window regains focus, so landscape is full screen again
        // after another window such as a dialog held focus.
        if (hasFocus) applyOrientation();
    }

    /**
     * 横屏时返回键先回到竖屏
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back only in landscape; in portrait it returns false so the caller handles back
        // as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && isLandscape()) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    private boolean isLandscape() {
        return mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void applyOrientation() {
        View decor = mActivity.getWindow().getDecorView();
        if (isLandscape()) {
            // Only the first landscape pass stores the flags; later passes from a configuration
            // change or focus gain skip this because the value is no longer -1.
            if (mNormalSystemUi == -1) mNormalSystemUi = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(FULL_SCREEN_FLAGS);
        } else if (mNormalSystemUi != -1) {
            decor.setSystemUiVisibility(mNormalSystemUi);
            // Cleared so the next entry into landscape captures the flags anew.
            mNormalSystemUi = -1;
        }
    }
}
