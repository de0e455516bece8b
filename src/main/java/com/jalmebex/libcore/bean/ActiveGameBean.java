/*
 * Holds a title and an image string, read through getters only.
 */
package com.jalmebex.libcore.bean;

public class ActiveGameBean {
    /**
     * Nothing in this class assigns these fields.
     */
    private String title;
    private String img;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }
}
