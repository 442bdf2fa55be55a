/*
 * Read-only holder for nickname, avatar URL and sex from the reply, with sex kept as a string
 * rather than a number.
 */
package com.fenlavio.app.login.bean;

/**
 * 微信 userinfo 接口的返回
 */
public class Coun {

    private String nickname;
    private String headimgurl;
    private String sex;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getSex() {
        return sex;
    }
}
