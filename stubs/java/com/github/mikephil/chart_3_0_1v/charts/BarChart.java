// Stand-in for MPAndroidChart 3.0.1, repackaged as com.github.mikephil.chart_3_0_1v: only what
// the app calls, written from its callers.
package com.github.mikephil.chart_3_0_1v.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.data.BarData;
import com.github.mikephil.chart_3_0_1v.data.BarDataSet;
import com.github.mikephil.chart_3_0_1v.data.BarEntry;

/**
 * Bar chart drawn plainly: the left axis with evenly spaced labels, each bar in its data set's
 * colour for its index, its value text above (or inside the top of) the bar, and x labels under
 * the bars. Zoom settings are only kept.
 */
public class BarChart extends Chart<BarData> {
    private static final int LABEL_COUNT = 6;
    private final AxisBase xAxis = new AxisBase();
    private final AxisBase axisLeft = new AxisBase();
    private boolean drawValueAboveBar = true;
    private boolean pinchZoom;
    private boolean scaleEnabled = true;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AxisBase getXAxis() { return xAxis; }

    public AxisBase getAxisLeft() { return axisLeft; }

    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }

    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }

    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        BarData data = getData();
        if (data == null) {
            return;
        }
        float half = data.getBarWidth() / 2;
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX() - half);
                xMax = Math.max(xMax, e.getX() + half);
            }
        }
        if (xMin > xMax) {
            return;
        }
        float yMin = Float.isNaN(axisLeft.getAxisMinimum()) ? Math.min(0, data.getYMin()) : axisLeft.getAxisMinimum();
        float yMax = Float.isNaN(axisLeft.getAxisMaximum()) ? data.getYMax() * 1.1f : axisLeft.getAxisMaximum();
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        float left = dp(40), top = dp(12), right = getWidth() - dp(12), bottom = getHeight() - dp(20);
        viewPortHandler.getContentRect().set(left, top, right, bottom);

        // 左 y 轴
        paint.setTextSize(dp(10));
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < LABEL_COUNT; i++) {
            float y = bottom - (bottom - top) * i / (LABEL_COUNT - 1);
            paint.setColor(Color.LTGRAY);
            canvas.drawLine(left, y, right, y, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(axisLeft.getFormattedLabel(yMin + (yMax - yMin) * i / (LABEL_COUNT - 1)),
                    left - dp(4), y + dp(3), paint);
        }
        canvas.drawLine(left, top, left, bottom, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);

        float zero = Math.max(yMin, Math.min(yMax, 0));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int s = 0; s < data.getDataSets().size(); s++) {
            BarDataSet set = data.getDataSets().get(s);
            for (int i = 0; i < set.getEntries().size(); i++) {
                BarEntry e = set.getEntries().get(i);
                float x = left + (right - left) * (e.getX() - xMin) / (xMax - xMin);
                float w = (right - left) * half / (xMax - xMin);
                float y = bottom - (bottom - top) * (e.getY() - yMin) / (yMax - yMin);
                float base = bottom - (bottom - top) * (zero - yMin) / (yMax - yMin);
                paint.setColor(set.getColor(i));
                canvas.drawRect(x - w, Math.min(y, base), x + w, Math.max(y, base), paint);
                // 柱体的值
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(dp(set.getValueTextSize()));
                String value = formatValue(e.getY(), e, s);
                drawLines(canvas, value, x, drawValueAboveBar ? y - dp(4)
                        : y + paint.getTextSize() * 1.2f * value.split("\n").length);
                // x 轴的文字
                paint.setColor(Color.DKGRAY);
                paint.setTextSize(dp(10));
                canvas.drawText(xAxis.getFormattedLabel(e.getX()), x, bottom + dp(14), paint);
            }
        }
    }
}
