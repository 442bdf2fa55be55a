/*
 * Read-only holder for the reply's access_token, openid and unionid, each exposed through a getter
 * with no setter.
 */
package com.fenlavio.app.login.bean;

/**
 * 微信 access_token 接口的返回
 */
public class Access {

    private String access_token;
    private String openid;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
