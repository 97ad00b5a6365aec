// Stand-in for MPAndroidChart 3's XAxis (not the library itself), written for this app's calls.
package com.github.mikephil.charting.components;

/**
 * The horizontal axis; its labels are drawn above the chart unless the position says bottom.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition pos) {
        position = pos;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
