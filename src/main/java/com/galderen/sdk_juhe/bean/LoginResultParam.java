/*
 * Four public strings handed to OnLoginCallback.onLoginSuccess.
 */
package com.galderen.sdk_juhe.bean;

/**
 * What the game gets from a login that passed the second check.
 */
public class LoginResultParam {
    public String username;
    public String logintime;
    public String sign;
    public String token;
}
