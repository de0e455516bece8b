/*
 * Holds a title, vip and vip_url strings and a list of TaskBean entries.
 */
package com.jalmebex.libcore.bean;

import java.util.List;

public class TaskConfigBean {

    private String title;
    private String vip;
    private String vip_url;
    /**
     * The setter stores the given list itself, and the field stays null until it is set.
     */
    private List<TaskBean> task;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getVip_url() {
        return vip_url;
    }

    public void setVip_url(String vip_url) {
        this.vip_url = vip_url;
    }

    public List<TaskBean> getTask() {
        return task;
    }

    public void setTask(List<TaskBean> task) {
        this.task = task;
    }
}
