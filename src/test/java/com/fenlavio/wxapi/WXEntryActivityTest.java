/*
 * Starts WXEntryActivity with an intent holding a SendAuth.Resp whose errCode is user-cancel. It
 * checks that the activity shows the errcode_cancel toast and leaves the "state" flag in the
 * "Register" preferences unset.
 */
package com.fenlavio.wxapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.fenlavio.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    /**
     * Read with default false, so the last assertion fails only if something wrote true under
     * "state".
     */
    private final SharedPreferences register = RuntimeEnvironment.getApplication().getSharedPreferences("Register", Context.MODE_PRIVATE);

    @Test
    public void cancelledAnswerShowsItsToastAndChangesNothing() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle extras = new Bundle();
        // toBundle writes the response fields into the extras, and the activity receives them
        // through its starting intent.
        resp.toBundle(extras);
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(extras)).setup();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.errcode_cancel), ShadowToast.getTextOfLatestToast());
        assertFalse(register.getBoolean("state", false));
    }
}
