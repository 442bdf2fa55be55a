/*
 * Carries a request's outcome: a status code, error text, raw and parsed data, cookies and an
 * optional file. The defaults describe a success with code 200, and the factories fill either the
 * payload or the error fields.
 */
package com.quanenix.lib.http.model;

import com.quanenix.lib.http.parse.Parse;

import java.io.File;
import java.util.List;

public class Response {

    /**
     * responseCode 服务器返回code非200
     */
    public int responseCode = 200;

    /**
     * 错误信息的描述
     */
    public String error;

    /**
     * A separate string code with its own "200" default; nothing here ties it to responseCode.
     */
    public String custCode = "200";

    public String sessionId;

    /**
     * 解析后的目标数据
     */
    public Object targetData;

    /**
     * 返回的cookies，便于外封在请求
     */
    public List<String> cookies;
    /**
     * 返回的Cookie，便于外封在请求
     */
    @Deprecated
    public String cookie;
    /**
     * 返回的原始值
     */
    public String data;

    /**
     * 使用的解释器
     */
    public Parse parse;

    public File file;

    public static Response createInstance(Object targetData){
        Response r = new Response();
        r.targetData = targetData;
        return r;
    }

    public static Response createInstance(File f){
        Response r = new Response();
        r.file = f;
        return r;
    }

    public static Response createErrorInstance(String error){
        // The single-argument form always uses code 90001.
        return createErrorInstance(90001,error);
    }
    public static Response createErrorInstance(int responseCode,String error){
        Response r = new Response();
        r.responseCode = responseCode;
        r.error = error;
        return r;
    }

    public <T> T cast(Class<T> cls){
        // Throws ClassCastException when targetData is not an instance of cls; a null targetData
        // returns null.
        return cls.cast(targetData);
    }


    public boolean isResponseOK() {
        return responseCode == 200;
    }


    public boolean isResponseFail(){
        return responseCode != 200;
    }
}
