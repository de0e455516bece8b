/*
 * Pairs a title with a list of BSQIconBean entries as one titled group. Both are plain stored
 * references with no defaults, so an unset list reads as null.
 */
package com.jalmebex.libcore.bean;

import java.util.List;

public class BSQConfigBean {

    private String title;
    private List<BSQIconBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<BSQIconBean> getList() {
        return list;
    }

    public void setList(List<BSQIconBean> list) {
        this.list = list;
    }

}
