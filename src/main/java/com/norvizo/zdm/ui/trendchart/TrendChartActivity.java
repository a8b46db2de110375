/*
 * Shows a line chart of per-hour valid visits for one chosen day. On start, the selected date
 * defaults to CalendarUtils.getCurrent() and appears on a clickable label. Picking a new date in
 * the date picker stores it, updates the label and requests again. Each request goes through the
 * presenter, which calls back onGetDailyDatas. That callback hides the loading dialog and, on
 * success, rebuilds the daily chart from the returned list. hour_data_date is the state shared by
 * the picker, the label and every request.
 */
package com.norvizo.zdm.ui.trendchart;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseMvpActivity;
import com.norvizo.zdm.bean.TrendChartDailyBean;
import com.norvizo.zdm.util.DeviceUtils;
import com.norvizo.zdm.util.ListUtils;
import com.norvizo.zdm.util.StringUtils;
import com.norvizo.zdm.util.timeselect.CalendarUtils;
import com.norvizo.zdm.util.timeselect.DatePickerUtils;
import com.norvizo.zdm.widget.calendar.DateRangeDialogFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 日收入趋势图
 */
public class TrendChartActivity extends BaseMvpActivity<TrendChartPresenter, TrendChartModel>
        implements TrendChartContract.IView, View.OnClickListener {

    @BindView(R.id.linechart_trend_chart_daily)
    LineChart mLineChartDaily;
    @BindView(R.id.tv_trend_chart_daily_title)
    TextView mTvDailyTitle;
    @BindView(R.id.linechart_trend_chart_monthly)
    LineChart mLineChartMonthly;
    @BindView(R.id.tv_trend_chart_monthly_title)
    TextView mTvMonthlyTitle;
    @BindView(R.id.iv_trend_chart_monthly_select_date)
    TextView mIvMonthlySelectDate;

    /**
     * Set only by the date-range dialog callback; requests read hour_data_date, not these two
     * fields.
     */
    private String mStartDate;
    private String mEndDate;

    /**
     * Created on the first click and reused afterwards, so its listener is attached once.
     */
    private DateTimePicker timePicker;
    /**
     * Date sent with each request; it is empty only until initView replaces it with the current
     * date.
     */
    private String hour_data_date = "";


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_trend_chart;
    }

    @Override
    public boolean isTranslucentStatusBar() {
        return true;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();

        hour_data_date = CalendarUtils.getCurrent();
        mIvMonthlySelectDate.setText(hour_data_date);

        mIvMonthlySelectDate.setOnClickListener(this);

        // Both charts get an empty no-data text, so nothing is drawn before data arrives; only the
        // daily chart is given data later.
        setLineChartNoDataStyle(mLineChartDaily);
        setLineChartNoDataStyle(mLineChartMonthly);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.income_trend_title);
        getDailyChartDatas();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_trend_chart_monthly_select_date:
                if (timePicker == null) {
                    timePicker = DatePickerUtils.produce(this);
                    timePicker.setOnDateTimePickListener((DateTimePicker.OnYearMonthDayTimePickListener) (year, month, day, hour, minute) -> {
                        // Each part is zero-padded, so a month of "3" and a day of "7" end in
                        // "-03-07". The label and the next request both use this string.
                        hour_data_date = padToTwoDigits(year) + "-" + padToTwoDigits(month) + "-" + padToTwoDigits(day);
                        mIvMonthlySelectDate.setText(hour_data_date);
                        getDailyChartDatas();// 请求所选日期的数据
                    });
                }

                timePicker.show();
                break;
            default:
                break;
        }
    }

    //不够两位的  前边加个0
    public String padToTwoDigits(String data) {
        if (data.isEmpty()){
            data = "00";
        }else if (data.length() == 1){
            data = "0"+data;
        }
        return data;
    }
    /**
     * 设置无数据样式
     */
    private void setLineChartNoDataStyle(LineChart lineChart) {
        lineChart.setNoDataText("");
        lineChart.setNoDataTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        lineChart.invalidate();
    }

    /**
     * Opens a date-range dialog tagged with the activity's simple class name and stores the chosen
     * start and end on completion; it makes no request itself.
     */
    private void showMonthlySelectDateDialog() {
        DateRangeDialogFragment dialog = new DateRangeDialogFragment();
        dialog.setOnClickListener(new DateRangeDialogFragment.OnClickListener() {
            @Override
            public void onCompleteClick(String startDate, String endDate) {
                mStartDate = startDate;
                mEndDate = endDate;
            }
        });
        dialog.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    private void getDailyChartDatas() {
        // With no presenter nothing happens. The loading dialog is shown only when a request is
        // made, pairing it with hideLoadingDialog in onGetDailyDatas.
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        mPresenter.getDailyDatas(hour_data_date);
    }

    @Override
    public void onGetDailyDatas(boolean success, List<TrendChartDailyBean.ListBean> list) {
        // Hidden on both outcomes; on failure the chart keeps whatever it showed before.
        hideLoadingDialog();
        if (success) {
            setDailyChartData(mLineChartDaily,list);
        }
    }

    /**
     * Replaces the chart's series with one point per list item, then styles it. The first zoom
     * passes a zero x factor, which the chart clamps back to its minimum scale. The second zoom
     * scales x by size/9: for example, 27 points give 3x, about nine points per screen. Fewer than
     * nine points clamp to 1x again.
     */
    private void setDailyChartData(LineChart lineChart, List<TrendChartDailyBean.ListBean> list) {
        // Empties the values of the previous first data set before anything else, so an old series
        // never remains alongside the new one.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(null);
        }
        // A null or empty list clears the chart and skips styling. This includes the null the
        // presenter passes when the response has no data.
        if (ListUtils.isEmpty(list)) {
            lineChart.clear();
            return;
        }

        List<Entry> values = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Each item becomes one point: x is its hour, y its valid-visit count.
            values.add(new Entry(list.get(i).getHour(), list.get(i).getValid_visit()));
        }
        LineDataSet lineDataSet = new LineDataSet(values, null);

        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setColor(ContextCompat.getColor(mContext, R.color.color_f44336));
        lineDataSet.setLineWidth(1.0f);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setCircleColor(ContextCompat.getColor(mContext, R.color.color_f44336));
        lineDataSet.setCircleHoleColor(ContextCompat.getColor(mContext, R.color.color_f44336));
        lineDataSet.setCircleRadius(2.0f);
        lineDataSet.setHighlightEnabled(false);
        lineDataSet.setHighLightColor(ContextCompat.getColor(mContext, R.color.color_f44336));
        lineDataSet.setHighlightLineWidth(0.5f);
        lineDataSet.setDrawValues(true);
        lineDataSet.setValueTextColor(ContextCompat.getColor(mContext, R.color.color_f44336));
        lineDataSet.setValueTextSize(10.0f);

        // 数值显示时去掉小数部分
        lineDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // For example, 12.0f first becomes the string "12.0", and the part after the point
                // is then cut away.
                return StringUtils.substringBeforePoint(String.valueOf(value));
            }
        });

        lineChart.setData(new LineData(lineDataSet));
        // 关闭日志
        lineChart.setLogEnabled(false);
        // 设置图表显示边界
        lineChart.setExtraOffsets(10.0f, 10.0f, 10.0f, 10.0f);
        // 无描述图
        lineChart.getDescription().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        // 背景网格显示
        lineChart.setDrawGridBackground(false);
        // 不画边框
        lineChart.setDrawBorders(false);
        // 是否触摸
        lineChart.setTouchEnabled(true);
        // 是否拖拽
        lineChart.setDragEnabled(true);
        // 是否缩放
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(true);
        // 动画
        lineChart.animateX(1000);
        // 设置是否可以点击两次放大
        lineChart.setDoubleTapToZoomEnabled(true);
        // 设置是否可以按住高亮。这给人的感觉就像你用你的手指按住据点不放，在点和点之间移动
        // true:是，此时只能拖动highlighter;false:否，此时拖动isDragEnabled()可移动
        lineChart.setHighlightPerDragEnabled(false);
        // 设置拖动时 是否有惯性滑动
        lineChart.setDragDecelerationEnabled(false);

        // 默认缩放
        lineChart.zoom(0f, 1f, 0f, 0f);
        // 按数据条数横向缩放，每屏约显示9个点
        lineChart.zoom(list.size() / 9f , 1f, 0f, 0f);

        XAxis xAxis = lineChart.getXAxis();
        // 画x轴线
        xAxis.setDrawAxisLine(true);
        // 把值放在底层
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineWidth(1f);
        xAxis.setAxisLineColor(ContextCompat.getColor(mContext, R.color.color_cccccc));
        // 画坐标轴文字
        xAxis.setDrawLabels(true);
        // 不画网线
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(10.0f);
        xAxis.setTextColor(ContextCompat.getColor(mContext, R.color.color_202020));
        xAxis.setGranularityEnabled(true);
        // Granularity 1 keeps x labels on whole hours even when zoomed in.
        xAxis.setGranularity(1f);
        // 设置这个值时， X轴就从0点开始
        xAxis.setAxisMinimum(0f);

        YAxis yAxisRight = lineChart.getAxisRight();
        // Only the left axis is drawn.
        yAxisRight.setEnabled(false);

        YAxis yAxisLeft = lineChart.getAxisLeft();
        // 画y轴线
        yAxisLeft.setDrawAxisLine(true);
        yAxisLeft.setAxisLineColor(ContextCompat.getColor(mContext, R.color.color_cccccc));
        yAxisLeft.setAxisLineWidth(1f);
        // 网线不显示线
        yAxisLeft.setDrawGridLines(false);
        // 不画坐标轴文字
        yAxisLeft.setDrawLabels(false);
        // Counts start from a zero baseline rather than from the smallest value.
        yAxisLeft.setAxisMinimum(0f);

        lineChart.getLegend().setEnabled(false);
        lineChart.invalidate();
    }
}
