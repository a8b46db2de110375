// Stand-in for MPAndroidChart's LineData, written from its callers: the data sets of a LineChart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<ILineDataSet> mDataSets;

    public LineData(ILineDataSet... dataSets) {
        mDataSets = Arrays.asList(dataSets);
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    /**
     * An index out of range throws here; MPAndroidChart's getDataSetByIndex gives null instead.
     */
    public ILineDataSet getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }
}
