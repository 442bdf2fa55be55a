/*
 * Identifies one HTTP call by URL, body parameters, an arbitrary tag and an integer request code.
 */
package com.quanenix.lib.http.model;

public class Request {
    /**
     * Sentinel code used when none is given; the no-argument createInstance passes it on.
     */
    public final static int REQUEST_CODE_DEFAULT = -8802712;

    public String requestUrl;
    public HttpParams httpParams;
    public Object tag;
    public int requestCode = REQUEST_CODE_DEFAULT;

    public static Request createInstance(){
        return createInstance(REQUEST_CODE_DEFAULT);
    }

    public static Request createInstance(int requestCode){
        Request r = new Request();
        r.requestCode = requestCode;
        return r;
    }
}
