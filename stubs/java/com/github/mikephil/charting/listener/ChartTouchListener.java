// Stand-in for MPAndroidChart 3's ChartTouchListener (not the library itself), written for this app's calls.
package com.github.mikephil.charting.listener;

/**
 * Only the gesture names that OnChartGestureListener reports.
 */
public abstract class ChartTouchListener {

    public enum ChartGesture {
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }
}
