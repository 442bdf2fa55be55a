/*
 * Adds each home channel fragment to a bare FragmentActivity after setTabPos, then drives rows,
 * banners and pull gestures and checks the intents they start. Helpers wait for rows and banner
 * pages to appear, drain queued intents and send vertical swipes to the refresh layout. Other
 * tests recreate the activity, or detach and reattach a fragment, to check that channel and data
 * come back. One test feeds an edited reply straight into a page's handler.
 */
package com.fenlavio.app.zearp.fragment;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenlavio.R;
import com.fenlavio.Waits;
import com.fenlavio.app.zearp.Montage;
import com.fenlavio.app.zearp.activity.NoticedetailsActivity;
import com.fenlavio.app.zearp.activity.SpecialitemActivity;
import com.fenlavio.app.zearp.activity.VideoPlaybackPageActivity;
import com.fenlavio.app.zearp.activity.WebviewActivity;
import com.fenlavio.app.zearp.activity.XiangcedatuActivity;
import com.fenlavio.app.zearp.jlink.BaseListener;
import com.fenlavio.utils.HttpUtil;
import com.fenlavio.utils.Httpurlconnection;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 首页的各类频道页，放在一个空白界面里，像 Homepage 那样建好（频道 IDC 来自 stubs/data/channels.json）。 */
@RunWith(RobolectricTestRunner.class)
public class ChannelPagesTest {

    @Before
    public void server() {
        Waits.server();
    }

    private static FragmentActivity host(Fragment page) {
        // setup() takes the activity through create, start and resume, and commitNow adds the page
        // synchronously, so its view exists when host returns.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return activity;
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Waits for both an adapter and a bound holder at that position, because data and layout
        // arrive after the page is added.
        Waits.until(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** 把页面从界面上拿下再放回：实例还在，视图重建 */
    private static void rebuildView(FragmentActivity host, Fragment page) {
        // Each step is committed immediately, so the view has been destroyed and rebuilt on the
        // same fragment instance when this returns.
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
    }

    /** 下一个打开的界面，须是 screen */
    private static Intent opened(FragmentActivity host, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // screen opened. An empty queue gives null, which fails on getComponent.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** 点轮播现有的每一页，返回打开的界面 */
    private static List<Intent> tapBanner(FragmentActivity host, int id) {
        // The banner's first child holds its pages, and at least two must be present before
        // tapping.
        ViewGroup pager = (ViewGroup) ((ViewGroup) host.findViewById(id)).getChildAt(0);
        Waits.until(() -> pager.getChildCount() > 1);
        List<Intent> opened = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            // Drains every intent queued after this click. Banner pages that open nothing add
            // nothing to the list.
            for (Intent intent; (intent = shadowOf(host).getNextStartedActivity()) != null; ) {
                opened.add(intent);
            }
        }
        return opened;
    }

    private static Intent find(List<Intent> opened, Class<?> screen) {
        for (Intent intent : opened) {
            if (intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        // Fails the test when no tapped banner page opened the wanted screen.
        throw new AssertionError("not opened: " + screen.getSimpleName());
    }

    /** 手指在下拉刷新控件上从 fromY 竖直划到 toY（像素） */
    private static void swipe(View layout, float fromY, float toY) {
        long down = SystemClock.uptimeMillis();
        // The finger stays at the horizontal centre. Ten moves 20 ms apart each cover a tenth of
        // the distance: 400 to 100 passes 370, 340, ..., 100, with the up event at 220 ms.
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, x, toY, 0));
    }

    /** 滚到底再上拉 */
    private static void pullUp(FragmentActivity host) {
        ScrollView scroll = host.findViewById(R.id.scrollView);
        // Scrolling to the content's full height first makes the 400 to 100 swipe a pull at the
        // bottom rather than a scroll.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        swipe(host.findViewById(R.id.SwipeRefreshLayout), 400, 100);
    }

    @Test
    public void mainPageShowsItsSectionsAndEachTapOpensItsScreen() {
        // Tab position 0 with channel "0". The recent row, the hotspot image and the news-centre
        // row each open a different screen, checked one at a time through opened.
        Mainpage page = new Mainpage(0);
        page.setTabPos(0, "0");
        FragmentActivity host = host(page);
        RecyclerView today = host.findViewById(R.id.mainpage_recyclerView);
        row(today, 0).itemView.performClick();   // 最新的视频
        assertEquals("v11", opened(host, VideoPlaybackPageActivity.class).getStringExtra("VideoIDC"));
        assertEquals("城市之光", ((TextView) host.findViewById(R.id.chinaDocumentary_tv)).getText().toString());

        host.findViewById(R.id.hotspot_iv).performClick();
        Intent topic = opened(host, SpecialitemActivity.class);
        assertEquals("丝路专题", topic.getStringExtra("Name"));
        assertEquals("g1", topic.getStringExtra("IDC"));
        row((RecyclerView) host.findViewById(R.id.presscenter), 0).itemView.performClick();   // 新闻中心的第二条
        assertEquals("n2", opened(host, NoticedetailsActivity.class).getStringExtra("VideoIDC"));

        // The banner yields a video page for v3 with index 1. After the pager is moved to item 3
        // without animation, it also yields a web page whose address ends in /img/b4.png.
        Intent video = find(tapBanner(host, R.id.mainpage_convenientBanner), VideoPlaybackPageActivity.class);
        assertEquals("v3", video.getStringExtra("VideoIDC"));
        assertEquals("1", video.getStringExtra("VideoIndex"));
        ((ViewPager) ((ViewGroup) host.findViewById(R.id.mainpage_convenientBanner)).getChildAt(0)).setCurrentItem(3, false);
        String link = find(tapBanner(host, R.id.mainpage_convenientBanner), WebviewActivity.class).getStringExtra("Webview");
        // The link doubles as the assertion message, so a failure shows the actual address.
        assertTrue(link, link.endsWith("/img/b4.png"));
    }

    @Test
    public void newsListOpensNoticesAndRefreshesWithoutRepeating() {
        News page = new News(0);
        page.setTabPos(1, "c101");
        FragmentActivity host = host(page);
        RecyclerView list = host.findViewById(R.id.news_recyclerView);
        // The third row is a notice. Its intent carries n3 and the picture address.
        RecyclerView.ViewHolder third = row(list, 2);
        assertEquals("文化周活动安排", ((TextView) third.itemView.findViewById(R.id.Title)).getText().toString());
        third.itemView.performClick();
        Intent notice = opened(host, NoticedetailsActivity.class);
        assertEquals("n3", notice.getStringExtra("VideoIDC"));
        assertTrue(notice.getStringExtra("Picture").endsWith("/img/n3.png"));
        assertEquals("n2", find(tapBanner(host, R.id.news_convenientBanner), NoticedetailsActivity.class).getStringExtra("VideoIDC"));

        // 第 2 页是空的：列表不变；下拉重新取第 1 页，替换而不是追加
        RecyclerView.Adapter first = list.getAdapter();
        pullUp(host);
        ((ScrollView) host.findViewById(R.id.scrollView)).scrollTo(0, 0);
        swipe(host.findViewById(R.id.SwipeRefreshLayout), 50, 450);
        // The refresh is detected by the list receiving a different adapter object, and only then
        // is the row count checked.
        Waits.until(() -> list.getAdapter() != first);
        assertEquals(8, list.getAdapter().getItemCount());
    }

    @Test
    public void mainPageWithoutBannersStillShowsItsSections() throws Exception {
        Mainpage page = new Mainpage(0);
        page.setTabPos(1, "none");   // 没有这个频道：页面自己的请求拿不到首页
        FragmentActivity host = host(page);
        // A one-element array lets the anonymous listener return the reply, since locals it uses
        // must be effectively final.
        String[] reply = new String[1];
        JSONObject job = new JSONObject().put("VideoTypeIDC", "0").put("PartIndex", "0").put("PageIndex", "1").put("PageSize", "10").put("Language", "0");
        HttpUtil.enquPost("3000", Montage.getString(job), new BaseListener() {
            @Override
            public void onSuccess(String msg) {
                reply[0] = msg;
            }

            @Override
            public void onFailed() {
            }
        });
        Waits.until(() -> reply[0] != null);
        JSONObject json = new JSONObject(Httpurlconnection.JSONTokener(reply[0]));
        json.getJSONObject("Data").put("BannerList", new JSONArray());   // 服务端这次没有轮播
        // Posts the edited reply to the page's handler with what = 0. The sections must still
        // render with an empty banner list.
        page.handler.sendMessage(page.handler.obtainMessage(0, json.toString()));
        Waits.until(() -> ((TextView) host.findViewById(R.id.chinaDocumentary_tv)).length() > 0);
        assertEquals("城市之光", ((TextView) host.findViewById(R.id.chinaDocumentary_tv)).getText().toString());
    }

    @Test
    public void newsBannerComesWithTheRefreshWhenTheFirstReplyFoundNoView() {
        // Only create() runs here, so the fragment is added to an activity that has not started
        // yet.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        News page = new News(0);
        page.setTabPos(1, "c101");
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        Waits.until(() -> ShadowLog.getLogsForTag("tag").stream().anyMatch(log -> log.msg.equals("我是page2")));   // 轮播的回复先到，还没有视图
        // The activity is started and shown only after the early reply. A pull-down refresh must
        // then bring the banner.
        FragmentActivity host = controller.start().resume().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        swipe(host.findViewById(R.id.SwipeRefreshLayout), 50, 450);
        assertEquals("n2", find(tapBanner(host, R.id.news_convenientBanner), NoticedetailsActivity.class).getStringExtra("VideoIDC"));
    }

    @Test
    public void pagesComeBackWithTheirChannelWhenRecreated() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        News news = new News(0);
        news.setTabPos(1, "c101");
        Mainpage main = new Mainpage(0);
        main.setTabPos(1, "0");
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, news, "news").add(android.R.id.content, main, "main").commitNow();
        // recreate() builds a new activity, and both pages are found again by the tags they were
        // added with.
        controller.recreate();
        FragmentManager pages = controller.get().getSupportFragmentManager();
        RecyclerView list = pages.findFragmentByTag("news").getView().findViewById(R.id.news_recyclerView);
        // The news row and the documentary text appear again after recreation, so both pages kept
        // their channel through it.
        assertEquals("文化周活动安排", ((TextView) row(list, 2).itemView.findViewById(R.id.Title)).getText().toString());
        TextView documentary = pages.findFragmentByTag("main").getView().findViewById(R.id.chinaDocumentary_tv);
        Waits.until(() -> documentary.length() > 0);
        assertEquals("城市之光", documentary.getText().toString());
    }

    @Test
    public void galleryRowOpensItsTopic() {
        Gallery page = new Gallery(0);
        page.setTabPos(1, "c102");
        FragmentActivity host = host(page);
        // Row 2, the third topic, opens SpecialitemActivity with that row's name and IDC.
        row((RecyclerView) host.findViewById(R.id.gallery_recyclerView), 2).itemView.performClick();
        Intent topic = opened(host, SpecialitemActivity.class);
        assertEquals("城市专题", topic.getStringExtra("Name"));
        assertEquals("g3", topic.getStringExtra("IDC"));
    }

    @Test
    public void economyGridLoadsTheNextPageAndTheNoticeBannerPassesItsPicture() {
        Economy page = new Economy(0);
        page.setTabPos(1, "c103");
        FragmentActivity host = host(page);
        RecyclerView grid = host.findViewById(R.id.economy_recyclerView);
        // The first page has exactly 10 items. After the pull-up, row 11 (the twelfth item) exists
        // and opens v12.
        Waits.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 10);
        assertEquals(View.VISIBLE, host.findViewById(R.id.toubu2).getVisibility());
        pullUp(host);
        row(grid, 11).itemView.performClick();
        assertEquals("v12", opened(host, VideoPlaybackPageActivity.class).getStringExtra("VideoIDC"));

        Intent notice = find(tapBanner(host, R.id.economy_convenientBanner), NoticedetailsActivity.class);
        assertEquals("n2", notice.getStringExtra("VideoIDC"));
        assertTrue(notice.getStringExtra("Picture").endsWith("/img/n2.png"));
    }

    @Test
    public void exhibitionRowOpensTheAlbumWhichPagesThroughItsPictures() {
        Exhibition page = new Exhibition(0);
        page.setTabPos(1, "c104");
        FragmentActivity host = host(page);
        RecyclerView.ViewHolder row = row((RecyclerView) host.findViewById(R.id.gallery_recyclerView), 1);
        assertEquals("非遗工艺展", ((TextView) row.itemView.findViewById(R.id.Name)).getText().toString());
        row.itemView.performClick();

        // 整个展览对象随 Intent 走，要能写进 Parcel
        Parcel parcel = Parcel.obtain();
        shadowOf(host).getNextStartedActivity().writeToParcel(parcel, 0);
        // Rewinds before reading, and the album is opened from the parcelled copy, not the
        // original intent.
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        XiangcedatuActivity album = Robolectric.buildActivity(XiangcedatuActivity.class, intent).setup().get();
        ViewPager pager = album.findViewById(R.id.viewPager);
        assertEquals("非遗工艺展", ((TextView) album.findViewById(R.id.text)).getText().toString());
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        // The second page's text begins with position over count, 2/2.
        assertEquals("2/2刺绣", ((TextView) pager.getChildAt(1).findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void economyAndExhibitionOnTheTabOfTheSerialShowTheirData() {
        // 页序号等于构造时的序号：建视图时发出的空消息不占掉加载标记。
        // 本机的回复可能比建视图还快，所以先发一条空消息，保证它排在回复之前
        Economy economy = new Economy(0);
        economy.setTabPos(0, "c103");
        economy.sendMessage();
        FragmentActivity host = host(economy);
        assertEquals("n2", find(tapBanner(host, R.id.economy_convenientBanner), NoticedetailsActivity.class).getStringExtra("VideoIDC"));

        Exhibition exhibition = new Exhibition(0);
        exhibition.setTabPos(0, "c104");
        exhibition.sendMessage();
        RecyclerView.ViewHolder row = row((RecyclerView) host(exhibition).findViewById(R.id.gallery_recyclerView), 1);
        assertEquals("非遗工艺展", ((TextView) row.itemView.findViewById(R.id.Name)).getText().toString());
    }

    @Test
    public void pagesShowTheirDataAgainWhenTheirViewIsRebuilt() {
        Exhibition exhibition = new Exhibition(0);
        exhibition.setTabPos(1, "c104");
        FragmentActivity host = host(exhibition);
        row((RecyclerView) host.findViewById(R.id.gallery_recyclerView), 1);
        // Each page is loaded first, then detached and reattached, and the rebuilt view must show
        // the same rows again.
        rebuildView(host, exhibition);
        RecyclerView.ViewHolder row = row((RecyclerView) host.findViewById(R.id.gallery_recyclerView), 1);
        assertEquals("非遗工艺展", ((TextView) row.itemView.findViewById(R.id.Name)).getText().toString());

        Gallery gallery = new Gallery(0);
        gallery.setTabPos(1, "c102");
        host = host(gallery);
        row((RecyclerView) host.findViewById(R.id.gallery_recyclerView), 2);
        rebuildView(host, gallery);
        row((RecyclerView) host.findViewById(R.id.gallery_recyclerView), 2).itemView.performClick();
        assertEquals("g3", opened(host, SpecialitemActivity.class).getStringExtra("IDC"));

        Economy economy = new Economy(0);
        economy.setTabPos(1, "c103");
        host = host(economy);
        // The banner is tapped before and after the rebuild, and row 9 (the tenth) must exist both
        // times.
        tapBanner(host, R.id.economy_convenientBanner);
        row((RecyclerView) host.findViewById(R.id.economy_recyclerView), 9);
        rebuildView(host, economy);
        assertEquals("n2", find(tapBanner(host, R.id.economy_convenientBanner), NoticedetailsActivity.class).getStringExtra("VideoIDC"));
        row((RecyclerView) host.findViewById(R.id.economy_recyclerView), 9);
    }

    @Test
    public void pagesAreRestoredWithTheirChannelWhenTheScreenIsRecreated() {
        Gallery gallery = new Gallery(0);
        gallery.setTabPos(1, "c102");
        Economy economy = new Economy(0);
        economy.setTabPos(1, "c103");
        Exhibition exhibition = new Exhibition(0);
        exhibition.setTabPos(1, "c104");
        for (Fragment page : new Fragment[]{gallery, economy, exhibition}) {
            ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
            screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            // Each page gets its own activity, which is recreated. The restored fragment must be
            // the same class and fill its list, which requires it to have kept its channel.
            screen.recreate();
            Fragment restored = screen.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
            assertEquals(page.getClass(), restored.getClass());
            // 没有频道的页什么也取不到
            RecyclerView list = restored.getView().findViewById(page == economy ? R.id.economy_recyclerView : R.id.gallery_recyclerView);
            Waits.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        }
    }
}
