/*
 * Reuses SpacesItemDecoration unchanged, so each grid cell gets space pixels on every side.
 */
package com.fenlavio.utils;

import com.fenlavio.app.zearp.widget.SpacesItemDecoration;

/**
 * 网格的格子间距（像素）。
 */
public class GridItemDecoration extends SpacesItemDecoration {

    public GridItemDecoration(int space) {
        super(space);
    }
}
