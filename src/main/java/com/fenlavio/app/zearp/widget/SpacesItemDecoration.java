/*
 * Gives every RecyclerView item the same empty border of space pixels on all four sides.
 * Neighbours therefore end up two spaces apart while the outer edges get one; with space 8 that is
 * 16 pixels between items and 8 at the edges.
 */
package com.fenlavio.app.zearp.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 每项四周留出 space 像素的空白。
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
