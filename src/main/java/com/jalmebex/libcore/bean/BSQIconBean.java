/*
 * Describes one entry of a BSQConfigBean list through the img, isvip and name strings. isvip is a
 * String rather than a boolean, so any check on it is a string comparison.
 */
package com.jalmebex.libcore.bean;

public class BSQIconBean {

    private String img;
    private String isvip;
    private String name;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIsvip() {
        return isvip;
    }

    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
