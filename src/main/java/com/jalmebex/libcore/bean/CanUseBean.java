/*
 * Wraps a single can_use value, stored as text without parsing.
 */
package com.jalmebex.libcore.bean;

public class CanUseBean {

    private String can_use;

    public String getCan_use() {
        return can_use;
    }

    public void setCan_use(String can_use) {
        this.can_use = can_use;
    }
}
