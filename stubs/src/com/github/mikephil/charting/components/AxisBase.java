// Stand-in for MPAndroidChart's AxisBase, written from its callers: the settings a LineChart axis keeps.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class AxisBase extends ComponentBase {
    boolean mDrawAxisLine = true;
    float mAxisLineWidth = 1f;
    int mAxisLineColor = Color.GRAY;
    boolean mDrawLabels = true;
    boolean mDrawGridLines = true;
    float mGranularity = 1f;
    boolean mGranularityEnabled;
    Float mAxisMinimum;

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public void setGranularity(float granularity) {
        // Granularity stays off here; MPAndroidChart's setGranularity also turns it on.
        mGranularity = granularity;
    }

    /** Step between labels: the granularity when enabled, else 1. */
    public float getLabelStep() {
        return mGranularityEnabled && mGranularity > 0 ? mGranularity : 1f;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    /** The minimum set, or the given data minimum when none was set. */
    public float getAxisMinimum(float dataMin) {
        return mAxisMinimum != null ? mAxisMinimum : dataMin;
    }
}
