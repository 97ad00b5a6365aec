package com.FenviRen.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker on a ScrollView. offset blank rows sit above and below the items, so
 * 2 * offset + 1 rows show and any item can reach the middle one. When a scroll comes to rest
 * the wheel snaps to the nearest row and reports the item in the middle by its index in items.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout views;

    private final List<String> items = new ArrayList<>();

    private int offset = 1;

    /** Index in items of the middle row. */
    private int selectedIndex = 0;

    /** Row height in px, set in onMeasure. */
    private int itemHeight;

    private boolean touching = false;

    private final Paint linePaint = new Paint();

    private OnWheelViewListener onWheelViewListener = null;

    /** Runs the snap on animation frames, which need no drawing (unlike smoothScrollTo). */
    private ValueAnimator snapAnimator;

    /** Snaps to the nearest row once the scroll has stopped, then reports a new middle item. */
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (touching || items.isEmpty() || itemHeight == 0
                    || (snapAnimator != null && snapAnimator.isRunning())) {
                return;
            }
            int index = Math.round(getScrollY() / (float) itemHeight);
            index = Math.max(0, Math.min(items.size() - 1, index));
            if (getScrollY() != index * itemHeight) {
                // Each step scrolls, and onScrollChanged posts settle again after the last one.
                snapAnimator = ValueAnimator.ofInt(getScrollY(), index * itemHeight);
                snapAnimator.setDuration(150);
                snapAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        scrollTo(0, (Integer) animation.getAnimatedValue());
                    }
                });
                snapAnimator.start();
                return;
            }
            if (index != selectedIndex) {
                selectedIndex = index;
                if (onWheelViewListener != null) {
                    onWheelViewListener.onSelected(index, items.get(index));
                }
            }
        }
    };

    private final Runnable scrollToSelection = new Runnable() {
        @Override
        public void run() {
            scrollTo(0, selectedIndex * itemHeight);
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    /**
     * Blank rows above and below the items. Call before setItems.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        views.removeAllViews();
        for (int i = 0; i < offset; i++) {
            views.addView(createRow(""));
        }
        for (String item : items) {
            views.addView(createRow(item));
        }
        for (int i = 0; i < offset; i++) {
            views.addView(createRow(""));
        }
        selectedIndex = 0;
        updateRows(0);
        requestLayout();
    }

    /**
     * Brings the item at position (index in items) to the middle without reporting it.
     */
    public void setSeletion(int position) {
        if (items.isEmpty()) {
            return;
        }
        selectedIndex = Math.max(0, Math.min(items.size() - 1, position));
        updateRows(selectedIndex);
        // Posted so that it runs after the first layout has set itemHeight.
        post(scrollToSelection);
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private TextView createRow(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(40)));
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(text);
        return tv;
    }

    /** The middle item black, the others grey. */
    private void updateRows(int middle) {
        for (int i = 0; i < items.size(); i++) {
            TextView tv = (TextView) views.getChildAt(i + offset);
            tv.setTextColor(i == middle ? Color.BLACK : Color.GRAY);
        }
    }

    /**
     * Shows 2 * offset + 1 rows: a fixed height is shared among them, otherwise each row is 40 dp.
     * The height is trimmed to a whole number of rows so that every item can reach the middle.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = offset * 2 + 1;
        int height = dip2px(40);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec) / rows;
        }
        if (height != itemHeight) {
            itemHeight = height;
            for (int i = 0; i < views.getChildCount(); i++) {
                views.getChildAt(i).getLayoutParams().height = itemHeight;
            }
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * rows, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(scrollToSelection);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (itemHeight > 0 && !items.isEmpty()) {
            updateRows(Math.max(0, Math.min(items.size() - 1, Math.round(t / (float) itemHeight))));
        }
        removeCallbacks(settle);
        postDelayed(settle, 50);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            if (snapAnimator != null) {
                snapAnimator.cancel();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            removeCallbacks(settle);
            postDelayed(settle, 50);
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Two lines around the middle row, fixed in the viewport. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (itemHeight > 0) {
            float top = getScrollY() + offset * itemHeight;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        }
    }

    private int dip2px(float dipValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
