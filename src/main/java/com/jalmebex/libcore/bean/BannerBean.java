/*
 * Holds four strings: img, title, category and data. Each has a getter and setter and is returned
 * exactly as set.
 */
package com.jalmebex.libcore.bean;

public class BannerBean {

    private String img;
    private String title;
    /**
     * category and data are raw strings; this class does not interpret either one.
     */
    private String category;
    private String data;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
