/*
 * An ImageView that flips a checked flag on each click, mirrors it into the selected state for
 * selectors, and reports it.
 */
package com.norvizo.zdm.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * <p>描述：点击切换选中状态的ImageView（如密码显示/隐藏），选中时为selected状态，可用selector区分图标</p>
 */
public class ToggleImageView extends AppCompatImageView {
    /**
     * Starts unchecked, and it changes only through clicks.
     */
    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public ToggleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The toggle lives in the click listener, so calling setOnClickListener later replaces it
        // and turns the toggle off.
        setOnClickListener(v -> {
            mChecked = !mChecked;
            // Selected state is what drives a state-list drawable.
            setSelected(mChecked);
            if (mListener != null) {
                mListener.onCheckedChanged(this, mChecked);
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(ToggleImageView view, boolean isChecked);
    }
}
