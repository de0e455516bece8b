/*
 * Holds one prize entry: prize, probability and remark. SignConfigBean uses it for its gift_3 and
 * gift_7 lists.
 */
package com.jalmebex.libcore.bean;

public class LotteryItemBean {

    private String prize;
    /**
     * probability is a string; nothing in this class parses it or checks its range.
     */
    private String probability;
    private String remark;

    /**
     * This is the only constructor, so every instance is made with all three values.
     */
    public LotteryItemBean(String prize, String probability, String remark) {
        this.prize = prize;
        this.probability = probability;
        this.remark = remark;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public String getProbability() {
        return probability;
    }

    public void setProbability(String probability) {
        this.probability = probability;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
