/*
 * Pairs an mp3_title with an mp3_type, both strings stored without checks. A new instance has both
 * set to null.
 */
package com.jalmebex.libcore.bean;

public class HomeSortBean {

    private String mp3_title;
    private String mp3_type;

    public String getMp3_title() {
        return mp3_title;
    }

    public void setMp3_title(String mp3_title) {
        this.mp3_title = mp3_title;
    }

    public String getMp3_type() {
        return mp3_type;
    }

    public void setMp3_type(String mp3_type) {
        this.mp3_type = mp3_type;
    }

}
