// Stand-in for MPAndroidChart 3's LineChart (not the library itself), written for this app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * A view that draws each data set as a polyline in its colour, with dots at the points, over
 * the axes' ranges (set by the caller, else the data's), with grid lines and axis labels. Data
 * sets are measured against the left axis. A tap (ACTION_UP) selects the point nearest in x, then
 * in y, and reports it with its data set index to the OnChartValueSelectedListener.
 */
public class LineChart extends View {

    private static final int GRID_COLOR = Color.GRAY;

    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private String noDataText = "No chart data available.";
    private OnChartValueSelectedListener selectionListener;
    private boolean touchEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean drawGridBackground = false;
    private boolean drawBorders = false;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * The plot area, worked out by calcContent from the view size and the label sizes.
     */
    private final RectF content = new RectF();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return data;
    }

    /**
     * Takes the axes' ranges again from the data (entries may have been changed in place).
     */
    public void notifyDataSetChanged() {
        float xMin = 0f, xMax = 0f, yMin = 0f, yMax = 0f;
        boolean first = true;
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                for (Entry e : set.getValues()) {
                    if (first) {
                        xMin = xMax = e.getX();
                        yMin = yMax = e.getY();
                        first = false;
                    }
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
        xAxis.calculate(xMin, xMax);
        // Both vertical axes get exactly the data's extremes here, whereas MPAndroidChart's YAxis
        // by default adds 10% of the range as space above and below the data.
        axisLeft.calculate(yMin, yMax);
        axisRight.calculate(yMin, yMax);
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * This stub only stores the description and never draws it, whereas MPAndroidChart draws its
     * text in a corner of the chart while it is enabled.
     */
    public void setDescription(Description description) {
        this.description = description;
    }

    /**
     * Shown in the middle while there is no data.
     */
    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        selectionListener = l;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    /**
     * This stub only stores this flag and the scale flag below, because it never pans or zooms;
     * MPAndroidChart pans the chart on a drag and zooms on a pinch while they are on.
     */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    /**
     * No animation: the chart is simply redrawn.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private boolean xLabelsAtBottom() {
        return xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                || xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE;
    }

    /**
     * The label values of an axis: multiples of range / labelCount (at least the granularity)
     * from the minimum to the maximum.
     */
    private float[] labelValues(AxisBase axis) {
        float min = axis.getAxisMinimum();
        float max = axis.getAxisMaximum();
        float step = Math.max((max - min) / Math.max(1, axis.getLabelCount()), axis.getGranularity());
        if (!(step > 0f)) {
            return new float[]{min};
        }
        float start = (float) Math.ceil(min / step) * step;
        int n = (int) Math.floor((max - start) / step + 0.001f) + 1;
        float[] values = new float[Math.max(n, 0)];
        for (int i = 0; i < values.length; i++) {
            values[i] = start + i * step;
        }
        return values;
    }

    private float labelWidth(AxisBase axis) {
        float width = 0f;
        IAxisValueFormatter f = axis.getValueFormatter();
        for (float v : labelValues(axis)) {
            width = Math.max(width, paint.measureText(f.getFormattedValue(v, axis)));
        }
        return width;
    }

    private void calcContent() {
        paint.setTextSize(dp(10f));
        float pad = dp(5f);
        float xLabels = xAxis.isEnabled() ? dp(10f) + pad : 0f;
        float left = getPaddingLeft() + pad + (axisLeft.isEnabled() ? labelWidth(axisLeft) + pad : 0f);
        float right = getWidth() - getPaddingRight() - pad - (axisRight.isEnabled() ? labelWidth(axisRight) + pad : 0f);
        float top = getPaddingTop() + pad + (xLabelsAtBottom() ? 0f : xLabels);
        float bottom = getHeight() - getPaddingBottom() - pad - (xLabelsAtBottom() ? xLabels : 0f);
        content.set(left, top, Math.max(left, right), Math.max(top, bottom));
    }

    private float toPixelX(float x) {
        float range = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
        return content.left + (x - xAxis.getAxisMinimum()) / range * content.width();
    }

    private float toPixelY(float y) {
        float range = axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum();
        return content.bottom - (y - axisLeft.getAxisMinimum()) / range * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            if (noDataText != null && noDataText.length() > 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(247, 189, 51));
                paint.setTextSize(dp(12f));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        calcContent();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }

        // Grid lines and labels.
        paint.setStrokeWidth(dp(1f));
        paint.setTextSize(dp(10f));
        if (xAxis.isEnabled()) {
            paint.setTextAlign(Paint.Align.CENTER);
            float labelY = xLabelsAtBottom() ? content.bottom + dp(15f) : content.top - dp(5f);
            for (float v : labelValues(xAxis)) {
                float px = toPixelX(v);
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(GRID_COLOR);
                    canvas.drawLine(px, content.top, px, content.bottom, paint);
                }
                paint.setColor(xAxis.getTextColor());
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(v, xAxis), px, labelY, paint);
            }
            paint.setColor(GRID_COLOR);
            float axisY = xLabelsAtBottom() ? content.bottom : content.top;
            canvas.drawLine(content.left, axisY, content.right, axisY, paint);
        }
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
        }

        // One polyline per data set, with a dot at each point.
        for (LineDataSet set : data.getDataSets()) {
            path.reset();
            boolean first = true;
            for (Entry e : set.getValues()) {
                if (first) {
                    path.moveTo(toPixelX(e.getX()), toPixelY(e.getY()));
                    first = false;
                } else {
                    path.lineTo(toPixelX(e.getX()), toPixelY(e.getY()));
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getCircleColor());
            for (Entry e : set.getValues()) {
                canvas.drawCircle(toPixelX(e.getX()), toPixelY(e.getY()), dp(set.getCircleRadius()), paint);
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(dp(1f));
        paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float labelX = left ? content.left - dp(5f) : content.right + dp(5f);
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        for (float v : labelValues(axis)) {
            float py = content.bottom - (v - axis.getAxisMinimum()) / range * content.height();
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(GRID_COLOR);
                canvas.drawLine(content.left, py, content.right, py, paint);
            }
            paint.setColor(axis.getTextColor());
            canvas.drawText(axis.getValueFormatter().getFormattedValue(v, axis), labelX, py + dp(3.5f), paint);
        }
        paint.setColor(GRID_COLOR);
        float axisX = left ? content.left : content.right;
        canvas.drawLine(axisX, content.top, axisX, content.bottom, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return super.onTouchEvent(event);
        }
        // Any ACTION_UP selects a point here, including one that ends a drag, and no highlight
        // lines are drawn; MPAndroidChart selects only on a single tap and draws highlight
        // indicators at the chosen point.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && highlightPerTapEnabled) {
            selectNearest(event.getX(), event.getY());
        }
        return true;
    }

    /**
     * Reports the point nearest to (x, y) in x, then in y; with no point, reports nothing
     * selected.
     */
    private void selectNearest(float x, float y) {
        if (selectionListener == null || data == null) {
            return;
        }
        calcContent();
        Entry best = null;
        int bestSet = -1;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSets().size(); i++) {
            for (Entry e : data.getDataSets().get(i).getValues()) {
                float dx = Math.abs(toPixelX(e.getX()) - x);
                float dy = Math.abs(toPixelY(e.getY()) - y);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    best = e;
                    bestSet = i;
                    bestDx = dx;
                    bestDy = dy;
                }
            }
        }
        // A second tap on the same point reports that point again here, whereas MPAndroidChart
        // clears the selection and calls onNothingSelected.
        if (best == null) {
            selectionListener.onNothingSelected();
        } else {
            selectionListener.onValueSelected(best, new Highlight(best.getX(), best.getY(), bestSet));
        }
    }
}
