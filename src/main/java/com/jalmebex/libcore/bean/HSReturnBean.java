/*
 * Wraps a single data string with only a getter and setter.
 */
package com.jalmebex.libcore.bean;

public class HSReturnBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
