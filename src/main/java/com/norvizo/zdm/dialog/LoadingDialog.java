/*
 * A modal loading dialog built through Builder, which passes a context and a theme to the private
 * constructor. The message line hides itself when the message is empty.
 */
package com.norvizo.zdm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvizo.zdm.R;

/**
 * 加载框：进度圈加可选的文字，点击外部不关闭
 */
public class LoadingDialog extends Dialog {
    private final TextView mTvMessage;

    /**
     * The layout is set before findViewById, so mTvMessage is bound. Touches outside the dialog do
     * not dismiss it.
     */
    private LoadingDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_loading);
        mTvMessage = findViewById(R.id.tv_loading_message);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 为空时只显示进度圈
     */
    public void setMessage(CharSequence message) {
        mTvMessage.setText(message);
        mTvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public static class Builder {
        private final Context mContext;
        /**
         * Stays 0 unless setTheme is called, and is then passed to the Dialog constructor as is.
         */
        private int mTheme;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTheme(int theme) {
            mTheme = theme;
            return this;
        }

        public LoadingDialog build() {
            return new LoadingDialog(mContext, mTheme);
        }
    }
}
