/*
 * Holds a user's profile and login fields as plain strings, each with a getter and setter; nothing
 * is parsed or checked, so any field is null until set. Two extra accessors give existing fields a
 * second name: getIsvip reads isVip and setIsbind writes bindType, so a value set through one name
 * is seen through the other.
 */
package com.jalmebex.libcore.bean;

public class UserInfoBean {

    private String userId;
    private String nick;
    private String heading;
    private String token;
    private String tokenvv;
    private String vipStatus;
    /**
     * Kept as the given text; no date parsing happens here.
     */
    private String expTime;
    /**
     * Read by both getIsVip and getIsvip; setIsVip is its only setter.
     */
    private String isVip;
    private String svip;
    private String vip;
    /**
     * Written by setBindType and setIsbind alike; e.g. setBindType("a") then setIsbind("b") leaves
     * getBindType returning "b".
     */
    private String bindType;
    private String loginType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTokenvv() {
        return tokenvv;
    }

    public void setTokenvv(String tokenvv) {
        this.tokenvv = tokenvv;
    }

    public String getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getExpTime() {
        return expTime;
    }

    public void setExpTime(String expTime) {
        this.expTime = expTime;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    // FragmentMine reads the VIP flag under this name
    public String getIsvip() {
        return isVip;
    }

    public String getSvip() {
        return svip;
    }

    public void setSvip(String svip) {
        this.svip = svip;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getBindType() {
        return bindType;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    // AppPreferences.createDefaultUser writes the bind state under this name
    public void setIsbind(String isbind) {
        // Replaces any value set by setBindType; there is no getIsbind, so the value is read back
        // through getBindType.
        this.bindType = isbind;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }
}
