// Stand-in for MPAndroidChart 3's YAxis (not the library itself), written for this app's calls.
package com.github.mikephil.charting.components;

/**
 * A vertical axis, left or right of the chart.
 */
public class YAxis extends AxisBase {
}
