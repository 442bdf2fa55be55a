/*
 * Draws a one-line divider after each RecyclerView item: below it for vertical lists, to its right
 * otherwise. getItemOffsets reserves a gap and onDraw paints into it, and both take the line
 * thickness from size(), so the gap and the line always match. The drawable is the theme's
 * listDivider, or a light grey ColorDrawable when the theme gives none or one with no height.
 */
package com.fenlavio.app.zearp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分隔线：VERTICAL(1) 画在每行下面，HORIZONTAL(0) 画在每项右边。线用主题的 listDivider。
 */
public class MyDecoration extends RecyclerView.ItemDecoration {

    /**
     * Shared by every onDraw pass; setBounds runs before each draw, so bounds from an earlier
     * child never carry over.
     */
    private final Drawable divider;
    private final int orientation;

    public MyDecoration(Context context, int orientation) {
        this.orientation = orientation;
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable d = a.getDrawable(0);
        a.recycle();
        // A ColorDrawable reports -1 as its intrinsic size, so with this fallback size() returns 1
        // and the line is one pixel thick.
        if (d == null || d.getIntrinsicHeight() <= 0) {
            d = new ColorDrawable(0xFFDDDDDD);
        }
        divider = d;
    }

    private int size() {
        // Any orientation other than VERTICAL is treated as horizontal and measures the drawable's
        // width instead; a non-positive side falls back to 1 pixel.
        int s = orientation == LinearLayoutManager.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        return s > 0 ? s : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The gap is added under every item, the last one included.
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Starts just past the child's bottom margin, so the line fills exactly the gap
                // reserved in getItemOffsets.
                int top = child.getBottom() + lp.bottomMargin;
                // Spans the parent's width inside its left and right padding.
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size());
            } else {
                int left = child.getRight() + lp.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + size(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
