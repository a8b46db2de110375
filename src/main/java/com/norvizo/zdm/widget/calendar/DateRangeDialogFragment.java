/*
 * Builds an AlertDialog with two DatePickers. A tap on the complete button dismisses the dialog
 * and passes both dates as zero-padded yyyy-MM-dd strings. Set the listener before the user taps
 * complete, or the result is dropped.
 */
package com.norvizo.zdm.widget.calendar;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseDialogFragment;

import java.util.Locale;

/**
 * 日期区间选择弹框：选开始和结束日期，点完成后关闭并以yyyy-MM-dd回调
 */
public class DateRangeDialogFragment extends BaseDialogFragment {
    private OnClickListener mOnClickListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = View.inflate(mActivity, R.layout.dialog_fragment_date_range, null);
        DatePicker dpStart = rootView.findViewById(R.id.dp_date_range_start);
        DatePicker dpEnd = rootView.findViewById(R.id.dp_date_range_end);
        rootView.findViewById(R.id.tv_date_range_complete).setOnClickListener(v -> {
            // Dismissing first is fine, because the pickers are still held by the lambda and can
            // be read.
            dismiss();
            if (mOnClickListener != null) {
                mOnClickListener.onCompleteClick(format(dpStart), format(dpEnd));
            }
        });
        return new AlertDialog.Builder(mActivity, R.style.dialog_style_custom).setView(rootView).create();
    }

    private static String format(DatePicker dp) {
        // DatePicker months start at 0, so month index 0 becomes "01"; Locale.US keeps the digits
        // ASCII whatever the device locale.
        return String.format(Locale.US, "%04d-%02d-%02d", dp.getYear(), dp.getMonth() + 1, dp.getDayOfMonth());
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onCompleteClick(String startDate, String endDate);
    }
}
