/*
 * Holds one task's id, tag and status as strings. Each has a plain getter and setter.
 */
package com.jalmebex.libcore.bean;

public class TaskDHBean {

    private String id;
    private String tag;
    /**
     * status is a plain string and is never checked or converted here.
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
