/*
 * Helpers for Robolectric tests that talk to the local server. server() starts it, and signIn
 * registers a fresh user and records it in shared preferences. until polls a condition while
 * idling the paused main looper.
 */
package com.fenlavio;

import android.content.Context;
import android.os.Looper;

import com.fenlavio.server.LocalServer;
import com.fenlavio.utils.HttpUtil;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import com.fenlavio.utils.Httpurlconnection;

/** Starts the local server and waits for replies, idling the paused main looper meanwhile. */
public class Waits {

    public static void server() {
        try {
            LocalServer.start();
        } catch (Exception e) {
            // Wrapped so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** Registers a new user with the server (3201) and stores the signed-in state as WeChat sign-in does. */
    public static String signIn(Context context) {
        server();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(HttpUtil.url + "3201").openConnection();
            conn.setDoOutput(true);
            // System.nanoTime makes each token unique, so every call registers a new user.
            conn.getOutputStream().write(("{\"ParaData\":{\"Content\":{\"ThirdToken\":\"t" + System.nanoTime() + "\"}}}").getBytes("UTF-8"));
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1; ) {
                out.write(b);
            }
            String s = out.toString("UTF-8");
            // Reads Data.UserIDC from the reply after the same JSONTokener the app uses.
            String userIDC = new JSONObject(Httpurlconnection.JSONTokener(s)).getJSONObject("Data").getString("UserIDC");
            // commit writes synchronously, so the signed-in state is readable as soon as this
            // returns.
            context.getSharedPreferences("Register", Context.MODE_PRIVATE).edit().putString("UserIDC", userIDC).putBoolean("state", true).commit();
            return userIDC;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first lets messages posted by worker threads run before the condition is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            // Fails the test once ten seconds pass without the condition turning true.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
