package com.fenlavio.app.zearp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlavio.R;
import com.fenlavio.Waits;
import com.fenlavio.app.zearp.bean.Label;
import com.fenlavio.app.zearp.db.MyDbHelper;
import com.fenlavio.app.zearp.db.MyDbvideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        Waits.until(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Intent opened(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static SpecialitemActivity topic(String name, String idc) {
        Waits.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialitemActivity.class).putExtra("Name", name).putExtra("IDC", idc);
        return Robolectric.buildActivity(SpecialitemActivity.class, intent).setup().get();
    }

    /** 专题页自己的视频列表：新闻行里也有同名的 video_recyclerView，这里取最后一块 */
    private static RecyclerView videos(SpecialitemActivity topic) {
        ViewGroup column = (ViewGroup) topic.findViewById(R.id.textView1).getParent();
        return (RecyclerView) ((ViewGroup) column.getChildAt(column.getChildCount() - 1)).getChildAt(0);
    }

    @Test
    public void topicShowsBannerNewsAndVideosEachOpeningItsPage() {
        SpecialitemActivity topic = topic("城市专题", "g3");
        assertEquals("城市专题", text(topic.getWindow().getDecorView(), R.id.name));
        RecyclerView.ViewHolder news = row((RecyclerView) topic.findViewById(R.id.message_recyclerView), 1);
        assertEquals("假期开放时间公告", text(news.itemView, R.id.Title));
        news.itemView.performClick();
        Intent notice = opened(topic, NoticedetailsActivity.class);
        assertEquals("n6", notice.getStringExtra("VideoIDC"));
        assertTrue(notice.getStringExtra("Picture").endsWith("/img/n6.png"));
        row(videos(topic), 2).itemView.performClick();
        assertEquals("v7", opened(topic, VideoPlaybackPageActivity.class).getStringExtra("VideoIDC"));
        ViewGroup banner = (ViewGroup) ((ViewGroup) topic.findViewById(R.id.economy_convenientBanner)).getChildAt(0);
        banner.getChildAt(0).performClick();
        assertEquals("v1", opened(topic, VideoPlaybackPageActivity.class).getStringExtra("VideoIDC"));
    }

    @Test
    public void topicWithoutNoticesKeepsItsNewsSectionHidden() {
        SpecialitemActivity topic = topic("科技专题", "g4");
        row(videos(topic), 1);
        assertEquals(View.VISIBLE, topic.findViewById(R.id.textView1).getVisibility());
        assertEquals(View.GONE, topic.findViewById(R.id.textView).getVisibility());
    }

    @Test
    public void searchByHotKeywordOrTypedTextOpensEpisodesAndNotices() {
        Waits.server();
        SeekaActivity seeka = Robolectric.buildActivity(SeekaActivity.class).setup().get();
        RecyclerView list = seeka.findViewById(R.id.seeka_recyclerView);
        RecyclerView.ViewHolder key = row(list, 0);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("丝路", text(key.itemView, R.id.key));
        key.itemView.performClick();
        Waits.until(() -> list.getAdapter().getItemCount() == 2);
        RecyclerView.ViewHolder video = row(list, 1);
        assertEquals("海上丝路", text(video.itemView, R.id.Title1));
        assertEquals("共3集", text(video.itemView, R.id.SetNum1));
        row((RecyclerView) video.itemView.findViewById(R.id.video_recyclerView), 1).itemView.performClick();
        Intent episode = opened(seeka, VideoPlaybackPageActivity.class);
        assertEquals("v8", episode.getStringExtra("VideoIDC"));
        assertEquals("2", episode.getStringExtra("VideoIndex"));

        ((TextView) seeka.findViewById(R.id.seeka_edittext)).setText("春季");
        seeka.findViewById(R.id.seeka_an).performClick();
        Waits.until(() -> list.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder notice = row(list, 0);
        assertEquals("关于举办春季展览的通知。详情请见正文。", text(notice.itemView, R.id.Content));
        notice.itemView.performClick();
        assertEquals("n1", opened(seeka, NoticedetailsActivity.class).getStringExtra("VideoIDC"));
    }

    @Test
    public void channelEditsMoveAndReorderChannelsInBothTables() {
        MyDbHelper mine = new MyDbHelper(RuntimeEnvironment.getApplication());
        MyDbvideo others = new MyDbvideo(RuntimeEnvironment.getApplication());
        String[][] rows = {{"0", "首页", "05"}, {"c101", "新闻", "1"}, {"c102", "图集", "0"}, {"c103", "经济", "3"}, {"c104", "展览", "2"}};
        for (String[] row : rows) {
            mine.insertRecord(row[0], row[1], row[2]);
        }
        others.insertRecord("c105", "文化", "1");
        others.insertRecord("c106", "纪录", "3");
        ChannelActivity channel = Robolectric.buildActivity(ChannelActivity.class).setup().get();
        RecyclerView grid = channel.findViewById(R.id.id_tab_recycler_view);

        tap(grid, 3);   // 不在编辑状态：不动
        assertEquals("[首页, 新闻, 图集, 经济, 展览]", names(mine));
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit).performClick();
        tap(grid, 2);   // 固定频道：不动
        tap(grid, 4);   // 经济 -> 推荐频道的第一个
        tap(grid, 7);   // 推荐频道里的文化 -> 我的频道末尾
        assertEquals("[首页, 新闻, 图集, 展览, 文化]", names(mine));
        assertEquals("[经济, 纪录]", names(others));

        drag(grid, 5, 4);   // 文化拖到展览之前
        assertEquals("[首页, 新闻, 图集, 文化, 展览]", names(mine));
        drag(grid, 4, 2);   // 不能落在固定频道上
        assertEquals("[首页, 新闻, 图集, 文化, 展览]", names(mine));

        channel.findViewById(R.id.backTv).performClick();
        assertEquals(1050, shadowOf(channel).getResultCode());
    }

    private static void tap(RecyclerView grid, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** 长按第 from 项，拖到第 to 项上再松手 */
    private static void drag(RecyclerView grid, int from, int to) {
        shadowOf(Looper.getMainLooper()).idle();
        View start = grid.findViewHolderForAdapterPosition(from).itemView;
        View end = grid.findViewHolderForAdapterPosition(to).itemView;
        long down = SystemClock.uptimeMillis();
        float x = start.getLeft() + start.getWidth() / 2f, y = start.getTop() + start.getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 越过目标一点，拖动才算经过了它
        float ex = end.getLeft() + end.getWidth() / 2f + Math.signum(end.getLeft() - start.getLeft()) * 10;
        float ey = end.getTop() + end.getHeight() / 2f + Math.signum(end.getTop() - start.getTop()) * 10;
        for (int i = 1; i <= 10; i++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + (ex - x) * i / 10, y + (ey - y) * i / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, ex, ey, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String names(MyDbHelper table) {
        List<String> names = new ArrayList<>();
        for (Label.DataBean row : table.queryData()) {
            names.add(row.getName());
        }
        return names.toString();
    }
}
