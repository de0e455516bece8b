/*
 * Holds one payment option's id, name, pay_type and mode strings. Each has a plain getter and
 * setter.
 */
package com.jalmebex.libcore.bean;

public class KPPayBean {

    private String id;
    private String name;
    /**
     * pay_type and mode are kept as strings and are not checked against any set of values.
     */
    private String pay_type;
    private String mode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
