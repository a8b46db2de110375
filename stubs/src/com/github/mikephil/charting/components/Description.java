// Stand-in for MPAndroidChart's Description, written from its callers (only switched on or off).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
