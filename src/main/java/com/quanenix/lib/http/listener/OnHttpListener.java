/*
 * Callback with an initialize hook and an onResponse that receives a Request together with its
 * Response.
 */
package com.quanenix.lib.http.listener;

import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;

public interface OnHttpListener {
    void initialize();

    void onResponse(Request request,Response response);
}
