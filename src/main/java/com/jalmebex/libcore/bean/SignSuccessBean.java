/*
 * Holds the result of a sign-in: type and svip strings plus a list of IntegralBean, each with a
 * name and an icon string.
 */
package com.jalmebex.libcore.bean;

import java.util.List;

public class SignSuccessBean {

    private String type;
    private String svip;
    /**
     * The setter stores the given list itself, and the getter returns it unchanged, null included.
     */
    private List<IntegralBean> integral;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSvip() {
        return svip;
    }

    public void setSvip(String svip) {
        this.svip = svip;
    }

    public List<IntegralBean> getIntegral() {
        return integral;
    }

    public void setIntegral(List<IntegralBean> integral) {
        this.integral = integral;
    }

    /**
     * A static nested class, so it can be created without a SignSuccessBean instance.
     */
    public static class IntegralBean {

        private String name;
        private String icon;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
