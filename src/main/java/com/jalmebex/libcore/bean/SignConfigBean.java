/*
 * Holds sign-in settings as strings, plus three lists: the calendar days and two prize lists,
 * gift_3 and gift_7, both of LotteryItemBean. Every getter returns its field as set, and a field
 * stays null until it is set.
 */
package com.jalmebex.libcore.bean;

import java.util.List;

public class SignConfigBean {

    private String op_type;
    private String day;
    /**
     * sign_count, integral and day are strings; nothing here parses them into numbers.
     */
    private String sign_count;
    private String integral;
    private String rule;
    private String exchange;
    /**
     * The list setters store the caller's list itself rather than a copy.
     */
    private List<CalendarBean> calendar;
    /**
     * gift_3 and gift_7 share one element type and differ only in which list holds an entry.
     */
    private List<LotteryItemBean> gift_3;
    private List<LotteryItemBean> gift_7;

    public String getOp_type() {
        return op_type;
    }

    public void setOp_type(String op_type) {
        this.op_type = op_type;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getSign_count() {
        return sign_count;
    }

    public void setSign_count(String sign_count) {
        this.sign_count = sign_count;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public List<CalendarBean> getCalendar() {
        return calendar;
    }

    /**
     * A null here leaves getCalendar returning null, so callers that loop over it must check
     * first.
     */
    public void setCalendar(List<CalendarBean> calendar) {
        this.calendar = calendar;
    }

    public List<LotteryItemBean> getGift_3() {
        return gift_3;
    }

    public void setGift_3(List<LotteryItemBean> gift_3) {
        this.gift_3 = gift_3;
    }

    public List<LotteryItemBean> getGift_7() {
        return gift_7;
    }

    public void setGift_7(List<LotteryItemBean> gift_7) {
        this.gift_7 = gift_7;
    }

    /**
     * 日历中的一天: SignAdapter 点击回调给出 (date, type, amount); type "2"/"3" = 3 天/7 天礼包日.
     */
    public static class CalendarBean {

        /**
         * Each day's fields are strings, including amount.
         */
        private String date;
        private String type;
        private String amount;
        /**
         * status has a getter but no setter, and nothing in this class assigns it.
         */
        private String status;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
