/*
 * Holds a flat set of configuration values, each in its own private field with a matching getter
 * and setter and no checks or derived values. Thirty-one of the thirty-two fields are String and
 * only ad_ratio is int, so a fresh instance has thirty-one nulls and ad_ratio at 0 until setters
 * run. The class is Serializable, so a whole instance can be written and read back with Java
 * serialization, for example to carry it in an Intent or Bundle. The copy that is read back is
 * separate, and calling setters on it leaves the original unchanged.
 */
package com.jalmebex.libcore.bean;

import java.io.Serializable;

public class AppConfigBean implements Serializable {
    private String name;
    private String baseacturl;
    private String vurl;
    private String kfqq;
    private String share;
    private String status;
    private String refuseMsg;
    /**
     * version is text, so ordering it with String.compareTo puts "10" before "9"; a numeric
     * comparison needs parsing first.
     */
    private String version;
    /**
     * ad_ratio is the only primitive field, so an unset value reads as 0 and cannot be told apart
     * from a real 0.
     */
    private int ad_ratio;
    private String azkey;
    private String ioskey;
    private String useragreement;
    private String privacypolicy;
    private String xnadbtn;
    private String ad;
    /**
     * prize_open, sign_open and show_prize_dialog are strings, not booleans. Any check on them is
     * a string comparison, and a null value must be handled before equals is called on it.
     */
    private String prize_open;
    private String sign_open;
    private String signin_rule;
    private String qunqq;
    private String show_prize_dialog;
    private String kf;
    private String kpff;
    private String yzm;
    private String lucky_center;
    private String exchange_center;
    private String is_csj_jh;
    /**
     * adbtn_probability is a String even though ad_ratio is an int. Turning it into a number with
     * Integer.parseInt throws NumberFormatException for null or non-numeric text such as "abc".
     */
    private String adbtn_probability;
    private String video_yx;
    private String video_qq;
    private String video_xfc;
    private String wx_pay_base;
    private String open_pay_money;

    public String getAzkey() {
        return azkey;
    }

    /**
     * Setters replace values in place without validation, so every holder of a shared instance
     * sees a change at once.
     */
    public void setAzkey(String azkey) {
        this.azkey = azkey;
    }

    public String getShow_prize_dialog() {
        return show_prize_dialog;
    }

    public void setShow_prize_dialog(String show_prize_dialog) {
        this.show_prize_dialog = show_prize_dialog;
    }

    public String getQunqq() {
        return qunqq;
    }

    public void setQunqq(String qunqq) {
        this.qunqq = qunqq;
    }

    public String getRefuseMsg() {
        return refuseMsg;
    }

    public void setRefuseMsg(String refuseMsg) {
        this.refuseMsg = refuseMsg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVurl() {
        return vurl;
    }

    public void setVurl(String vurl) {
        this.vurl = vurl;
    }

    public String getBaseacturl() {
        return baseacturl;
    }

    public void setBaseacturl(String baseacturl) {
        this.baseacturl = baseacturl;
    }

    public String getKfqq() {
        return kfqq;
    }

    public void setKfqq(String kfqq) {
        this.kfqq = kfqq;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getAd_ratio() {
        return ad_ratio;
    }

    public void setAd_ratio(int ad_ratio) {
        this.ad_ratio = ad_ratio;
    }

    public String getXnadbtn() {
        return xnadbtn;
    }

    public void setXnadbtn(String xnadbtn) {
        this.xnadbtn = xnadbtn;
    }

    public String getAd() {
        return ad;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public String getPrize_open() {
        return prize_open;
    }

    public void setPrize_open(String prize_open) {
        this.prize_open = prize_open;
    }

    public String getSign_open() {
        return sign_open;
    }

    public void setSign_open(String sign_open) {
        this.sign_open = sign_open;
    }

    public String getLucky_center() {
        return lucky_center;
    }

    public void setLucky_center(String lucky_center) {
        this.lucky_center = lucky_center;
    }

    public String getExchange_center() {
        return exchange_center;
    }

    public void setExchange_center(String exchange_center) {
        this.exchange_center = exchange_center;
    }

    public String getSignin_rule() {
        return signin_rule;
    }

    public void setSignin_rule(String signin_rule) {
        this.signin_rule = signin_rule;
    }

    public String getIs_csj_jh() {
        return is_csj_jh;
    }

    public void setIs_csj_jh(String is_csj_jh) {
        this.is_csj_jh = is_csj_jh;
    }

    public String getAdbtn_probability() {
        return adbtn_probability;
    }

    public void setAdbtn_probability(String adbtn_probability) {
        this.adbtn_probability = adbtn_probability;
    }

    public String getIoskey() {
        return ioskey;
    }

    public void setIoskey(String ioskey) {
        this.ioskey = ioskey;
    }

    public String getUseragreement() {
        return useragreement;
    }

    public void setUseragreement(String useragreement) {
        this.useragreement = useragreement;
    }

    public String getPrivacypolicy() {
        return privacypolicy;
    }

    public void setPrivacypolicy(String privacypolicy) {
        this.privacypolicy = privacypolicy;
    }

    public String getKf() {
        return kf;
    }

    public void setKf(String kf) {
        this.kf = kf;
    }

    public String getKpff() {
        return kpff;
    }

    public void setKpff(String kpff) {
        this.kpff = kpff;
    }

    public String getYzm() {
        return yzm;
    }

    public void setYzm(String yzm) {
        this.yzm = yzm;
    }

    public String getVideo_yx() {
        return video_yx;
    }

    public void setVideo_yx(String video_yx) {
        this.video_yx = video_yx;
    }

    public String getVideo_qq() {
        return video_qq;
    }

    public void setVideo_qq(String video_qq) {
        this.video_qq = video_qq;
    }

    public String getVideo_xfc() {
        return video_xfc;
    }

    public void setVideo_xfc(String video_xfc) {
        this.video_xfc = video_xfc;
    }

    public String getWx_pay_base() {
        return wx_pay_base;
    }

    public void setWx_pay_base(String wx_pay_base) {
        this.wx_pay_base = wx_pay_base;
    }

    public String getOpen_pay_money() {
        return open_pay_money;
    }

    public void setOpen_pay_money(String open_pay_money) {
        this.open_pay_money = open_pay_money;
    }
}
