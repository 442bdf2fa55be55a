/*
 * Checks the main screen under Robolectric. The bottom tabs swap the single visible content
 * fragment, and the sign-in screen opens on the first launch only. An offline start shows a toast
 * yet still starts the next screen and shows the home page. A second back press finishes both the
 * activity and a sign-in activity built earlier. Waits.server() runs before every test, ahead of
 * building any activity, and shown() reads the fragment manager to find what is on screen.
 */
package com.fenlavio.app.zearp;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;

import com.fenlavio.R;
import com.fenlavio.Waits;
import com.fenlavio.app.login.activity.RegisterActivity;
import com.fenlavio.app.zearp.fragment.Growthvalue;
import com.fenlavio.app.zearp.fragment.Homepage;
import com.fenlavio.app.zearp.fragment.Mine;
import com.fenlavio.app.zearp.fragment.Recommend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Robolectric's application context, used only to reach the connectivity service in the
     * offline test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Waits.server();
    }

    /** The one fragment that shows in the content area. */
    private static Fragment shown(MainActivity main) {
        // Only fragments placed in R.id.content and not hidden count; the result is null when none
        // match.
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.content && !fragment.isHidden()) {
                // This fails as soon as a second visible candidate appears, so every tab switch
                // also proves the previous page was hidden rather than left showing.
                assertNull(shown);
                shown = fragment;
            }
        }
        return shown;
    }

    @Test
    public void bottomTabsShowTheirPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(main.mBar);
        assertTrue(shown(main) instanceof Homepage);
        // tabs and pages are parallel arrays: clicking tabs[i] must leave pages[i] visible, and
        // ending on homepage checks switching back to the starting page.
        int[] tabs = {R.id.recommend, R.id.growthvalue, R.id.mine, R.id.homepage};
        Class<?>[] pages = {Recommend.class, Growthvalue.class, Mine.class, Homepage.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // The fragment transaction started by the click runs only when the main looper idles,
            // so shown() would otherwise still see the old page.
            shadowOf(getMainLooper()).idle();
            assertEquals(pages[i], shown(main).getClass());
        }
    }

    @Test
    public void firstLaunchOpensSignInOnce() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first setup() starts RegisterActivity with extra "ent" set to "ent";
        // getNextStartedActivity removes that intent from the queue.
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ent", next.getStringExtra("ent"));
        // A second launch in the same test sees what the first launch left behind, so it starts
        // nothing.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void offlineWarnsAndGoesOn() {
        // With no active network set before setup, the activity finds no connection while it
        // launches.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("网络连接异常", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(main).getNextStartedActivity() != null && shown(main) instanceof Homepage);
    }

    @Test
    public void twoBackPressesLeaveTheApp() {
        // RegisterActivity is built first so the last assertion can check that the second back
        // press on the main screen finishes it too.
        RegisterActivity signIn = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first press only warns with a toast and keeps the activity open.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(signIn.isFinishing());
    }
}
