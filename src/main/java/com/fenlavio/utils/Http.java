/*
 * Posts a form-encoded body to HttpUtil.url plus the given path on a new thread and reads the
 * whole reply. The reply goes through JSONTokener and is then parsed as a JSONObject. The object's
 * string form reaches the given Handler as message.obj, so it is processed on that handler's
 * looper thread. Any exception is printed and swallowed, and in that case no message is sent.
 */
package com.fenlavio.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class Http {
    /**
     * Used as both the connect and the read timeout, in milliseconds.
     */
    private int SOCKET_TIMEOUT = 20000;// 设置等待数据超时时间

    public void HttpRequest(final Context mActivity, final Handler handler, final String body, final String url) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    // HttpUtil.url is a mutable static, so changing it also changes where these
                    // requests go.
                    URL urls = new URL(HttpUtil.url + url);
                    connection = (HttpURLConnection) urls.openConnection();
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    connection.setConnectTimeout(SOCKET_TIMEOUT);
                    connection.setReadTimeout(SOCKET_TIMEOUT);
                    connection.setRequestMethod("POST");
                    connection.setUseCaches(false);
                    // Redirect responses are not followed.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                    connection.connect();

                    DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                    out.write(body.getBytes());
                    out.flush();
                    out.close();

                    BufferedInputStream bis = new BufferedInputStream(connection.getInputStream());
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] arr = new byte[1024];
                    int len;
                    // Copies the reply in chunks of up to 1024 bytes until read returns -1 at end
                    // of stream.
                    while ((len = bis.read(arr)) != -1) {
                        bos.write(arr, 0, len);
                        bos.flush();
                    }
                    bos.close();
                    System.out.println("jobject***" + bos.toString());
                    String str = JSONTokener(bos.toString());//对body进行解析
                    // The tokenised reply must be a JSON object; otherwise JSONException ends the
                    // request with no message.
                    JSONObject jobject = new JSONObject(str);
                    System.out.println("jobject***" + jobject);
                    Message message = Message.obtain();
                    // The receiver gets a re-serialised String, not the JSONObject or the raw
                    // reply bytes.
                    message.obj = jobject.toString();
                    handler.sendMessage(message);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success and failure alike, so the connection is released either way.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * 将json中的斜杠和多余的引号去掉的方法
     */
    public final String JSONTokener(String str) {
        return Httpurlconnection.JSONTokener(str);
    }
}
