/*
 * Butter Knife view binder for TrendChartActivity. The constructors look up five annotated views,
 * by default in the window's decor view, and assign them to the activity's fields. unbind nulls
 * the fields again and may be called only once.
 */
package com.norvizo.zdm.ui.trendchart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.zdm.R;
import com.github.mikephil.charting.charts.LineChart;

public class TrendChartActivity_ViewBinding implements Unbinder {
  private TrendChartActivity target;

  public TrendChartActivity_ViewBinding(TrendChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrendChartActivity_ViewBinding(TrendChartActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.mLineChartDaily = Utils.findRequiredViewAsType(source, R.id.linechart_trend_chart_daily, "field 'mLineChartDaily'", LineChart.class);
    target.mTvDailyTitle = Utils.findRequiredViewAsType(source, R.id.tv_trend_chart_daily_title, "field 'mTvDailyTitle'", TextView.class);
    target.mLineChartMonthly = Utils.findRequiredViewAsType(source, R.id.linechart_trend_chart_monthly, "field 'mLineChartMonthly'", LineChart.class);
    target.mTvMonthlyTitle = Utils.findRequiredViewAsType(source, R.id.tv_trend_chart_monthly_title, "field 'mTvMonthlyTitle'", TextView.class);
    target.mIvMonthlySelectDate = Utils.findRequiredViewAsType(source, R.id.iv_trend_chart_monthly_select_date, "field 'mIvMonthlySelectDate'", TextView.class);
  }

  @Override
  public void unbind() {
    TrendChartActivity target = this.target;
    // A second unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineChartDaily = null;
    target.mTvDailyTitle = null;
    target.mLineChartMonthly = null;
    target.mTvMonthlyTitle = null;
    target.mIvMonthlySelectDate = null;
  }
}
