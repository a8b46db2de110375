/*
 * Plays frames by posting one Runnable to the ImageView's message queue, which sets the next
 * background and posts itself again after the delay. The index is shared state that advances per
 * frame. release() cancels the pending post and drops the listener.
 */
package com.norvizo.zdm.widget.animation;

import android.widget.ImageView;

/**
 * <p>描述：逐帧动画，按间隔依次把帧设为ImageView的背景；创建后即开始播放（第一帧在下一次主线程循环显示）</p>
 */
public class FrameAnimation {
    private final ImageView mImageView;
    private final int[] mFrameRes;
    private final int mDuration;
    private final boolean mIsRepeat;
    private AnimationListener mListener;
    /**
     * Index of the next frame to show; reaching the frame count means the cycle has ended.
     */
    private int mIndex;

    private final Runnable mNextFrame = new Runnable() {
        @Override
        public void run() {
            // Only fires on the first run: after a repeat the index is reset below this check, so
            // start is not reported again.
            if (mIndex == 0 && mListener != null) {
                mListener.onAnimationStart();
            }
            // Example with 3 frames: the runs show indices 0, 1 and 2, and the fourth run either
            // restarts at 0 or reports the end and stops posting.
            if (mIndex == mFrameRes.length) {
                if (mIsRepeat) {
                    mIndex = 0;
                    if (mListener != null) mListener.onAnimationRepeat();
                } else {
                    if (mListener != null) mListener.onAnimationEnd();
                    return;
                }
            }
            mImageView.setBackgroundResource(mFrameRes[mIndex++]);
            // Reposting drives the loop, and each frame stays shown for the given duration.
            mImageView.postDelayed(this, mDuration);
        }
    };

    /**
     * @param duration 每帧时长，毫秒
     * @param isRepeat 是否循环播放
     */
    public FrameAnimation(ImageView imageView, int[] frameRes, int duration, boolean isRepeat) {
        mImageView = imageView;
        mFrameRes = frameRes;
        mDuration = duration;
        mIsRepeat = isRepeat;
        // Posting instead of running directly means the first frame appears on the next main-loop
        // pass, after a listener set right after construction is in place.
        mImageView.post(mNextFrame);
    }

    public void setAnimationListener(AnimationListener listener) {
        mListener = listener;
    }

    /**
     * 停止播放，不再回调
     */
    public void release() {
        // Removing the pending Runnable is what stops the loop, because each run schedules the
        // next.
        mImageView.removeCallbacks(mNextFrame);
        mListener = null;
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationRepeat();

        void onAnimationPause();
    }
}
