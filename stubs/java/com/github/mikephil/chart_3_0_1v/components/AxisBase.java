// Stand-in for MPAndroidChart 3.0.1, repackaged as com.github.mikephil.chart_3_0_1v: only what
// the app calls, written from its callers.
package com.github.mikephil.chart_3_0_1v.components;

import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/** An axis: its label formatter and, once set, its fixed minimum and maximum. */
public class AxisBase {
    private IAxisValueFormatter valueFormatter;
    private float axisMinimum = Float.NaN;
    private float axisMaximum = Float.NaN;

    public void setValueFormatter(IAxisValueFormatter f) { valueFormatter = f; }

    public IAxisValueFormatter getValueFormatter() { return valueFormatter; }

    public void setAxisMinimum(float min) { axisMinimum = min; }

    /** NaN until set: the chart then takes it from the data. */
    public float getAxisMinimum() { return axisMinimum; }

    public void setAxisMaximum(float max) { axisMaximum = max; }

    /** NaN until set: the chart then takes it from the data. */
    public float getAxisMaximum() { return axisMaximum; }

    public String getFormattedLabel(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, this)
                : new DecimalFormat("#,##0.#").format(value);
    }
}
