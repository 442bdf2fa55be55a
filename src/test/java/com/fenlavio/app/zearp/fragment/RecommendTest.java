/*
 * Hosts the Recommend fragment in a Robolectric FragmentActivity after Waits.server() and checks
 * its banner and its paged grid. Taps on banner pages and grid cells must start the expected
 * screens with the expected extras. Pulling up at the bottom of the scroll view must grow the grid
 * from 10 to 12 items, and pulling down at the top must bring it back to 10. The helpers use
 * activity and view, which the test sets before calling any of them.
 */
package com.fenlavio.app.zearp.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.fenlavio.R;
import com.fenlavio.Waits;
import com.fenlavio.app.zearp.activity.NoticedetailsActivity;
import com.fenlavio.app.zearp.activity.VideoPlaybackPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecommendTest {
    /**
     * Assigned inside the test before any helper runs; the helpers read it without checking for
     * null.
     */
    private FragmentActivity activity;
    private View view;

    private RecyclerView grid() {
        return (RecyclerView) view.findViewById(R.id.economy_recyclerView);
    }

    private int items() {
        // Gives 0 until an adapter is attached, so polling before the first page arrives does not
        // throw.
        return grid().getAdapter() == null ? 0 : grid().getAdapter().getItemCount();
    }

    /** A finger moved vertically over the refresh layout, from y0 to y1. */
    private void drag(float y0, float y1) {
        View layout = view.findViewById(R.id.SwipeRefreshLayout);
        // All events of the gesture share this down time, so the layout treats them as one stroke.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, y0, 0));
        // Ten evenly spaced moves 10 ms apart at x = 200; drag(1200, 400) sends y = 1120, 1040,
        // ..., 400.
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 200, y0 + (y1 - y0) * i / 10, 0));
        }
        // The finger lifts at 120 ms, 20 ms after the last move, at the end point.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 200, y1, 0));
    }

    /** The page of the banner that is on screen. */
    private static View shown(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge equals the pager's scroll offset fills the viewport; before
            // layout settles none matches, which is why callers wait for a non-null page.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    private String opened(View tapped, Class<?> screen) {
        tapped.performClick();
        // getNextStartedActivity removes the intent from Robolectric's queue, so each tap is
        // followed by exactly one read.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next.getStringExtra("VideoIDC");
    }

    @Test
    public void bannerAndPagedGridOpenTheirItems() {
        Waits.server();
        // setup() takes the activity through create, start and resume, so a fragment can be added
        // to it.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Recommend recommend = new Recommend();
        // commitNow runs the transaction at once, so getView() on the next line already returns
        // the inflated view.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, recommend).commitNow();
        view = recommend.getView();
        // The pager is taken as the first child of the banner view.
        ViewPager pager = (ViewPager) ((ViewGroup) view.findViewById(R.id.economy_convenientBanner)).getChildAt(0);
        // Both the grid's first page and the banner's pages must be present before any tap.
        Waits.until(() -> items() == 10 && pager.getAdapter() != null && pager.getChildCount() > 0);
        // 轮播：点击最多的视频在前，然后是公告和网页
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("v12", opened(pager.getChildAt(0), VideoPlaybackPageActivity.class));
        // With smoothScroll false the scroll offset jumps straight to page 3, so shown() can match
        // it without an animation.
        pager.setCurrentItem(3, false);
        Waits.until(() -> shown(pager) != null);
        assertEquals("n8", opened(shown(pager), NoticedetailsActivity.class));
        pager.setCurrentItem(4, false);
        Waits.until(() -> shown(pager) != null);
        shown(pager).performClick();
        // Page 4 starts a screen whose "Webview" extra carries an image address.
        assertEquals("http://127.0.0.1:8088/img/n8.png", shadowOf(activity).getNextStartedActivity().getStringExtra("Webview"));
        // 网格：第一页十个，点击打开该视频
        Waits.until(() -> grid().findViewHolderForAdapterPosition(1) != null);
        assertEquals("v11", opened(grid().findViewHolderForAdapterPosition(1).itemView, VideoPlaybackPageActivity.class));

        // 滚到底再上拉：加载第二页（余下两个）
        ScrollView scroll = (ScrollView) view.findViewById(R.id.scrollView);
        // 先确实滚到底（布局和滚动都完成），再上拉
        Waits.until(() -> {
            // Scrolling is retried inside the wait because content may still be growing; the loop
            // stops once nothing is left below.
            scroll.fullScroll(View.FOCUS_DOWN);
            return !scroll.canScrollVertically(1);
        });
        // Moving from y 1200 up to 400 is an upward pull at the bottom, which asks for the next
        // page.
        drag(1200, 400);
        // The second page adds the remaining two items: 10 + 2 = 12.
        Waits.until(() -> items() == 12);

        // 回到顶部下拉：重新从第一页开始
        Waits.until(() -> {
            scroll.fullScroll(View.FOCUS_UP);
            return !scroll.canScrollVertically(-1);
        });
        // A downward pull from the top refreshes, and the grid starts again from the first page of
        // 10.
        drag(200, 1400);
        Waits.until(() -> items() == 10);
    }
}
