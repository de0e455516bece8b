/*
 * Holds a token together with its expires_at and appkey, all as strings. expires_at is kept as
 * text, so any expiry check must parse it first.
 */
package com.jalmebex.libcore.bean;

public class HSTokenBean {

    private String token;
    private String expires_at;
    private String appkey;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExpires_at() {
        return expires_at;
    }

    public void setExpires_at(String expires_at) {
        this.expires_at = expires_at;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }
}
