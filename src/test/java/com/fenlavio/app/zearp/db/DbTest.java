/*
 * Checks the app's SQLite helpers. The three database files already exist, two tab helpers keep
 * separate stores, and rows come back in insertion order and are deleted by IDC. The history
 * helper keeps one row per video when the caller deletes before inserting, and queryTime and
 * queryCount handle missing, empty and null keys.
 */
package com.fenlavio.app.zearp.db;

import android.content.Context;

import com.fenlavio.app.zearp.bean.HistoryBean;
import com.fenlavio.app.zearp.bean.Label;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DbTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void startCreatesThreeSeparateStores() {
        // Asserted before this test builds any helper, so the files exist before the test body
        // runs.
        assertTrue(context.getDatabasePath("homepage.db").exists());
        assertTrue(context.getDatabasePath("video.db").exists());
        assertTrue(context.getDatabasePath("lishi.db").exists());

        MyDbHelper mine = new MyDbHelper(context);
        // Inserts still succeed after dbclose, as the queries below show.
        mine.dbclose();
        mine.insertRecord("0", "首页", "05");
        mine.insertRecord("c101", "新闻", "1");
        MyDbvideo recommended = new MyDbvideo(context);
        recommended.insertRecord("c107", "体育", "1");
        recommended.insertRecord("c108", "科技", "0");
        recommended.delete("c107");

        List<Label.DataBean> tabs = mine.queryData();
        assertEquals(2, tabs.size());
        assertEquals("首页", tabs.get(0).getName());
        assertEquals("05", tabs.get(0).getViewType());
        assertEquals("c101", tabs.get(1).getIDC());
        List<Label.DataBean> others = recommended.queryData();
        assertEquals(1, others.size());
        assertEquals("科技", others.get(0).getName());
    }

    @Test
    public void historyKeepsOneRowPerVideoAndTheLastPosition() {
        MyDblishi lishi = new MyDblishi(context);
        lishi.insertRecord("1", "", "v1", "d1", "0", "p.png", "片一", "2", "v1", "", "95", "30:25");
        // A row of empty strings and nulls. Its null picture reads back as "", queryCount(null)
        // counts it and delete(null) removes it.
        lishi.insertRecord("", null, null, "", "1", null, null, "", null, "", "", "");
        // The caller enforces one row per video by deleting v1's old row before inserting the new
        // position, so d1 no longer has a time.
        if (lishi.queryCount("v1") != 0) {
            lishi.delete("v1");
        }
        lishi.insertRecord("2", "", "v1", "d2", "0", "p.png", "片一", "", "v1", "", "40", "31:20");

        List<HistoryBean> rows = lishi.queryData();
        assertEquals(2, rows.size());
        assertEquals("", rows.get(0).getPicture());
        assertEquals("d2", rows.get(1).getIDC());
        assertEquals(40, lishi.queryTime("d2"));
        assertEquals(0, lishi.queryTime("d1"));
        // queryTime gives 0 both for an id with no row and for the row whose stored time is "".
        assertEquals(0, lishi.queryTime(""));
        assertEquals(1, lishi.queryCount(null));
        lishi.delete(null);
        assertEquals(1, lishi.queryData().size());
    }
}
