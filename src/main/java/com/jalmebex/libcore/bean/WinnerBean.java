/*
 * Holds a title and a list of DataBean entries, each carrying only a prize string. setData keeps
 * the very list passed in, so later changes to that list show through getData, and data is null
 * until set.
 */
package com.jalmebex.libcore.bean;

import java.util.List;

public class WinnerBean {

    private String title;
    private List<DataBean> data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String prize;

        public String getPrize() {
            return prize;
        }

        public void setPrize(String prize) {
            this.prize = prize;
        }
    }
}
