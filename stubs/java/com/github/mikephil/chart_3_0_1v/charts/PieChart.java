// Stand-in for MPAndroidChart 3.0.1, repackaged as com.github.mikephil.chart_3_0_1v: only what
// the app calls, written from its callers.
package com.github.mikephil.chart_3_0_1v.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.chart_3_0_1v.data.PieData;
import com.github.mikephil.chart_3_0_1v.data.PieDataSet;
import com.github.mikephil.chart_3_0_1v.data.PieEntry;

/**
 * Pie chart drawn plainly: slices clockwise from the top in the data set's colours, a hole and a
 * half-transparent ring around it when enabled, each slice's label inside it and its value (a
 * percentage with setUsePercentValues) inside or outside as the data set says.
 */
public class PieChart extends Chart<PieData> {
    private boolean drawHole;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private int transparentCircleColor = Color.WHITE;
    private float transparentCircleRadius = 50f;
    private boolean usePercentValues;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }

    public void setHoleColor(int color) { holeColor = color; }

    /** Hole radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) { holeRadius = percent; }

    public void setTransparentCircleColor(int color) { transparentCircleColor = color; }

    /** Radius of the ring around the hole in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }

    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }

    public boolean isUsePercentValuesEnabled() { return usePercentValues; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PieDataSet set = getData() == null ? null : getData().getDataSet();
        if (set == null) {
            return;
        }
        float sum = 0;
        for (PieEntry e : set.getEntries()) {
            sum += e.getValue();
        }
        if (sum <= 0) {
            return;
        }
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - dp(outside ? 36 : 8);
        float inner = drawHole ? r * holeRadius / 100 : 0;
        float mid = (r + inner) / 2;
        RectF oval = new RectF(cx - mid, cy - mid, cx + mid, cy + mid);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r - inner);
        float start = -90;
        for (int i = 0; i < set.getEntries().size(); i++) {
            float sweep = 360 * set.getEntries().get(i).getValue() / sum;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        if (drawHole) {
            float ring = r * transparentCircleRadius / 100;
            if (ring > inner) {
                paint.setColor((transparentCircleColor & 0x00FFFFFF) | 0x64000000);
                canvas.drawCircle(cx, cy, ring, paint);
            }
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, inner, paint);
        }

        // 每块的名称和数值
        paint.setTextSize(dp(set.getValueTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        start = -90;
        for (int i = 0; i < set.getEntries().size(); i++) {
            PieEntry e = set.getEntries().get(i);
            float sweep = 360 * e.getValue() / sum;
            double angle = Math.toRadians(start + sweep / 2);
            start += sweep;
            if (sweep == 0) {
                continue;
            }
            float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
            if (e.getLabel() != null) {
                paint.setColor(Color.WHITE);
                canvas.drawText(e.getLabel(), cx + cos * mid, cy + sin * mid, paint);
            }
            float value = usePercentValues ? e.getValue() / sum * 100 : e.getValue();
            String text = formatValue(value, e, 0) + (usePercentValues && getData().getValueFormatter() == null ? " %" : "");
            float vr = outside ? r + dp(16) : mid;
            paint.setColor(set.getValueTextColor());
            drawLines(canvas, text, cx + cos * vr, cy + sin * vr + (outside ? dp(4) : paint.getTextSize() * 1.2f));
        }
    }
}
