/*
 * Wraps caller-supplied JSON into a request envelope,
 * {"LoginContext":{...},"ParaData":{"Content":content}}, and returns it as a string. LoginContext
 * has a fixed EntCode, the android platform and blank credentials.
 */
package com.fenlavio.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class Montage {
    public static String getString(JSONObject content) {
        String url = null;
        try {
            JSONObject json = new JSONObject();
            json.put("EntCode", "yxzg");
            json.put("OrgCode", "");
            json.put("UserCode", "");
            json.put("Password", "");
            json.put("ClientID", "");
            json.put("Platform", "android");
            JSONObject job = new JSONObject();
            job.put("Content", content);
            JSONObject str = new JSONObject();
            str.put("LoginContext", json);
            str.put("ParaData", job);
            url = str.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Still null if any put threw, because the exception is only logged.
        return url;
    }
}
