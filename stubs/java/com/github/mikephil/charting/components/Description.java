// Stand-in for MPAndroidChart 3's Description (not the library itself), written for this app's calls.
package com.github.mikephil.charting.components;

/**
 * The chart's description text; kept, not drawn.
 */
public class Description {

    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }
}
