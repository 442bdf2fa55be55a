// Stand-in for MPAndroidChart 2.1.x (com.github.mikephil.charting): only what the app calls,
// written from its callers.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** One square and label per data set, drawn under the chart. */
public class Legend {
    public enum LegendForm { SQUARE }

    private LegendForm form = LegendForm.SQUARE;
    private float formSize = 8f;
    private int textColor = Color.BLACK;

    public void setForm(LegendForm form) { this.form = form; }

    public LegendForm getForm() { return form; }

    /** Size of the square in dp. */
    public void setFormSize(float size) { formSize = size; }

    public float getFormSize() { return formSize; }

    public void setTextColor(int color) { textColor = color; }

    public int getTextColor() { return textColor; }
}
