// Stand-in for AndroidPicker's DateTimePicker (cn.qqtheme.framework.picker), written from its
// callers: hands on to Android's DatePickerDialog and gives the picked date to the listener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.DatePickerDialog;

import java.util.Calendar;

public class DateTimePicker {
    private final Activity mActivity;
    private final Calendar mSelected = Calendar.getInstance();
    private OnDateTimePickListener mListener;

    public DateTimePicker(Activity activity) {
        mActivity = activity;
    }

    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        mListener = listener;
    }

    /** Opens at the last picked date (today at first); month is given 1-based, hour and minute as "00". */
    public void show() {
        new DatePickerDialog(mActivity, (view, year, month, day) -> {
            mSelected.set(year, month, day);
            // Only this listener kind is called; AndroidPicker's other listener kinds get nothing
            // from this stub.
            if (mListener instanceof OnYearMonthDayTimePickListener) {
                ((OnYearMonthDayTimePickListener) mListener).onDateTimePicked(String.valueOf(year),
                        String.valueOf(month + 1), String.valueOf(day), "00", "00");
            }
        }, mSelected.get(Calendar.YEAR), mSelected.get(Calendar.MONTH), mSelected.get(Calendar.DAY_OF_MONTH)).show();
    }

    public interface OnDateTimePickListener {
    }

    public interface OnYearMonthDayTimePickListener extends OnDateTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }
}
