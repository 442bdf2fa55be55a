/*
 * Robolectric tests of the Mine page, added as a fragment to a bare activity held through an
 * ActivityController so the host can be paused and resumed like a real screen. The tests click
 * rows and the nickname, then read the next started intent from the shadow activity. Target
 * screens are built from those intents by hand, and their results are passed back with
 * receiveResult. Sign-in state is kept in the "Register" preferences, which logout sets to false.
 * The page is expected to check that state at click time and on resume.
 */
package com.fenlavio.app.zearp.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlavio.R;
import com.fenlavio.Waits;
import com.fenlavio.app.login.activity.RegisterActivity;
import com.fenlavio.app.zearp.activity.AboutUsActivity;
import com.fenlavio.app.zearp.activity.CollectActivity;
import com.fenlavio.app.zearp.activity.EightActivity;
import com.fenlavio.app.zearp.activity.InstallActivity;
import com.fenlavio.app.zearp.activity.MultiDownloadActivity;
import com.fenlavio.app.zearp.activity.MygrowthActivity;
import com.fenlavio.app.zearp.activity.PrivatefolderActivity;
import com.fenlavio.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The controller is kept, not just the activity, so tests can pause and resume the host.
     */
    private ActivityController<FragmentActivity> host;
    private Mine mine;

    /** 我的页面，放在一个界面里 */
    private void open() {
        Waits.server();
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        mine = new Mine();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // Idling the main looper runs posted work, so the list rows are bound before tapRow reads
        // them.
        shadowOf(getMainLooper()).idle();
    }

    private TextView nickName() {
        return (TextView) mine.getView().findViewById(R.id.NickName);
    }

    /**
     * Clicks a row and returns the activity it started, or null if none. Each read takes that
     * intent off the shadow's queue, so every call sees only its own click.
     */
    private Intent tapRow(int position) {
        RecyclerView list = (RecyclerView) mine.getView().findViewById(R.id.mine_recyclerView);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(host.get()).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        // Allows null because some rows start nothing.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void signInFromAGatedRowLeavesTheUserSignedIn() {
        open();
        Intent toRegister = tapRow(0);
        assertEquals(RegisterActivity.class.getName(), screen(toRegister));
        // Pausing the host mimics leaving the page for the sign-in screen.
        host.pause();
        ActivityController<RegisterActivity> register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup();
        register.get().findViewById(R.id.wx_login).performClick();
        // The WeChat entry screen is built from the intent the register screen started.
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class, shadowOf(register.get()).getNextStartedActivity()).setup().get();
        Waits.until(wx::isFinishing);
        // A pause and resume lets the register screen notice the new sign-in and finish.
        register.pause().resume();
        assertTrue(register.get().isFinishing());
        // Resuming the host lets the page reread the sign-in state and refresh its header.
        host.resume();
        // WeChat's nickname reaches the server only when the user info was asked for by openid
        Waits.until(() -> nickName().getText().toString().startsWith("微信用户"));
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.close).getVisibility());
        // Row 0 now opens the collection instead of the register screen.
        assertEquals(CollectActivity.class.getName(), screen(tapRow(0)));
    }

    @Test
    public void headerShowsTheProfileAndLogoutRestoresIt() {
        String user = Waits.signIn(context);
        open();
        ImageView avatar = (ImageView) mine.getView().findViewById(R.id.toux);
        // The nickname and the rounded avatar both fill in asynchronously, so one wait covers
        // both.
        Waits.until(() -> nickName().getText().toString().equals("用户" + user) && avatar.getDrawable() instanceof RoundedBitmapDrawable);
        View close = mine.getView().findViewById(R.id.close);
        close.performClick();
        assertEquals("点击登录", nickName().getText().toString());
        assertEquals(View.GONE, close.getVisibility());
        // The default passed to getBoolean is true, so a missing key would fail this check; logout
        // must have written false.
        assertFalse(context.getSharedPreferences("Register", Context.MODE_PRIVATE).getBoolean("state", true));
    }

    @Test
    public void rowsOpenTheirScreensTheFirstThreeOnlySignedIn() {
        open();
        // The expected screen for each row while signed out; row 4 starts nothing, hence null.
        String[] signedOut = {RegisterActivity.class.getName(), RegisterActivity.class.getName(), RegisterActivity.class.getName(),
                EightActivity.class.getName(), null, InstallActivity.class.getName(), AboutUsActivity.class.getName()};
        for (int i = 0; i < signedOut.length; i++) {
            Intent intent = tapRow(i);
            assertEquals(signedOut[i], screen(intent));
            if (i == 3) {
                assertEquals("浏览历史", intent.getStringExtra("headline"));
            }
        }
        // The page is not reopened after sign-in, so the gate on the first three rows must be
        // checked at each click.
        Waits.signIn(context);
        Intent collect = tapRow(0);
        assertEquals(CollectActivity.class.getName(), screen(collect));
        assertEquals("收藏", collect.getStringExtra("headline"));
        assertEquals(MygrowthActivity.class.getName(), screen(tapRow(1)));
        assertEquals(MultiDownloadActivity.class.getName(), screen(tapRow(2)));
    }

    @Test
    public void aChangedNicknameShowsOnReturn() {
        String user = Waits.signIn(context);
        open();
        Waits.until(() -> nickName().getText().toString().equals("用户" + user));
        nickName().performClick();
        ShadowActivity.IntentForResult toProfile = shadowOf(host.get()).getNextStartedActivityForResult();
        assertEquals(PrivatefolderActivity.class.getName(), screen(toProfile.intent));
        PrivatefolderActivity profile = Robolectric.buildActivity(PrivatefolderActivity.class, toProfile.intent).setup().get();
        EditText name = (EditText) profile.findViewById(R.id.NickName);
        Waits.until(() -> name.getText().toString().equals("用户" + user));
        // The quotes check that the name is saved and sent back unchanged.
        name.setText("小\"芳\"");
        profile.findViewById(R.id.save).performClick();
        Waits.until(profile::isFinishing);
        // The profile screen finishes with result code 1500, which is then handed back to the
        // host.
        assertEquals(1500, shadowOf(profile).getResultCode());
        shadowOf(host.get()).receiveResult(toProfile.intent, 1500, null);
        Waits.until(() -> nickName().getText().toString().equals("小\"芳\""));
        // 引号原样保存，资料页还能再打开
        EditText again = (EditText) Robolectric.buildActivity(PrivatefolderActivity.class, toProfile.intent).setup().get().findViewById(R.id.NickName);
        Waits.until(() -> again.getText().toString().equals("小\"芳\""));
    }
}
