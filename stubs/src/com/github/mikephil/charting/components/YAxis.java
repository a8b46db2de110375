// Stand-in for MPAndroidChart's YAxis, written from its callers (only the AxisBase settings are used).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
