// Stand-in for MPAndroidChart's LineDataSet, written from its callers: the points of one line and
// how it is drawn. The label, mode (only straight lines) and highlight settings (no touch) are not kept.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps each drawing setting exactly as passed and hands it back from the matching getter; nothing
 * is clamped, scaled or worked out from the points.
 */
public class LineDataSet implements ILineDataSet {
    private List<Entry> mValues;
    private int mColor = Color.BLUE;
    private float mLineWidth = 1f;
    private boolean mDrawCircles = true;
    private int mCircleColor = Color.BLUE;
    private int mCircleHoleColor = Color.WHITE;
    private float mCircleRadius = 4f;
    private boolean mDrawValues = true;
    private int mValueTextColor = Color.BLACK;
    private float mValueTextSize = 10f;
    private ValueFormatter mValueFormatter = new ValueFormatter();

    public LineDataSet(List<Entry> values, String label) {
        setValues(values);
    }

    /** null clears the line. */
    public void setValues(List<Entry> values) {
        mValues = values == null ? new ArrayList<>() : values;
    }

    public List<Entry> getValues() {
        return mValues;
    }

    public void setMode(Mode mode) {
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public void setLineWidth(float width) {
        // The width is stored as given, whereas MPAndroidChart's LineDataSet limits it to a range
        // and converts it from dp to pixels.
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public int getCircleColor() {
        return mCircleColor;
    }

    public void setCircleHoleColor(int color) {
        mCircleHoleColor = color;
    }

    public int getCircleHoleColor() {
        return mCircleHoleColor;
    }

    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setHighlightEnabled(boolean enabled) {
    }

    public void setHighLightColor(int color) {
    }

    public void setHighlightLineWidth(float width) {
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public enum Mode { LINEAR }
}
