/*
 * Holds one task's task_tag, complete_flag and jump_source strings. Each has a plain getter and
 * setter.
 */
package com.jalmebex.libcore.bean;

public class TaskBean {

    private String task_tag;
    /**
     * complete_flag is a string, not a boolean; nothing here converts it.
     */
    private String complete_flag;
    private String jump_source;

    public String getTask_tag() {
        return task_tag;
    }

    public void setTask_tag(String task_tag) {
        this.task_tag = task_tag;
    }

    public String getComplete_flag() {
        return complete_flag;
    }

    public void setComplete_flag(String complete_flag) {
        this.complete_flag = complete_flag;
    }

    public String getJump_source() {
        return jump_source;
    }

    public void setJump_source(String jump_source) {
        this.jump_source = jump_source;
    }
}
