// Stand-in for MPAndroidChart 3.0.1, repackaged as com.github.mikephil.chart_3_0_1v: only what
// the app calls, written from its callers.
package com.github.mikephil.chart_3_0_1v.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.chart_3_0_1v.animation.Easing;
import com.github.mikephil.chart_3_0_1v.components.Legend;
import com.github.mikephil.chart_3_0_1v.data.ChartData;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.utils.ViewPortHandler;

import java.text.DecimalFormat;

/** Base of the chart views: keeps the data and legend; animations just redraw. */
public abstract class Chart<T extends ChartData<?>> extends View {
    private T data;
    private final Legend legend = new Legend();
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() { return data; }

    public Legend getLegend() { return legend; }

    public void animateY(int durationMillis, Easing.EasingOption option) { invalidate(); }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** The value text through the data's formatter when one is set. */
    protected String formatValue(float value, Entry entry, int dataSetIndex) {
        if (data.getValueFormatter() != null) {
            return data.getValueFormatter().getFormattedValue(value, entry, dataSetIndex, viewPortHandler);
        }
        return new DecimalFormat("#,##0.#").format(value);
    }

    /** Draws text line by line ("\n" splits), its last line's baseline at y. */
    protected void drawLines(Canvas canvas, String text, float x, float y) {
        String[] lines = text.split("\n");
        float height = paint.getTextSize() * 1.2f;
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], x, y - (lines.length - 1 - i) * height, paint);
        }
    }
}
