/*
 * A signed-in run loads the notice address into the WebView and waits for the title before
 * sharing. Sharing copies the address to the clipboard; after back and destroy, the notice is the
 * newest history row. A run with no extras and no sign-in sends sharing to the register screen and
 * still leaves a row, with empty strings rather than nulls. The web page test checks only that the
 * address passed in is the one loaded.
 */
package com.fenlavio.app.zearp.activity;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.fenlavio.R;
import com.fenlavio.Waits;
import com.fenlavio.app.login.activity.RegisterActivity;
import com.fenlavio.app.zearp.bean.HistoryBean;
import com.fenlavio.app.zearp.db.MyDblishi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The notice page and the plain web page. */
@RunWith(RobolectricTestRunner.class)
public class NoticedetailsActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Takes the last row as the newest. An empty table makes get(-1) throw, so call this only
     * after a run that is expected to have written a row.
     */
    private static HistoryBean lastHistoryRow(Context context) {
        List<HistoryBean> rows = new MyDblishi(context).queryData();
        return rows.get(rows.size() - 1);
    }

    @Test
    public void theNoticeIsShownSharedAndKeptInTheHistory() {
        Waits.signIn(context);
        // The expected WebView address carries the VideoIDC extra, n2 here, as its ID parameter.
        Intent intent = new Intent(context, NoticedetailsActivity.class).putExtra("VideoIDC", "n2").putExtra("Picture", "http://127.0.0.1:8088/img/n2.png");
        ActivityController<NoticedetailsActivity> notice = Robolectric.buildActivity(NoticedetailsActivity.class, intent).setup();
        String address = "http://info.example/Parser/yxzg/InfomationShow.aspx?ID=n2";
        assertEquals(address, shadowOf((WebView) notice.get().findViewById(R.id.webview)).getLastLoadedUrl());

        // 标题到了以后，分享面板以它为标题
        Waits.until(() -> {
            // Every attempt clicks share again and inspects only the newest dialog, so the loop
            // passes once a dialog is built after the title has loaded.
            notice.get().findViewById(R.id.fenxiang).performClick();
            return "新版客户端上线公告".equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle()));
        });
        // Item 0 copies the notice address, which is then read back from the primary clip.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertEquals(address, ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());

        notice.get().findViewById(R.id.noticedetails_fh).performClick();
        assertTrue(notice.get().isFinishing());
        // The history row is read only after pause, stop and destroy have all run.
        notice.pause().stop().destroy();
        HistoryBean row = lastHistoryRow(context);
        assertEquals("n2", row.getVideo());
        assertEquals("新版客户端上线公告", row.getTitle());
        assertEquals("新版客户端上线公告。详情请见正文。", row.getExpl());
        assertEquals("1", row.getInfoType());
        assertEquals("http://127.0.0.1:8088/img/n2.png", row.getPicture());
    }

    @Test
    public void openedWithoutExtrasItLeavesAReadableRowAndSharingAsksToSignIn() {
        ActivityController<NoticedetailsActivity> notice = Robolectric.buildActivity(NoticedetailsActivity.class).setup();
        notice.get().findViewById(R.id.fenxiang).performClick();
        // Waits.signIn is not called in this test, so share opens the register screen instead of a
        // dialog.
        assertEquals(RegisterActivity.class.getName(), shadowOf(notice.get()).getNextStartedActivity().getComponent().getClassName());
        notice.pause().stop().destroy();
        HistoryBean row = lastHistoryRow(context);
        assertEquals("", row.getPicture());
        assertEquals("", row.getTitle());
        assertEquals("", row.getTotalNum());
    }

    @Test
    public void theWebPageLoadsItsAddress() {
        Intent intent = new Intent(context, WebviewActivity.class).putExtra("Webview", "http://127.0.0.1:8088/img/banner.png");
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1:8088/img/banner.png", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
