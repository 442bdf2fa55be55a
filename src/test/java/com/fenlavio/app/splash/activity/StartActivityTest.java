/*
 * Tests StartActivity against the local server. A first launch fills the channel tables and sets
 * the coun flag before opening MainActivity. A later launch removes recommended channels already
 * on the home list. The skip button, or a missing network, opens MainActivity at once.
 * startAndWait waits for the splash to finish and checks which screen it started.
 */
package com.fenlavio.app.splash.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.fenlavio.R;
import com.fenlavio.Waits;
import com.fenlavio.app.zearp.MainActivity;
import com.fenlavio.app.zearp.bean.Label;
import com.fenlavio.app.zearp.db.MyDbHelper;
import com.fenlavio.app.zearp.db.MyDbvideo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Each test needs the server running, because the splash requests data when it starts.
        Waits.server();
    }

    private static List<String> names(List<Label.DataBean> rows) {
        // Turns rows into their names so a table's contents compare as one ordered string.
        List<String> names = new ArrayList<>();
        for (Label.DataBean row : rows) {
            names.add(row.getName());
        }
        return names;
    }

    /** Starts the splash and waits for the screen it opens. */
    private static StartActivity startAndWait() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The splash's own thread starts the next screen and then finishes, so wait for the finish.
        Waits.until(start::isFinishing);
        Intent next = shadowOf(start).getNextStartedActivity();
        // Fails unless the started screen is MainActivity.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return start;
    }

    @Test
    public void firstLaunchSeedsTheChannelTablesThenOpensTheMainScreen() {
        startAndWait();
        // On a first launch, the home table gets seven channels and the recommended table four.
        assertEquals("[首页, 新闻, 图集, 经济, 展览, 文化, 纪录]", names(new MyDbHelper(context).queryData()).toString());
        assertEquals("[体育, 科技, 旅游, 美食]", names(new MyDbvideo(context).queryData()).toString());
        // The flag marks the first launch as done, so later launches take the other path.
        assertTrue(context.getSharedPreferences("coun", Context.MODE_PRIVATE).getBoolean("flag", false));
    }

    @Test
    public void laterLaunchesDropRecommendedChannelsAlreadyOnHome() {
        // Presetting the flag skips the seeding path.
        context.getSharedPreferences("coun", Context.MODE_PRIVATE).edit().putBoolean("flag", true).commit();
        MyDbHelper mine = new MyDbHelper(context);
        mine.insertRecord("0", "首页", "05");
        mine.insertRecord("c107", "体育", "1");
        MyDbvideo recommended = new MyDbvideo(context);
        recommended.insertRecord("c107", "体育", "1");
        recommended.insertRecord("c108", "科技", "0");
        startAndWait();
        // 体育 is on both lists, so it stays on home and leaves the recommended list, which keeps
        // only 科技.
        assertEquals("[首页, 体育]", names(mine.queryData()).toString());
        assertEquals("[科技]", names(recommended.queryData()).toString());
    }

    @Test
    public void skipAndNoNetworkGoStraightOn() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The skip button opens the main screen immediately and finishes the splash.
        start.findViewById(R.id.finish).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
        // the reply still arrives; the splash's delayed thread must not open the main screen again
        Waits.until(() -> context.getSharedPreferences("coun", Context.MODE_PRIVATE).getBoolean("flag", false));
        // Gives the splash's delayed thread time to run before the check below.
        Thread.sleep(2500);
        assertNull(shadowOf(start).getNextStartedActivity());

        // Clearing the active network makes the next splash open MainActivity at once, checked
        // without any wait.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        StartActivity offline = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        assertTrue(offline.isFinishing());
    }
}
