/*
 * Holds one item's details as strings with getters and setters: an mp3_id, title, img, date, three
 * count fields, is_like and is_collect. Every value, counts included, is kept as text, so callers
 * convert before doing arithmetic or comparisons; nothing here validates or parses.
 */
package com.jalmebex.libcore.bean;

public class YYBDetails {

    /**
     * Field names keep their underscores, so the accessors are getMp3_id, getIs_like and
     * getIs_collect rather than camel case.
     */
    private String mp3_id;
    private String title;
    private String img;
    private String date;
    private String sccount;
    private String dzcount;
    private String stcount;
    /**
     * Null until set, so check for null before comparing it.
     */
    private String is_like;
    private String is_collect;

    public String getMp3_id() {
        return mp3_id;
    }

    public void setMp3_id(String mp3_id) {
        this.mp3_id = mp3_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSccount() {
        return sccount;
    }

    public void setSccount(String sccount) {
        this.sccount = sccount;
    }

    public String getDzcount() {
        return dzcount;
    }

    public void setDzcount(String dzcount) {
        this.dzcount = dzcount;
    }

    public String getStcount() {
        return stcount;
    }

    public void setStcount(String stcount) {
        this.stcount = stcount;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }
}
