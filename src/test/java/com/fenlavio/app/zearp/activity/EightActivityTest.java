/*
 * Checks the browsing-history screen built from the local MyDblishi store. Rows show newest first,
 * with a layout chosen by type, and taps open video playback or the notice detail. Deleting
 * checked rows removes them from the list and the local store and, when signed in, resets the
 * server's saved play position. history() seeds one video record and one notice record before
 * every test, and open() builds the screen afterwards so the list reads them.
 */
package com.fenlavio.app.zearp.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlavio.R;
import com.fenlavio.Waits;
import com.fenlavio.app.zearp.db.MyDblishi;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EightActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by open(); a test that needs server state must set it up before calling open().
     */
    private EightActivity eight;
    private ListView lv;

    /** 视频页和公告页退出时存下的两行，公告在后 */
    @Before
    public void history() {
        MyDblishi lishi = new MyDblishi(context);
        // The fifth argument is the info type later read by getInfoType(): "0" for this video row
        // and "1" for the notice row.
        lishi.insertRecord("1", "", "v1", "v1e1", "0", "http://127.0.0.1:8088/img/v1.png", "长江之歌", "2", "v1", "", "600", "15:00");
        lishi.insertRecord("", "详情请见正文。", "n1", "", "1", "http://127.0.0.1:8088/img/n1.png", "关于举办春季展览的通知", "", "n1", "", "", "");
    }

    private void open() {
        eight = Robolectric.buildActivity(EightActivity.class, new Intent().putExtra("headline", "浏览历史")).setup().get();
        lv = (ListView) eight.findViewById(R.id.lv);
    }

    private View row(int position) {
        // A new view is bound on each call, so checkbox state read from it comes from the
        // adapter's data.
        return lv.getAdapter().getView(position, null, lv);
    }

    @Test
    public void historyShowsNewestFirstAndOpensTheRow() {
        open();
        View notice = row(0);
        View video = row(1);
        // Notice rows show the ling view and video rows the yi view, with the remaining time from
        // the record.
        assertEquals(View.VISIBLE, notice.findViewById(R.id.ling).getVisibility());
        assertEquals("关于举办春季展览的通知", ((TextView) notice.findViewById(R.id.tv)).getText().toString());
        assertEquals(View.VISIBLE, video.findViewById(R.id.yi).getVisibility());
        assertEquals("剩余：15:00", ((TextView) video.findViewById(R.id.Time)).getText().toString());

        // The video row opens on tv1, passing the stored video id and index; the notice row opens
        // on tv.
        video.findViewById(R.id.tv1).performClick();
        Intent play = shadowOf(eight).getNextStartedActivity();
        assertEquals(VideoPlaybackPageActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("v1", play.getStringExtra("VideoIDC"));
        assertEquals("1", play.getStringExtra("VideoIndex"));
        notice.findViewById(R.id.tv).performClick();
        Intent read = shadowOf(eight).getNextStartedActivity();
        assertEquals(NoticedetailsActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("n1", read.getStringExtra("VideoIDC"));
    }

    @Test
    public void deletingTheCheckedRowsSignedInForgetsThemOnTheServerToo() throws Exception {
        String user = Waits.signIn(context);
        // Request 3104 records a watch position of 600 for episode v1e1, so the deletion can be
        // seen to clear it.
        CollectActivityTest.post("3104", new JSONObject().put("UserIDC", user).put("VideoDetailIDC", "v1e1").put("Duration", "600"));
        assertEquals("600", lastDuration(user));
        open();
        // Edit mode shows the select-all box, and row 1 starts out checked.
        eight.findViewById(R.id.delete_icon).performClick();
        assertEquals(View.VISIBLE, eight.allCb.getVisibility());
        assertTrue(((CheckBox) row(1).findViewById(R.id.checkBox)).isChecked());
        ((CheckBox) row(0).findViewById(R.id.checkBox)).performClick();
        eight.bSubmit.performClick();

        assertEquals(1, lv.getAdapter().getCount());
        assertEquals(1, new MyDblishi(context).queryData().size());
        // The remaining record has info type "1", the notice.
        assertEquals("1", new MyDblishi(context).queryData().get(0).getInfoType());
        // The server resets the position later, so the test waits for "0".
        Waits.until(() -> "0".equals(lastDuration(user)));
    }

    /** 服务器记下的看到第几秒（视频页 3100 的 LastDuration） */
    private static String lastDuration(String user) {
        // Request 3100 returns the player state for v1, index 1. Any failure, including "" after a
        // failed request or null after a timeout, is rethrown unchecked so the method can be
        // called inside the wait condition.
        try {
            return new JSONObject(CollectActivityTest.post("3100", new JSONObject().put("UserIDC", user).put("VideoIDC", "v1").put("VideoIndex", "1")))
                    .getJSONObject("Data").getString("LastDuration");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
