/*
 * Marks a user id the server has no profile for as signed in by writing the register preferences
 * directly. It then checks that the profile screen reports a load failure, then a save failure,
 * and stays open.
 */
package com.fenlavio.app.zearp.activity;

import android.content.Context;

import com.fenlavio.R;
import com.fenlavio.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class PrivatefolderActivityTest {

    @Test
    public void savingForAUserTheServerDoesNotKnowFailsAndStays() {
        Waits.server();
        // commit() writes synchronously, so the activity built next already reads the signed-in
        // state and the unknown user id.
        RuntimeEnvironment.getApplication().getSharedPreferences("Register", Context.MODE_PRIVATE).edit()
                .putBoolean("state", true).putString("UserIDC", "nobody").commit();
        PrivatefolderActivity profile = Robolectric.buildActivity(PrivatefolderActivity.class).setup().get();
        Waits.until(() -> "资料加载失败".equals(ShadowToast.getTextOfLatestToast()));
        profile.findViewById(R.id.save).performClick();
        Waits.until(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(profile.isFinishing());
    }
}
