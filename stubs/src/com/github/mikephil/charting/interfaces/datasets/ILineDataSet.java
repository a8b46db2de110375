// Stand-in for MPAndroidChart's ILineDataSet, written from its callers: the type LineData holds.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
