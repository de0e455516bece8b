/*
 * Carries five strings, desc, image, cdkey, kfurl and name, each stored and returned as is with no
 * checks. A new instance has all five set to null until the setters fill them.
 */
package com.jalmebex.libcore.bean;

public class DHBean {
    private String desc;
    private String image;
    private String cdkey;
    private String kfurl;
    private String name;

    public String getCdkey() {
        return cdkey;
    }

    public void setCdkey(String cdkey) {
        this.cdkey = cdkey;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getKfurl() {
        return kfurl;
    }

    public void setKfurl(String kfurl) {
        this.kfurl = kfurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
