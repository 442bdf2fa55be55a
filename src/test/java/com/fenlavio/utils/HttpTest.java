/*
 * Runs HttpUtil, Httpurlconnection and Http against the server that Waits.server() prepares before
 * every test. It covers the listener-based post, the two Handler-based requests, a plain GET and
 * Base64 decoding. Each request body is Montage.getString of {"Language":"0"}. Code "3001" is
 * expected to answer with label data, and code "9999" is expected to fail.
 */
package com.fenlavio.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenlavio.Waits;
import com.fenlavio.app.zearp.Montage;
import com.fenlavio.app.zearp.bean.Label;
import com.fenlavio.app.zearp.jlink.BaseListener;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {
    /**
     * Shared by the handler and the listener test; a test making two handler requests must clear
     * it between them.
     */
    private final AtomicReference<String> reply = new AtomicReference<>();
    /**
     * Bound to the main looper, so replies are handled on Robolectric's main thread while the test
     * waits.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            reply.set((String) msg.obj);
        }
    };

    @Before
    public void setUp() {
        Waits.server();
    }

    private static String labels() throws Exception {
        return Montage.getString(new JSONObject().put("Language", "0"));
    }

    @Test
    public void enquPostHandsTheWrappedReplyOrFails() throws Exception {
        final AtomicReference<String> failed = new AtomicReference<>();
        // Both requests are issued before the single wait, and that wait ends only once each one
        // has reported.
        HttpUtil.enquPost("3001", labels(), new BaseListener() {
            @Override
            public void onSuccess(String msg) {
                reply.set(msg);
            }

            @Override
            public void onFailed() {
                failed.set("3001");
            }
        });
        HttpUtil.enquPost("9999", labels(), new BaseListener() {
            @Override
            public void onSuccess(String msg) {
                failed.set("9999 answered " + msg);
            }

            @Override
            public void onFailed() {
                failed.set("9999");
            }
        });
        Waits.until(() -> reply.get() != null && failed.get() != null);
        // This holds only if 3001 reached onSuccess and 9999 reached onFailed; any other path
        // leaves "3001" or "9999 answered ..." here.
        assertEquals("9999", failed.get());
        String s = reply.get();
        // The reply text goes through Httpurlconnection.JSONTokener before Gson maps it onto
        // Label.
        Label label = new Gson().fromJson(Httpurlconnection.JSONTokener(s), Label.class);
        assertTrue(label.getData().size() >= 6);
        assertEquals("新闻", label.getData().get(0).getName());
    }

    @Test
    public void httpRequestsHandTheParsedJsonToTheHandler() throws Exception {
        Httpurlconnection.HttpRequest(RuntimeEnvironment.getApplication(), handler, labels(), "3001");
        Waits.until(() -> reply.get() != null);
        assertEquals("c101", new JSONObject(reply.get()).getJSONArray("Data").getJSONObject(0).getString("IDC"));

        // Cleared so that the next wait is satisfied only by the Http reply, not by the earlier
        // one.
        reply.set(null);
        new Http().HttpRequest(RuntimeEnvironment.getApplication(), handler, labels(), "3001");
        Waits.until(() -> reply.get() != null);
        assertEquals("图集", new JSONObject(reply.get()).getJSONArray("Data").getJSONObject(1).getString("Name"));
    }

    @Test
    public void getReturnsTheBodyOnlyFor200() throws Exception {
        // Query parameters are fixed test values; the body is expected to be JSON with an openid
        // starting with "o".
        String body = Httpurlconnection.get("http://127.0.0.1:8088/sns/oauth2/access_token?appid=a&secret=b&code=c1&grant_type=authorization_code");
        assertTrue(new JSONObject(body).getString("openid").startsWith("o"));
        // A request to code 9999 yields null instead of a body.
        assertNull(Httpurlconnection.get(HttpUtil.url + "9999"));
    }

    @Test
    public void getFromBASE64DecodesUtf8Text() {
        // The Base64 text decodes as UTF-8 to the four Chinese characters; null input gives null
        // rather than an exception.
        assertEquals("公告标题", HttpUtil.getFromBASE64("5YWs5ZGK5qCH6aKY"));
        assertNull(HttpUtil.getFromBASE64(null));
    }
}
