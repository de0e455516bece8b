/*
 * Holds a stage's image, stage and status strings together with a list of TaskDHBean entries.
 */
package com.jalmebex.libcore.bean;

import java.util.List;

public class JDTaskConfigBean {

    private String image;
    private String stage;
    private String status;
    /**
     * The setter stores the given list itself, so later changes to the caller's list show through
     * here; the list stays null until it is set.
     */
    private List<TaskDHBean> task;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<TaskDHBean> getTask() {
        return task;
    }

    public void setTask(List<TaskDHBean> task) {
        this.task = task;
    }
}
