/*
 * Runs blocking HTTP calls for the app. get fetches a URL on the caller's thread and returns the
 * body, or null. HttpRequest does its work on a new thread: it posts a form body to a path
 * appended to HttpUtil.url, unwraps the reply through JSONTokener, parses it as a JSONObject and
 * passes its text to the caller's Handler. Errors in either path are only printed, so callers see
 * null from get, or no message at all from HttpRequest.
 */
package com.fenlavio.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class Httpurlconnection {
	/**
	 * In milliseconds (20000), used as both connect and read timeout by HttpRequest; get sets only
	 * its own 5000 ms connect timeout and no read timeout.
	 */
	private static int SOCKET_TIMEOUT = 20 * 1000;// 超时时间
	public static String get(String urlpath) {
		HttpURLConnection conn = null;
		try {
			// Blocks the calling thread, so on Android this must not run on the main thread; any
			// status other than 200, and any exception, ends in the null return below.
			URL urls = new URL(urlpath);
			conn = (HttpURLConnection) urls.openConnection();
			// 建议超时时间
			conn.setConnectTimeout(5 * 1000);
			conn.connect();
			if (conn.getResponseCode() == 200) {
				InputStream stream = conn.getInputStream();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(stream));
				StringBuffer buffer = new StringBuffer();
				String line = "";
				// readLine strips line terminators, so a body of "a\nb" comes back as "ab".
				while ((line = reader.readLine()) != null)
					buffer.append(line);
				return buffer.toString();
			}
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		} catch (MalformedURLException e) {

			e.printStackTrace();
		} catch (ProtocolException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return null;
	}

	/**
	 * post 请求
	 *
	 * @param obj
	 */
	public static void HttpRequest(final Context context,
			final Handler handler, final String obj, final String url) {
		// Each call starts a new thread; the result reaches the caller only through handler, whose
		// Looper decides which thread handles it.
		new Thread() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					// The path is appended to HttpUtil.url as it stands, so any separating slash
					// must come from one side or the other.
					URL urls = new URL(HttpUtil.url+url);
					conn = (HttpURLConnection) urls.openConnection();
					conn.setDoOutput(true);
					conn.setDoInput(true);
					conn.setConnectTimeout(SOCKET_TIMEOUT);
					conn.setReadTimeout(SOCKET_TIMEOUT);
					conn.setRequestMethod("POST");
					conn.setUseCaches(false);
					conn.setInstanceFollowRedirects(true);
					conn.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded;charset=UTF-8");

					conn.connect();
					DataOutputStream data = new DataOutputStream(
							conn.getOutputStream());
					// obj is written as it stands, so the caller must already form-encode it, as
					// key=value pairs joined by &.
					data.write(obj.getBytes());
					data.flush();
					data.close();
					// 数据接收
					BufferedInputStream bis = new BufferedInputStream(
							conn.getInputStream());
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					byte[] arr = new byte[1024];
					int len = 0;
					// read returns -1 at end of stream; only the first len bytes of each 1024-byte
					// chunk are copied.
					while ((len = bis.read(arr)) != -1) {
						bos.write(arr, 0, len);
						bos.flush();
					}
					bos.close();
					// 转成 json 后进行 二次处理
					System.out.println("jobject***" + bos.toString());
					// The body arrives as a JSON string literal wrapping an object; JSONTokener
					// decodes it, so "{\"a\":1}" becomes {"a":1}.
					String str = JSONTokener(bos.toString());
					JSONObject jobject = new JSONObject(str);
					System.out.println("jobject***" + jobject);
					// Message.obtain takes a message from the shared pool; what stays 0, so a
					// receiver tells this reply apart only by the handler it arrives on.
					Message msg = Message.obtain();
					msg.obj = jobject.toString();
					handler.sendMessage(msg);

				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}.start();
	}

	/**
	 * 去掉多余字符串
	 *
	 * @param strrm
	 */
	public static final String JSONTokener(String strrm) {
		// 去掉转义符: the body is a JSON string literal, decoded as one so escapes inside values stay
		return new Gson().fromJson(strrm, String.class);
	}
}
