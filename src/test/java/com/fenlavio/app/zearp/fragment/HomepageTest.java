/*
 * Robolectric tests of the home page's channel tabs. Each test starts from five rows in MyDbHelper
 * and one spare row in MyDbvideo, then adds a Homepage fragment to a bare activity. The tests read
 * tab titles from the TabLayout and page classes from the pager adapter. Channel management runs
 * as a separate ChannelActivity built from the intent the page started. Its result is passed back
 * by hand through receiveResult, and that is what makes the page rebuild its tabs. The last two
 * tests cover the announcement and node buttons.
 */
package com.fenlavio.app.zearp.fragment;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenlavio.R;
import com.fenlavio.Waits;
import com.fenlavio.app.zearp.activity.AnnouncementActivity;
import com.fenlavio.app.zearp.activity.ChannelActivity;
import com.fenlavio.app.zearp.activity.NoticedetailsActivity;
import com.fenlavio.app.zearp.bean.Label;
import com.fenlavio.app.zearp.db.MyDbHelper;
import com.fenlavio.app.zearp.db.MyDbvideo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 首页：频道表里的每一行一个栏目，频道管理改了表，回来时栏目跟着变。 */
@RunWith(RobolectricTestRunner.class)
public class HomepageTest {
    private FragmentActivity host;

    @Before
    public void start() {
        Waits.server();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyDbHelper mine = new MyDbHelper(host);
        // The columns are IDC, name and type. The type decides the page class: "05" gives
        // Mainpage, "1" News, "0" Gallery, "3" Economy and "2" Exhibition.
        String[][] rows = {{"0", "首页", "05"}, {"c101", "新闻", "1"}, {"c102", "图集", "0"}, {"c103", "经济", "3"}, {"c104", "展览", "2"}};
        for (String[] row : rows) {
            mine.insertRecord(row[0], row[1], row[2]);
        }
        // This is the second table's only row. The edit test moves it into the first table.
        new MyDbvideo(host).insertRecord("c105", "文化", "1");
        // commitNow runs the transaction at once, so the fragment's views exist before the wait
        // below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Homepage()).commitNow();
        // Tests begin only once the channel-management button is visible.
        Waits.until(() -> host.findViewById(R.id.homepage_imageview).getVisibility() == View.VISIBLE);
    }

    /**
     * Reads titles in tab order, giving strings like "[首页, 新闻]" that the tests compare whole.
     */
    private List<String> tabs() {
        TabLayout tabLayout = host.findViewById(R.id.qsg_splb_tablayout);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabs.add(tabLayout.getTabAt(i).getText().toString());
        }
        return tabs;
    }

    @Test
    public void oneTabPerChannelRowOfItsTypeLoadedWhenChosen() {
        assertEquals("[首页, 新闻, 图集, 经济, 展览]", tabs().toString());
        ViewPager pager = host.findViewById(R.id.qsg_splb_viewpager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        Class<?>[] types = {Mainpage.class, News.class, Gallery.class, Economy.class, Exhibition.class};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], pages.getItem(i).getClass());
        }
        // The first page's hotspot text shows that page has loaded, while the fifth page is still
        // not added: pages load only when chosen.
        Waits.until(() -> ((android.widget.TextView) host.findViewById(R.id.hotspot_tv)).length() > 0);
        assertFalse(pages.getItem(4).isAdded());
        ((TabLayout) host.findViewById(R.id.qsg_splb_tablayout)).getTabAt(4).select();
        RecyclerView exhibitions = pages.getItem(4).getView().findViewById(R.id.gallery_recyclerView);
        // After its tab is selected, the Exhibition page's list must reach exactly two items.
        Waits.until(() -> exhibitions.getAdapter() != null && exhibitions.getAdapter().getItemCount() == 2);
    }

    @Test
    public void channelEditsAreStoredAndRebuildTheTabs() {
        host.findViewById(R.id.homepage_imageview).performClick();
        ViewPager pager = host.findViewById(R.id.qsg_splb_viewpager);
        // Clicking the channel button must not replace the pager's pages before a result comes
        // back.
        assertEquals(Mainpage.class, ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getClass());   // 页面还是自己的
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        // Robolectric does not launch the started activity, so it is built here from the captured
        // intent.
        ChannelActivity channel = Robolectric.buildActivity(ChannelActivity.class, request.intent).setup().get();
        RecyclerView grid = channel.findViewById(R.id.id_tab_recycler_view);
        tap(grid, 4);   // 不在编辑状态：不动
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit).performClick();
        tap(grid, 2);   // 固定频道：不动
        tap(grid, 4);   // 经济 -> 推荐频道
        tap(grid, 7);   // 推荐频道里的文化 -> 我的频道末尾
        drag(grid, 5, 4);   // 文化拖到展览之前
        drag(grid, 4, 2);   // 不能落在固定频道上
        // After the edits the second table holds only 经济: 文化 has left it and 经济 has entered it.
        assertEquals("[经济]", names(new MyDbvideo(host)));
        channel.findViewById(R.id.backTv).performClick();

        // The result is forwarded by hand, carrying whatever code the channel screen set.
        shadowOf(host).receiveResult(request.intent, shadowOf(channel).getResultCode(), null);
        Waits.until(() -> tabs().toString().equals("[首页, 新闻, 图集, 文化, 展览]"));
        // 文化 has type "1", so its page at index 3 is a News fragment: the class follows the type
        // column, not the name.
        assertEquals(News.class, ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getClass());
    }

    @Test
    public void theBackKeyLeavesChannelManagementWithItsResult() {
        host.findViewById(R.id.homepage_imageview).performClick();
        ChannelActivity channel = Robolectric.buildActivity(ChannelActivity.class, shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        channel.onBackPressed();
        // This is the same code the unknown-type test forwards to trigger a rebuild.
        assertEquals(1050, shadowOf(channel).getResultCode());
    }

    @Test
    public void aChannelOfAnUnknownTypeGetsNoTab() {
        // Type "9" maps to none of the five page classes.
        new MyDbHelper(host).insertRecord("c106", "其他", "9");
        ViewPager pager = host.findViewById(R.id.qsg_splb_viewpager);
        // Kept for an identity check: the wait below ends only once a new adapter has replaced
        // this one, meaning the tabs were rebuilt.
        Object before = pager.getAdapter();
        host.findViewById(R.id.homepage_imageview).performClick();
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, 1050, null);
        Waits.until(() -> pager.getAdapter() != before);
        // The rebuilt tabs equal the original five, so the type-9 row was skipped.
        assertEquals("[首页, 新闻, 图集, 经济, 展览]", tabs().toString());
    }

    private static void tap(RecyclerView grid, int position) {
        // A holder exists only for a position that is bound and laid out; clicking before then
        // would hit a null holder.
        Waits.until(() -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** 长按第 from 项，拖过第 to 项再松手 */
    private static void drag(RecyclerView grid, int from, int to) {
        // Runs pending layout so both holders and their positions are current.
        shadowOf(Looper.getMainLooper()).idle();
        View start = grid.findViewHolderForAdapterPosition(from).itemView;
        View end = grid.findViewHolderForAdapterPosition(to).itemView;
        long down = SystemClock.uptimeMillis();
        float x = start.getLeft() + start.getWidth() / 2f, y = start.getTop() + start.getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding for one second passes the long-press timeout, which starts the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 越过目标一点，拖动才算经过了它
        float ex = end.getLeft() + end.getWidth() / 2f + Math.signum(end.getLeft() - start.getLeft()) * 10;
        float ey = end.getTop() + end.getHeight() / 2f + Math.signum(end.getTop() - start.getTop()) * 10;
        // Ten MOVE events step along a straight line, i/10 of the way each time and 50 ms apart,
        // so the finger passes over the items in between gradually.
        for (int i = 1; i <= 10; i++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + (ex - x) * i / 10, y + (ey - y) * i / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, ex, ey, 0));
        // Idling after the release lets the drop and any move animation finish before the next
        // step reads positions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Lists the name column of every row in table order, giving strings like "[经济]".
     */
    private static String names(MyDbHelper table) {
        List<String> names = new ArrayList<>();
        for (Label.DataBean row : table.queryData()) {
            names.add(row.getName());
        }
        return names.toString();
    }

    @Test
    public void announcementButtonOpensTheNoticeListWhoseRowsOpenTheNoticePage() {
        host.findViewById(R.id.homepage_announcement).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(AnnouncementActivity.class.getName(), intent.getComponent().getClassName());
        AnnouncementActivity list = Robolectric.buildActivity(AnnouncementActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.announcement_recyclerView);
        // A second row must be bound, because the test reads position 1.
        Waits.until(() -> rows.getAdapter().getItemCount() > 1 && rows.findViewHolderForAdapterPosition(1) != null);
        View row = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("新版客户端上线公告", ((TextView) row.findViewById(R.id.Title)).getText().toString());
        row.performClick();
        Intent notice = shadowOf(list).getNextStartedActivity();
        assertEquals(NoticedetailsActivity.class.getName(), notice.getComponent().getClassName());
        // The notice id is passed under the key VideoIDC.
        assertEquals("n2", notice.getStringExtra("VideoIDC"));
    }

    @Test
    public void nodeButtonLogsTheServersChannelList() {
        host.findViewById(R.id.image).performClick();
        // The reply is read from Robolectric's captured log under tag 3100. The test waits because
        // it arrives after the click returns.
        Waits.until(() -> !ShadowLog.getLogsForTag("3100").isEmpty());
        String reply = ShadowLog.getLogsForTag("3100").get(0).msg;
        // The reply's first channel should match the c101 row seeded in start.
        assertTrue(reply, reply.startsWith("{\"Data\":[{\"IDC\":\"c101\",\"Name\":\"新闻\",\"ViewType\":\"1\"}"));
    }
}
