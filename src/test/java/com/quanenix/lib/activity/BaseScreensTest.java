/*
 * Tests BaseActivity, BaseAppCompatActivity and BaseFragment through three minimal subclasses. The
 * checks cover broadcasts between live screens (which stop once a screen is destroyed), the
 * loading dialog together with views registered for it, finish after a delay, startIntent extras,
 * and the toolbar's back button. Broadcast delivery goes through the main looper, so tests idle it
 * before asserting.
 */
package com.quanenix.lib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    /**
     * Records the last action and bundle it received; its one TextView is both the content view
     * and the view registered with addProgressView.
     */
    public static class Plain extends BaseActivity {
        int action;
        Bundle data;
        TextView progress;

        /**
         * The base class supplies the tag argument to this onCreate variant.
         */
        @Override public void onCreate(Bundle savedInstanceState, String tag) {
            progress = new TextView(this);
            setContentView(progress);
        }

        @Override public void onReceiveBroadcast(int action, Bundle bundle) {
            this.action = action;
            this.data = bundle;
        }
    }

    public static class WithToolbar extends BaseAppCompatActivity {
        @Override public void onCreate(Bundle savedInstanceState, String tag) {
            FrameLayout root = new FrameLayout(this);
            Toolbar toolbar = new Toolbar(this);
            // The toolbar reuses android.R.id.title, and getToolBarRes returns the same id so the
            // base class can find it.
            toolbar.setId(android.R.id.title);
            toolbar.setNavigationIcon(android.R.drawable.ic_menu_revert);
            root.addView(toolbar);
            setContentView(root);
        }

        @Override protected int getToolBarRes() {
            return android.R.id.title;
        }
    }

    public static class Page extends BaseFragment {
        int action;

        @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, String tag) {
            return new TextView(getActivity());
        }

        /**
         * Keeps only the action, so the test can tell whether a later broadcast reached the
         * fragment.
         */
        @Override public void onReceiveBroadcast(int action, Bundle data) {
            this.action = action;
        }
    }

    @Test
    public void broadcastsReachEveryLiveScreenUntilItIsDestroyed() {
        // The controller is kept so the test can destroy this activity partway through.
        ActivityController<Plain> controller = Robolectric.buildActivity(Plain.class).setup();
        Plain plain = controller.get();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        // Sent from the fragment in a different host activity, yet the test expects both the Plain
        // activity and the fragment itself to receive it.
        page.sendBroadcast(7, bundle);
        // Delivery is posted to the main looper; idling runs it before the assertions.
        shadowOf(getMainLooper()).idle();
        assertEquals(7, plain.action);
        assertEquals("v", plain.data.getString("k"));
        assertEquals(7, page.action);

        // After destroy, Plain keeps action 7 while the live fragment moves to 8, even though
        // Plain sent that broadcast.
        controller.destroy();
        plain.sendBroadcast(8);
        shadowOf(getMainLooper()).idle();
        assertEquals(7, plain.action);
        assertEquals(8, page.action);
    }

    @Test
    public void loadingProgressShowsAndHidesTheDialogAndTheAddedViews() {
        Plain plain = Robolectric.buildActivity(Plain.class).setup().get();
        // Registers the content TextView so showLoadingProgress also shows it and
        // dismissLoadingProgress sets it GONE.
        plain.addProgressView(plain.progress);
        plain.showLoadingProgress();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, plain.progress.getVisibility());
        plain.dismissLoadingProgress();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, plain.progress.getVisibility());
    }

    @Test
    public void finishWaitsForTheDelay() {
        Plain plain = Robolectric.buildActivity(Plain.class).setup().get();
        plain.finish(1000);
        // 500 ms of the 1000 ms delay leaves the activity running; a further 600 ms (1100 ms in
        // total) passes the delay.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(plain.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(plain.isFinishing());
    }

    @Test
    public void startIntentCarriesTheExtras() {
        Plain plain = Robolectric.buildActivity(Plain.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("VideoIDC", "v1");
        plain.startIntent(WithToolbar.class, bundle);
        // The started intent must name WithToolbar and carry the bundle's "VideoIDC" value.
        Intent started = shadowOf(plain).getNextStartedActivity();
        assertEquals(WithToolbar.class.getName(), started.getComponent().getClassName());
        assertEquals("v1", started.getStringExtra("VideoIDC"));
    }

    @Test
    public void toolbarBackFinishes() {
        WithToolbar screen = Robolectric.buildActivity(WithToolbar.class).setup().get();
        Toolbar toolbar = (Toolbar) screen.findViewById(android.R.id.title);
        // The title matches because the base class installed this toolbar as the support action
        // bar.
        assertEquals(toolbar.getTitle(), screen.getSupportActionBar().getTitle());
        View back = null;
        // The navigation button is the Toolbar's ImageButton child; the loop keeps the last match
        // it finds.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                back = toolbar.getChildAt(i);
            }
        }
        back.performClick();
        assertTrue(screen.isFinishing());
    }
}
