/*
 * Public, mutable bundle of everything one request needs: URL, method (GET by default), body,
 * download target, reTry settings, parse and listeners, plus slots for the resulting Request and
 * Response.
 */
package com.quanenix.lib.http.model;

import com.quanenix.lib.http.listener.OnHttpListener;
import com.quanenix.lib.http.listener.OnHttpProgressUpdateListener;
import com.quanenix.lib.http.parse.Parse;

public class RequestParams {
    /**
     * Mirrors Request's default, so codes from both classes compare against the same value.
     */
    public final static int REQUEST_CODE_DEFAULT = Request.REQUEST_CODE_DEFAULT;

    public RequestParams() {
    }

    public String requestUrl;
    public String httpMethod = "GET";
    public OnHttpProgressUpdateListener httpProgressUpdateListener;
    public HttpParams httpParams;
    public String fileDir;
    public String fileName;
    public int reTry = -1;
    public int reTryTime = 200;
    public Parse parse;
    public OnHttpListener httpListener;
    public Response response;
    public Request request;
    public boolean interceptFlag = false;
}
