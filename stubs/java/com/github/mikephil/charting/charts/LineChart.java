// Stand-in for MPAndroidChart 2.1.x (com.github.mikephil.charting): only what the app calls,
// written from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Line chart that keeps its data and settings and draws them plainly: y axes with evenly spaced
 * labels, the x labels under their indexes, each line with its circles and values, and a legend
 * row under the chart. Touch settings are only kept; animations just redraw.
 */
public class LineChart extends View {
    /**
     * Keeps the data and settings in fields and paints everything in one onDraw pass, with y
     * values scaled over a range that always includes zero and has 10% headroom on top.
     * setVisibleXRange only narrows the x scale, so entries past that index are clipped off with
     * no way to reach them, whereas the library lets the user drag the visible window across the
     * rest.
     */
    private LineData data;
    private String description = "";
    private boolean drawBorders;
    private boolean drawGridBackground;
    private int gridBackgroundColor = Color.LTGRAY;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private float maxVisibleXRange;
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat format = new DecimalFormat("#,##0.#");

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() { return data; }

    public void setDescription(String desc) {
        description = desc;
        invalidate();
    }

    public String getDescription() { return description; }

    public void setDrawBorders(boolean enabled) { drawBorders = enabled; }

    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }

    public void setGridBackgroundColor(int color) { gridBackgroundColor = color; }

    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }

    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }

    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }

    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }

    /** At most maxXRange x units are shown across the chart; the rest lies outside it. */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        maxVisibleXRange = maxXRange;
        invalidate();
    }

    public Legend getLegend() { return legend; }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public void animateX(int durationMillis, Easing.EasingOption option) { invalidate(); }

    public void animateY(int durationMillis, Easing.EasingOption option) { invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSets() == null) {
            return;
        }
        float d = getResources().getDisplayMetrics().density;
        float min = 0, max = 0;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getYVals()) {
                min = Math.min(min, e.getVal());
                max = Math.max(max, e.getVal());
            }
        }
        if (max == min) {
            max = min + 1;
        }
        max += (max - min) * 0.1f;
        float left = 40 * d, top = 16 * d, right = getWidth() - 16 * d, bottom = getHeight() - 40 * d;
        List<String> xVals = data.getXVals();
        float span = Math.max(1, xVals.size() - 1);
        if (maxVisibleXRange > 0) {
            span = Math.min(span, maxVisibleXRange);
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        drawYAxis(canvas, axisLeft, left, true, top, bottom, right, min, max, d);
        drawYAxis(canvas, axisRight, right, false, top, bottom, left, min, max, d);

        // x 轴: labels under their indexes
        paint.setTextSize(xAxis.getTextSize() * d);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < xVals.size() && i <= span; i++) {
            float x = left + (right - left) * i / span;
            if (xAxis.isDrawGridLinesEnabled()) {
                line(canvas, x, top, x, bottom, xAxis.getGridColor());
            }
            if (xAxis.isDrawLabelsEnabled() && xVals.get(i) != null) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(xAxis.getTextColor());
                canvas.drawText(xVals.get(i), x, bottom + paint.getTextSize() + 4 * d, paint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            line(canvas, left, bottom, right, bottom, xAxis.getGridColor());
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawRect(left, top, right, bottom, paint);
        }

        // 折线, circles and values
        canvas.save();
        canvas.clipRect(left - 8 * d, 0, right + 8 * d, bottom + 8 * d);
        for (LineDataSet set : data.getDataSets()) {
            Path path = new Path();
            List<Entry> vals = set.getYVals();
            for (int i = 0; i < vals.size(); i++) {
                float x = left + (right - left) * vals.get(i).getXIndex() / span;
                float y = bottom - (bottom - top) * (vals.get(i).getVal() - min) / (max - min);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * d);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(set.getValueTextSize() * d);
            for (Entry e : vals) {
                float x = left + (right - left) * e.getXIndex() / span;
                float y = bottom - (bottom - top) * (e.getVal() - min) / (max - min);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleSize() * d, paint);
                paint.setColor(set.getValueTextColor());
                canvas.drawText(format.format(e.getVal()), x, y - set.getCircleSize() * d - 2 * d, paint);
            }
        }
        canvas.restore();

        // 图例 row under the chart, then the description at the right
        float legendY = getHeight() - 8 * d;
        float x = left;
        float form = legend.getFormSize() * d;
        paint.setTextSize(10 * d);
        paint.setTextAlign(Paint.Align.LEFT);
        for (LineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            canvas.drawRect(x, legendY - form, x + form, legendY, paint);
            x += form + 3 * d;
            if (set.getLabel() != null) {
                paint.setColor(legend.getTextColor());
                canvas.drawText(set.getLabel(), x, legendY, paint);
                x += paint.measureText(set.getLabel()) + 8 * d;
            }
        }
        if (description != null && description.length() > 0) {
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, right, bottom - 4 * d, paint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, boolean leftSide, float top, float bottom,
                           float gridEnd, float min, float max, float d) {
        // Draws exactly this many evenly spaced labels, at least two, whether or not force was
        // set; the library holds to the count only with force and otherwise picks rounded steps
        // near it.
        int count = Math.max(2, axis.getLabelCount());
        paint.setTextSize(axis.getTextSize() * d);
        paint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (int i = 0; i < count; i++) {
            float y = bottom - (bottom - top) * i / (count - 1);
            if (axis.isDrawGridLinesEnabled()) {
                line(canvas, x, y, gridEnd, y, axis.getGridColor());
            }
            if (axis.isDrawLabelsEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(axis.getTextColor());
                String label = format.format(min + (max - min) * i / (count - 1));
                canvas.drawText(label, leftSide ? x - 4 * d : x + 4 * d, y + paint.getTextSize() / 3, paint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            line(canvas, x, top, x, bottom, axis.getGridColor());
        }
    }

    private void line(Canvas canvas, float x1, float y1, float x2, float y2, int color) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        canvas.drawLine(x1, y1, x2, y2, paint);
    }
}
