/*
 * Stand-in for the account/payment SDK's login result: result is "success" or "fail", with a
 * message, the account's openid and its game token.
 */
package com.jalvator.sdk.model;

public class LoginMessageinfo {
    private final String result;
    private final String msg;
    private final String openid;
    private final String gametoken;

    public LoginMessageinfo(String result, String msg, String openid, String gametoken) {
        this.result = result;
        this.msg = msg;
        this.openid = openid;
        this.gametoken = gametoken;
    }

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getOpenid() {
        return openid;
    }

    public String getGametoken() {
        return gametoken;
    }
}
