/*
 * Extends the support SwipeRefreshLayout: the parent handles the pull-down gesture, and
 * dispatchTouchEvent watches each event around it. If a dispatch turns refreshing on, this class
 * calls the stored OnRefreshListener itself. Otherwise, an upward drag longer than the touch slop
 * that ends in ACTION_UP goes to load(). load() fires OnLoadListener only when the mode allows it,
 * nothing is loading or refreshing, and the content cannot scroll further down. The loading flag
 * drives the coloured stripe in dispatchDraw and stays set until the caller clears it with
 * setLoading(false).
 */
package com.fenlavio.app.zearp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 下拉刷新、上拉加载。下拉由 support 的 SwipeRefreshLayout 完成（OnRefreshListener、setRefreshing、
 * setColorSchemeResources 都继承自它），松手开始刷新时立即调用 onRefresh；内容已到底部时再向上拉，
 * 调用 OnLoadListener.onLoad，加载中在底部画一条彩条，直到 setLoading(false)。setMode 之前两者都不触发。
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH, DISABLED
    }

    public interface OnLoadListener {
        void onLoad();
    }

    /**
     * Skipped by load() when it looks for the content child.
     */
    private final View circleView;
    private final int touchSlop;
    private final Paint paint = new Paint();
    /**
     * Starts as DISABLED, matching setEnabled(false) in the constructor.
     */
    private Mode mode = Mode.DISABLED;
    private OnRefreshListener onRefreshListener;
    private OnLoadListener onLoadListener;
    private boolean loading;
    /**
     * Never empty, because setColorSchemeResourcesBottom ignores an empty list; dispatchDraw
     * divides by its length.
     */
    private int[] bottomColors = {Color.GRAY};
    private float downY;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 父类在构造时加入的圆形进度视图，不是内容
        circleView = getChildAt(0);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Keeps the parent's pull-down off until setMode picks a mode that includes it.
        setEnabled(false);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        // PULL_FROM_END leaves the parent disabled, so only the pull-up load can fire.
        setEnabled(mode == Mode.PULL_FROM_START || mode == Mode.BOTH);
    }

    /** 上拉加载时底部彩条的颜色 */
    public void setColorSchemeResourcesBottom(int... colorResIds) {
        int[] colors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorResIds[i]);
        }
        // An empty call keeps the previous colours instead of leaving zero segments to draw.
        if (colors.length > 0) {
            bottomColors = colors;
        }
        invalidate();
    }

    /** 由本类在手势开始刷新时调用，不等父类的动画结束 */
    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        // super is not called, so the parent never holds the listener and cannot call onRefresh a
        // second time.
        onRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        // Read before the parent sees the event, so a false-to-true change means this very event
        // started the refresh.
        boolean wasRefreshing = isRefreshing();
        boolean handled = super.dispatchTouchEvent(ev);
        if (!wasRefreshing && isRefreshing()) {
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && downY - ev.getY() > touchSlop) {
            // 手指上移一段后抬起，且内容已不能再向下滚动
            load();
        }
        return handled;
    }

    private void load() {
        View content = null;
        for (int i = 0; i < getChildCount() && content == null; i++) {
            if (getChildAt(i) != circleView) {
                content = getChildAt(i);
            }
        }
        if ((mode == Mode.PULL_FROM_END || mode == Mode.BOTH) && !loading && !isRefreshing()
                && onLoadListener != null && content != null && !content.canScrollVertically(1)) {
            // Set before onLoad, so further gestures during the load are ignored.
            setLoading(true);
            onLoadListener.onLoad();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (loading) {
            // The stripe is four density-independent pixels high, along the bottom edge.
            int h = (int) (4 * getResources().getDisplayMetrics().density);
            // Integer division leaves a remainder, which the last segment absorbs: width 1000 with
            // three colours gives 333-pixel segments starting at 0, 333 and 666, and the last one
            // reaches 1000.
            int w = getWidth() / bottomColors.length;
            for (int i = 0; i < bottomColors.length; i++) {
                paint.setColor(bottomColors[i]);
                canvas.drawRect(i * w, getHeight() - h, i == bottomColors.length - 1 ? getWidth() : (i + 1) * w, getHeight(), paint);
            }
        }
    }
}
