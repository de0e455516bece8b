/*
 * Holds one item's strings: ids, titles, image, url, duration, counts and two flags. There are two
 * constructors: an empty one, and one that sets id, img and title and leaves every other field
 * null.
 */
package com.jalmebex.libcore.bean;

public class BaseYYBean {

    private String id;
    private String pid;
    private String title;
    /**
     * mp3_title is separate from title, and each has its own getter and setter.
     */
    private String mp3_title;
    private String img;
    private String url;
    /**
     * duration, views and count are strings, not numbers; nothing here parses them.
     */
    private String duration;
    private String views;
    private String count;
    /**
     * is_unlock and is_collect are flag strings, and the underscore names carry over into their
     * getters and setters.
     */
    private String is_unlock;
    private String is_collect;

    public BaseYYBean() {
    }

    /**
     * The arguments arrive as id, img, title, but they match the fields by name, not by order.
     */
    public BaseYYBean(String id, String img, String title) {
        this.id = id;
        this.img = img;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMp3_title() {
        return mp3_title;
    }

    public void setMp3_title(String mp3_title) {
        this.mp3_title = mp3_title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getIs_unlock() {
        return is_unlock;
    }

    public void setIs_unlock(String is_unlock) {
        this.is_unlock = is_unlock;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }
}
