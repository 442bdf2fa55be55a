/*
 * Checks the favourites list against the server. The test favourites twelve episodes through the
 * app's own request path, then expects ten rows on the first page and the other two after a
 * pull-up. A tap opens playback with the episode's video and index, and a pause/resume reloads
 * back to the first page. post() is also used by EightActivityTest with other request codes.
 */
package com.fenlavio.app.zearp.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlavio.R;
import com.fenlavio.Waits;
import com.fenlavio.app.zearp.Montage;
import com.fenlavio.app.zearp.jlink.BaseListener;
import com.fenlavio.utils.HttpUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import com.fenlavio.utils.Httpurlconnection;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CollectActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** 像界面那样发一个请求，返回去掉外层引号和反斜杠的回复 */
    static String post(String code, JSONObject content) throws Exception {
        // A one-slot queue hands the single callback result to the test thread; onFailed puts ""
        // so a failed request returns at once instead of waiting out the timeout.
        final BlockingQueue<String> reply = new ArrayBlockingQueue<>(1);
        HttpUtil.enquPost(code, Montage.getString(content), new BaseListener() {
            @Override
            public void onSuccess(String s) {
                reply.add(Httpurlconnection.JSONTokener(s));
            }

            @Override
            public void onFailed() {
                reply.add("");
            }
        });
        // poll returns null when neither callback fires within ten seconds, and callers receive
        // that null.
        return reply.poll(10, TimeUnit.SECONDS);
    }

    private static String title(ListView lv, int position) {
        // Inflates a fresh row for the position instead of reading an on-screen child, so rows
        // outside the visible area can be read too.
        return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(R.id.tv)).getText().toString();
    }

    @Test
    public void favouritesPageByPullUpAndComeBackFromTheFirstPage() throws Exception {
        String user = Waits.signIn(context);
        // 在视频页收藏的 12 集，最后收藏的是城市之光
        for (String episode : new String[]{"v1e2", "v2e1", "v3e1", "v3e2", "v3e3", "v3e4", "v4e1", "v4e2", "v4e3", "v6e1", "v7e1", "v5e2"}) {
            // Each 3103 request favourites one episode for the signed-in user. post() blocks until
            // the reply, so the favourites are recorded in this order.
            post("3103", new JSONObject().put("UserIDC", user).put("VideoDetailIDC", episode));
        }
        ActivityController<CollectActivity> collect = Robolectric.buildActivity(CollectActivity.class, new Intent().putExtra("headline", "收藏")).setup();
        ListView lv = (ListView) collect.get().findViewById(R.id.lv);
        // Only one page, ten of the twelve, is expected before any scrolling.
        Waits.until(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 10);
        assertEquals("收藏", ((TextView) collect.get().findViewById(R.id.headline)).getText().toString());
        assertEquals("城市之光", title(lv, 0));
        View list = collect.get().findViewById(R.id.SwipeRefreshLayout);
        // Idling first lets the layout settle before the touch events arrive.
        shadowOf(getMainLooper()).idle();
        // A drag from y 900 up to y 300 within 50 ms is the pull-up gesture that loads the next
        // page.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 900, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 300, 0));
        Waits.until(() -> lv.getAdapter().getCount() == 12);
        // Row 11 is the first episode favourited, v1e2, so the list runs newest first.
        assertEquals("长江之歌", title(lv, 11));

        // Position 11 is episode v1e2, which the intent carries as VideoIDC "v1" and VideoIndex
        // "2".
        lv.performItemClick(null, 11, 11);
        Intent play = shadowOf(collect.get()).getNextStartedActivity();
        assertEquals(VideoPlaybackPageActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("v1", play.getStringExtra("VideoIDC"));
        assertEquals("2", play.getStringExtra("VideoIndex"));
        // Resuming makes the screen reload from the first page, dropping back to ten rows.
        collect.pause().resume();
        Waits.until(() -> lv.getAdapter().getCount() == 10);
        assertEquals("城市之光", title(lv, 0));
    }
}
