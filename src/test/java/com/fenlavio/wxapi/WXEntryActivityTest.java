package com.fenlavio.wxapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.fenlavio.R;
import com.fenlavio.Waits;
import com.fenlavio.app.login.activity.RegisterActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private final SharedPreferences register = RuntimeEnvironment.getApplication().getSharedPreferences("Register", Context.MODE_PRIVATE);

    @Test
    public void signInGoesThroughWeChatAnd3201() {
        Waits.server();
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class).setup();
        screen.get().findViewById(R.id.wx_login).performClick();
        Intent answer = shadowOf(screen.get()).getNextStartedActivity();
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        Waits.until(wx::isFinishing);
        assertTrue(register.getBoolean("state", false));
        assertTrue(register.getString("UserIDC", "").startsWith("U"));
        screen.pause().resume();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void cancelledAnswerShowsItsToastAndChangesNothing() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(extras)).setup();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.errcode_cancel), ShadowToast.getTextOfLatestToast());
        assertFalse(register.getBoolean("state", false));
    }
}
