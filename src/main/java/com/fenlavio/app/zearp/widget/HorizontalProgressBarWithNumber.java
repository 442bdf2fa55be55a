/*
 * Draws a horizontal progress bar with the whole-number percentage of progress over max centred on
 * it, in black 12sp text. onMeasure grows the height to fit one line of that text unless the
 * height is fixed, and onDraw paints the label after the bar.
 */
package com.fenlavio.app.zearp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 水平进度条，中间写出百分比。
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();

    public HorizontalProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        paint.setColor(Color.BLACK);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private String getText() {
        // Integer division truncates, so progress 2 of max 3 shows 66%. A max of 0 shows 0%
        // instead of dividing by zero.
        return (getMax() > 0 ? getProgress() * 100 / getMax() : 0) + "%";
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 至少能放下一行字
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int min = fm.bottom - fm.top + getPaddingTop() + getPaddingBottom();
        // Leaves an EXACTLY height as given, so a fixed height that is too small can clip the
        // text.
        if (getMeasuredHeight() < min && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), resolveSize(min, heightMeasureSpec));
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = getText();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Subtracting the text bounds' centre y puts the glyphs' visual middle on the view's
        // middle.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - bounds.exactCenterY(), paint);
    }
}
