/*
 * Checks the topic screen SpecialitemActivity and the search screen SeekaActivity against the
 * server. Topic news rows, video rows and banner pages each start the right activity with the
 * right extras. A topic without notices keeps its news section hidden. Searching by a hot keyword
 * or by typed text lists videos and notices that open their pages. row() waits until a
 * RecyclerView row is laid out, and opened() consumes and checks the next started intent.
 */
package com.fenlavio.app.zearp.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlavio.R;
import com.fenlavio.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Data arrives asynchronously, so this polls until the adapter exists and the position has
        // a bound holder; reading it at once could give null.
        Waits.until(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Intent opened(Activity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls check
        // consecutive starts.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static SpecialitemActivity topic(String name, String idc) {
        // Waits.server() is called here and in the search test rather than in a @Before, always
        // ahead of building the screen.
        Waits.server();
        // The Name and IDC extras select the topic, and the name becomes the title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialitemActivity.class).putExtra("Name", name).putExtra("IDC", idc);
        return Robolectric.buildActivity(SpecialitemActivity.class, intent).setup().get();
    }

    /** 专题页自己的视频列表：新闻行里也有同名的 video_recyclerView，这里取最后一块 */
    private static RecyclerView videos(SpecialitemActivity topic) {
        // The list sits two levels down: the last child of textView1's parent, then that block's
        // first child.
        ViewGroup column = (ViewGroup) topic.findViewById(R.id.textView1).getParent();
        return (RecyclerView) ((ViewGroup) column.getChildAt(column.getChildCount() - 1)).getChildAt(0);
    }

    @Test
    public void topicShowsBannerNewsAndVideosEachOpeningItsPage() {
        SpecialitemActivity topic = topic("城市专题", "g3");
        assertEquals("城市专题", text(topic.getWindow().getDecorView(), R.id.name));
        // Position 1 of the news list is the notice n6.
        RecyclerView.ViewHolder news = row((RecyclerView) topic.findViewById(R.id.message_recyclerView), 1);
        assertEquals("假期开放时间公告", text(news.itemView, R.id.Title));
        news.itemView.performClick();
        Intent notice = opened(topic, NoticedetailsActivity.class);
        assertEquals("n6", notice.getStringExtra("VideoIDC"));
        assertTrue(notice.getStringExtra("Picture").endsWith("/img/n6.png"));
        // Position 2 of the topic's video list is video v7.
        row(videos(topic), 2).itemView.performClick();
        assertEquals("v7", opened(topic, VideoPlaybackPageActivity.class).getStringExtra("VideoIDC"));
        // The banner's first child holds the pages; page 0 opens video v1.
        ViewGroup banner = (ViewGroup) ((ViewGroup) topic.findViewById(R.id.economy_convenientBanner)).getChildAt(0);
        banner.getChildAt(0).performClick();
        assertEquals("v1", opened(topic, VideoPlaybackPageActivity.class).getStringExtra("VideoIDC"));
    }

    @Test
    public void topicWithoutNoticesKeepsItsNewsSectionHidden() {
        SpecialitemActivity topic = topic("科技专题", "g4");
        // Waiting for video row 1 makes sure the topic has loaded, so the GONE below is not just
        // the state before loading.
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
        // Before any search, the list shows five hot keywords.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("丝路", text(key.itemView, R.id.key));
        key.itemView.performClick();
        // Tapping the first keyword searches it, and the list is replaced by two results.
        Waits.until(() -> list.getAdapter().getItemCount() == 2);
        RecyclerView.ViewHolder video = row(list, 1);
        assertEquals("海上丝路", text(video.itemView, R.id.Title1));
        assertEquals("共3集", text(video.itemView, R.id.SetNum1));
        // Each video row nests its own episode list; position 1 is sent as VideoIndex "2", since
        // positions count from 0 and indexes from 1.
        row((RecyclerView) video.itemView.findViewById(R.id.video_recyclerView), 1).itemView.performClick();
        Intent episode = opened(seeka, VideoPlaybackPageActivity.class);
        assertEquals("v8", episode.getStringExtra("VideoIDC"));
        assertEquals("2", episode.getStringExtra("VideoIndex"));

        ((TextView) seeka.findViewById(R.id.seeka_edittext)).setText("春季");
        seeka.findViewById(R.id.seeka_an).performClick();
        // A typed search started with seeka_an returns a single notice.
        Waits.until(() -> list.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder notice = row(list, 0);
        // The notice row joins the title and the body into one Content string.
        assertEquals("关于举办春季展览的通知。详情请见正文。", text(notice.itemView, R.id.Content));
        notice.itemView.performClick();
        assertEquals("n1", opened(seeka, NoticedetailsActivity.class).getStringExtra("VideoIDC"));
    }
}
