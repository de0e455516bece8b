/*
 * Carries an order result made of an orderSn string and a data value typed Object. Callers must
 * cast data to the type they expect.
 */
package com.jalmebex.libcore.bean;

/**
 * 下单数据bean
 */
public class PayDataBean {

    private Object data;
    private String orderSn;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

}
