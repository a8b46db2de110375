// Stand-in for MPAndroidChart's LineChart, written from its callers: a plain View that keeps the data
// and settings it is given and draws the lines, points, values and axes with a Canvas. Touch, drag,
// zoom, highlight and animation are accepted and not acted on.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity = getResources().getDisplayMetrics().density;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    /**
     * Kept but never drawn by onDraw, while MPAndroidChart draws the description and the legend
     * whenever they are enabled.
     */
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private LineData mData;
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = Color.BLACK;
    private final float[] mOffsets = new float[4];
    /**
     * The grey grid background is on by default here, while MPAndroidChart has it off until
     * setDrawGridBackground(true).
     */
    private boolean mDrawGridBackground = true;
    private boolean mDrawBorders;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    public LineData getData() {
        return mData;
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    /** Drops the data: the chart shows its no-data text. */
    public void clear() {
        mData = null;
        invalidate();
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mOffsets[0] = left;
        mOffsets[1] = top;
        mOffsets[2] = right;
        mOffsets[3] = bottom;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setLogEnabled(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setDragDecelerationEnabled(boolean enabled) {
    }

    public void zoom(float scaleX, float scaleY, float x, float y) {
    }

    /** No animation: the chart is drawn whole at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int i = 0; mData != null && i < mData.getDataSetCount(); i++) {
            for (Entry e : ((LineDataSet) mData.getDataSetByIndex(i)).getValues()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        mPaint.setStyle(Paint.Style.FILL);
        if (minX > maxX) {
            mPaint.setColor(mNoDataTextColor);
            mPaint.setTextSize(12 * mDensity);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float label = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? mXAxis.getTextSize() * mDensity * 1.5f : 0;
        float left = getPaddingLeft() + mOffsets[0] * mDensity;
        float top = getPaddingTop() + mOffsets[1] * mDensity + (xBottom ? 0 : label);
        float right = getWidth() - getPaddingRight() - mOffsets[2] * mDensity;
        float bottom = getHeight() - getPaddingBottom() - mOffsets[3] * mDensity - (xBottom ? label : 0);
        minX = mXAxis.getAxisMinimum(minX);
        // The Y range runs from the data minimum, or the set minimum, to the data maximum with no
        // margin, while MPAndroidChart's YAxis adds 10% space above and below by default.
        minY = mAxisLeft.getAxisMinimum(minY);
        float spanX = maxX > minX ? maxX - minX : 1, spanY = maxY > minY ? maxY - minY : 1;
        float sx = (right - left) / spanX, sy = (bottom - top) / spanY;

        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        if (mDrawBorders) {
            mPaint.setColor(Color.BLACK);
            mPaint.setStrokeWidth(mDensity);
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
        float step = mXAxis.getLabelStep();
        for (float x = (float) Math.ceil(minX / step) * step; x <= maxX; x += step) {
            float px = left + (x - minX) * sx;
            if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
                drawLine(canvas, mXAxis, px, top, px, bottom);
            }
            if (label > 0) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mXAxis.getTextColor());
                mPaint.setTextSize(mXAxis.getTextSize() * mDensity);
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(format(x), px, xBottom ? bottom + label * 0.8f : top - label * 0.3f, mPaint);
                mPaint.setStyle(Paint.Style.STROKE);
            }
        }
        float axisY = xBottom ? bottom : top;
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) drawLine(canvas, mXAxis, left, axisY, right, axisY);
        // Y axes get only their lines here, with no labels or grid lines, while MPAndroidChart
        // draws both on enabled Y axes by default.
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) drawLine(canvas, mAxisLeft, left, top, left, bottom);
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) drawLine(canvas, mAxisRight, right, top, right, bottom);

        for (int i = 0; i < mData.getDataSetCount(); i++) {
            LineDataSet set = (LineDataSet) mData.getDataSetByIndex(i);
            List<Entry> values = set.getValues();
            Path path = new Path();
            for (int j = 0; j < values.size(); j++) {
                float px = left + (values.get(j).getX() - minX) * sx, py = bottom - (values.get(j).getY() - minY) * sy;
                if (j == 0) path.moveTo(px, py);
                else path.lineTo(px, py);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            for (Entry e : values) {
                float px = left + (e.getX() - minX) * sx, py = bottom - (e.getY() - minY) * sy;
                float r = set.getCircleRadius() * mDensity;
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(px, py, r, mPaint);
                    mPaint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(px, py, r / 2, mPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    mPaint.setColor(set.getValueTextColor());
                    mPaint.setTextSize(set.getValueTextSize() * mDensity);
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()), px, py - r - 2 * mDensity, mPaint);
                }
            }
        }
    }

    private void drawLine(Canvas canvas, AxisBase axis, float x1, float y1, float x2, float y2) {
        mPaint.setColor(axis.getAxisLineColor());
        mPaint.setStrokeWidth(axis.getAxisLineWidth() * mDensity);
        canvas.drawLine(x1, y1, x2, y2, mPaint);
    }

    private static String format(float v) {
        return v == (int) v ? String.valueOf((int) v) : String.valueOf(v);
    }
}
