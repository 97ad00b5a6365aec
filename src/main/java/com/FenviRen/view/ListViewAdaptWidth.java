/*
 * Measures every adapter row at its natural width and hands the widest, plus padding, to ListView
 * as an exact width.
 */
package com.FenviRen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView as wide as its widest row, so a wrap-content popup fits its longest entry. A width
 * the parent fixes is kept as it is.
 */
public class ListViewAdaptWidth extends ListView {

    public ListViewAdaptWidth(Context context) {
        super(context);
    }

    public ListViewAdaptWidth(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewAdaptWidth(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        ListAdapter adapter = getAdapter();
        if (mode != MeasureSpec.EXACTLY && adapter != null) {
            int width = 0;
            // UNSPECIFIED lets each row report its full content width without wrapping.
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            for (int i = 0; i < adapter.getCount(); i++) {
                // A new row is built for each item with no recycled view, so the cost grows with
                // the item count.
                View row = adapter.getView(i, null, this);
                row.measure(unspecified, unspecified);
                width = Math.max(width, row.getMeasuredWidth());
            }
            width += getPaddingLeft() + getPaddingRight();
            // Example: rows of 120 and 180 px with 16 px padding on each side give 212. An AT_MOST
            // limit of 200 cuts this to 200, while an UNSPECIFIED parent keeps 212. An empty
            // adapter leaves the padding only.
            if (mode == MeasureSpec.AT_MOST) {
                width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
