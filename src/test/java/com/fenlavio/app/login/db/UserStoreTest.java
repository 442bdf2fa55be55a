/*
 * Checks that MyApplication and DaoSharedPreferences keep the signed-in user, login name,
 * password, device id and first-login flag, and that clearUserCache removes the user and the
 * password.
 */
package com.fenlavio.app.login.db;

import android.content.Context;

import com.fenlavio.app.login.bean.User;
import com.fenlavio.app.zearp.app.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserStoreTest {

    @Test
    public void signedInUserIsKeptAndCleared() {
        MyApplication app = MyApplication.getInstance();
        // The application singleton must be the instance Robolectric created.
        assertSame(RuntimeEnvironment.getApplication(), app);
        // A fresh Robolectric application starts with nobody signed in.
        assertFalse(app.isLogined());

        User user = new User();
        user.userid = "U1";
        app.setUser(user);
        DaoSharedPreferences store = DaoSharedPreferences.getInstance();
        store.setLoginName("li");
        store.setLoginPwd("secret");
        assertTrue(app.isLogined());
        assertEquals("U1", app.getLoginUserId());
        assertEquals("U1", store.getUser().userid);
        assertEquals("li", store.getLoginName());
        assertEquals("secret", store.getLoginPwd());
        // Checks the raw entry in the DbConfig preferences against a fixed string, not just the
        // round trip through getLoginPwd.
        assertEquals("c2VjcmV0", app.getSharedPreferences("DbConfig", Context.MODE_PRIVATE).getString("user_pwd", null));

        String device = store.getDeviceId();
        assertFalse(device.isEmpty());
        // The device id is created once and then returned unchanged.
        assertEquals(device, store.getDeviceId());
        assertTrue(store.isFirstLogin());
        store.setIsFirstLogin(false);
        assertFalse(store.isFirstLogin());

        app.clearUserCache();
        assertFalse(app.isLogined());
        assertNull(app.getLoginUser());
        // After clearing, the password reads back as an empty string rather than null.
        assertEquals("", store.getLoginPwd());
    }
}
