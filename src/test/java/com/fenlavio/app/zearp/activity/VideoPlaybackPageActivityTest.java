package com.fenlavio.app.zearp.activity;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenlavio.R;
import com.fenlavio.Waits;
import com.fenlavio.app.login.activity.RegisterActivity;
import com.fenlavio.app.zearp.Montage;
import com.fenlavio.app.zearp.bean.HistoryBean;
import com.fenlavio.app.zearp.db.MyDblishi;
import com.fenlavio.utils.HttpUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import com.fenlavio.utils.Httpurlconnection;

@RunWith(RobolectricTestRunner.class)
public class VideoPlaybackPageActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        Waits.server();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    static ActivityController<VideoPlaybackPageActivity> open(String video, String index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlaybackPageActivity.class).putExtra("VideoIDC", video).putExtra("VideoIndex", index);
        ActivityController<VideoPlaybackPageActivity> page = Robolectric.buildActivity(VideoPlaybackPageActivity.class, intent).setup();
        Waits.until(() -> ((TextView) page.get().findViewById(R.id.Title)).length() > 0);
        return page;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static RecyclerView list(View parent, int id) {
        return (RecyclerView) parent.findViewById(id);
    }

    /** The comment rows once they are shown. */
    static RecyclerView comments(VideoPlaybackPageActivity page, int rows) {
        RecyclerView comment = page.findViewById(R.id.comment);
        Waits.until(() -> comment.isShown() && comment.getAdapter().getItemCount() == rows);
        return comment;
    }

    private MediaPlayer playing(String episode) {
        Waits.until(() -> !players.isEmpty() && shadowOf(players.get(players.size() - 1)).getDataSource()
                .equals(DataSource.toDataSource("http://127.0.0.1:8088/video/" + episode + ".mp4")));
        return players.get(players.size() - 1);
    }

    private static void swipe(View view, float from, float to) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 100, to, 0));
    }

    /** Scrolls to the end of the page and pulls up, or to the top and pulls down. */
    private static void pull(VideoPlaybackPageActivity page, boolean up) {
        ViewGroup refresh = page.findViewById(R.id.SwipeRefreshLayout);
        ScrollView scroll = (ScrollView) refresh.getChildAt(1);
        scroll.scrollTo(0, up ? scroll.getChildAt(0).getHeight() : 0);
        swipe(refresh, up ? 200 : 10, up ? 20 : 400);
    }

    /** Asks the server directly (the app's request body), to read what it keeps. */
    static JSONObject post(String code, String... pairs) {
        try {
            JSONObject content = new JSONObject();
            for (int i = 0; i < pairs.length; i += 2) {
                content.put(pairs[i], pairs[i + 1]);
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(HttpUtil.url + code).openConnection();
            conn.setDoOutput(true);
            conn.getOutputStream().write(Montage.getString(content).getBytes("UTF-8"));
            String s = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
            return new JSONObject(Httpurlconnection.JSONTokener(s));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject details(String user, String video, String index) {
        return post("3100", "UserIDC", user, "VideoIDC", video, "VideoIndex", index).optJSONObject("Data");
    }

    @Test
    public void opensTheVideoAndResumesWhereTheHistoryStopped() {
        new MyDblishi(context).insertRecord("1", "", "v3", "v3e1", "0", "p", "大国工匠", "2", "v3", "", "90", "33:30");
        VideoPlaybackPageActivity page = open("v3", "").get();
        MediaPlayer player = playing("v3e1");
        // 已在播放：界面刷新时模拟时钟可能走过几毫秒，只比秒数
        Waits.until(() -> player.getCurrentPosition() / 1000 == 90);

        View root = page.getWindow().getDecorView();
        assertEquals("大国工匠 第1集", text(root, R.id.Title));
        assertEquals("视频来源：中央新闻", text(root, R.id.VideoSource));
        assertEquals("总集数：4集", text(root, R.id.AllNum));
        assertEquals("清晰度：标清", text(root, R.id.Definition));
        RecyclerView episodes = list(root, R.id.video_recyclerView);
        assertEquals(4, episodes.getAdapter().getItemCount());
        assertTrue(episodes.getChildAt(0).findViewById(R.id.episode).isSelected());
        assertEquals(2, ((Spinner) page.findViewById(R.id.spinner)).getCount());
        assertEquals("海上丝路", text(list(root, R.id.recyclerView).getChildAt(0), R.id.title));
    }

    @Test
    public void tappingAnEpisodePlaysIt() {
        VideoPlaybackPageActivity page = open("v3", "").get();
        playing("v3e1");
        list(page.getWindow().getDecorView(), R.id.video_recyclerView).getChildAt(2).performClick();
        playing("v3e3");
        assertEquals("大国工匠 第3集", text(page.getWindow().getDecorView(), R.id.Title));
        assertTrue(list(page.getWindow().getDecorView(), R.id.video_recyclerView).getChildAt(2).findViewById(R.id.episode).isSelected());
    }

    @Test
    public void choosingTheOtherLanguagePlaysItsTrack() {
        VideoPlaybackPageActivity page = open("v3", "").get();
        playing("v3e1");
        ((Spinner) page.findViewById(R.id.spinner)).setSelection(1);
        playing("v3e1-en");
    }

    @Test
    public void theEndOfAnEpisodePlaysTheNextUntilTheLast() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        open("v1", "");
        playing("v1e1");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(context.getString(R.string.Play_to_complete), ShadowToast.getTextOfLatestToast());
        playing("v1e2");
        int started = players.size();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Waits.until(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(started, players.size());
    }

    @Test
    public void anAddressThatCannotPlayShowsTheFailure() {
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://127.0.0.1:8088/video/v6e1.mp4"), new IOException("no such video"));
        open("v6", "");
        Waits.until(() -> context.getString(R.string.Playback_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void commentsLoadPageByPage() {
        VideoPlaybackPageActivity page = open("v1", "").get();
        RecyclerView comment = comments(page, 10);
        assertEquals("解说的声音真好听", text(comment.getChildAt(0), R.id.Content));
        pull(page, true);
        comments(page, 12);
        pull(page, false);
        comments(page, 10);
    }

    @Test
    public void changingTheEpisodeShowsTheFirstCommentPageAgain() {
        VideoPlaybackPageActivity page = open("v1", "").get();
        comments(page, 10);
        pull(page, true);
        comments(page, 12);
        RecyclerView episodes = list(page.getWindow().getDecorView(), R.id.video_recyclerView);
        episodes.getChildAt(1).performClick();
        Waits.until(() -> text(page.getWindow().getDecorView(), R.id.Title).endsWith("第2集"));
        episodes.getChildAt(0).performClick();
        comments(page, 10);
    }

    @Test
    public void signedOutTheActionsOpenTheLoginScreen() {
        VideoPlaybackPageActivity page = open("v2", "").get();
        for (int id : new int[]{R.id.collect, R.id.fenxiang, R.id.publish}) {
            page.findViewById(id).performClick();
            assertEquals(RegisterActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        }
        assertFalse(((CheckBox) page.findViewById(R.id.collect)).isChecked());
    }

    @Test
    public void collectingIsKeptForTheUser() {
        String user = Waits.signIn(context);
        CheckBox collect = open("v5", "2").get().findViewById(R.id.collect);
        collect.performClick();
        Waits.until(() -> "yes".equals(details(user, "v5", "2").optString("IsSaved")));
        Waits.until(collect::isChecked);
        assertTrue(((CheckBox) open("v5", "2").get().findViewById(R.id.collect)).isChecked());
    }

    @Test
    public void sharingOffersToCopyTheVideoAddress() {
        Waits.signIn(context);
        VideoPlaybackPageActivity page = open("v2", "").get();
        page.findViewById(R.id.fenxiang).performClick();
        AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("丝路传奇", shadowOf(share).getTitle().toString());
        shadowOf(share).clickOnItem(0);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1:8088/video/v2e1.mp4", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void downloadingFetchesTheVideoIntoTheDownloads() {
        VideoPlaybackPageActivity page = open("v2", "").get();
        page.findViewById(R.id.download).performClick();
        assertEquals("开始下载：丝路传奇", ShadowToast.getTextOfLatestToast());
        assertTrue(page.findViewById(R.id.download1).isShown());
        File file = new File(context.getFilesDir(), "Download/丝路传奇.mp4");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Waits.until(() -> shadowOf(manager).getNotification(0).extras.getInt(Notification.EXTRA_PROGRESS) == 100);
        assertEquals(300 * 1024, file.length());
        VideoPlaybackPageActivity again = open("v2", "").get();
        assertTrue(again.findViewById(R.id.download1).isShown());
        assertFalse(again.findViewById(R.id.download).isShown());
    }

    @Test
    public void leavingSavesThePositionForTheNextVisit() {
        String user = Waits.signIn(context);
        ActivityController<VideoPlaybackPageActivity> page = open("v4", "2");
        playing("v4e2");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        page.get().onBackPressed();
        page.pause().stop().destroy();

        List<HistoryBean> history = new MyDblishi(context).queryData();
        HistoryBean row = history.get(history.size() - 1);
        assertEquals("v4e2", row.getIDC());
        assertEquals("30", row.getTime());
        assertEquals("3", row.getTotalNum());
        assertEquals("39:30", row.getViewTime());
        Waits.until(() -> "30".equals(details(user, "v4", "2").optString("LastDuration")));
        open("v4", "2");
        MediaPlayer player = playing("v4e2");
        Waits.until(() -> player.getCurrentPosition() / 1000 == 30);
    }

    @Test
    public void aRecommendationOpensThatVideoAndFilesTheOneWatched() {
        VideoPlaybackPageActivity page = open("v3", "2").get();
        list(page.getWindow().getDecorView(), R.id.recyclerView).getChildAt(0).performClick();
        Waits.until(() -> text(page.getWindow().getDecorView(), R.id.Title).equals("海上丝路 第1集"));
        playing("v8e1");
        List<HistoryBean> history = new MyDblishi(context).queryData();
        assertEquals("v3e2", history.get(history.size() - 1).getIDC());
    }
}
