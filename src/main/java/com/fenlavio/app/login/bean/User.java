/*
 * Carries only the logged-in user's id in one public mutable field.
 */
package com.fenlavio.app.login.bean;

/**
 * 登录用户
 */
public class User {

    public String userid;
}
