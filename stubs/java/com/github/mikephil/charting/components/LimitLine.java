// Stand-in for MPAndroidChart 3's LimitLine (not the library itself), written for this app's calls.
package com.github.mikephil.charting.components;

/**
 * A labelled line at one axis value; the app declares one but never makes or adds it.
 */
public class LimitLine {

    private float limit;
    private String label;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }
}
