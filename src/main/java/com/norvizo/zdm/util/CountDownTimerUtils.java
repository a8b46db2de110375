/*
 * Counts down on a text view: on each tick it disables the view and shows the whole seconds left,
 * and when the count ends it enables the view again.
 */
package com.norvizo.zdm.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * <p>描述：验证码倒计时，计时中按钮不可点击，结束后恢复</p>
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final TextView mTextView;

    public CountDownTimerUtils(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Integer division truncates, so 59,800 ms left shows "59s".
        mTextView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mTextView.setEnabled(true);
    }
}
