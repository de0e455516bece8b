/*
 * Holds three strings about an app update: isUpdate, forceUpdate and updateUrl. Each has a plain
 * getter and setter.
 */
package com.jalmebex.libcore.bean;

public class AppVersionBean {

    /**
     * Both flags stay strings; this class never converts them to booleans.
     */
    private String isUpdate;
    private String forceUpdate;
    private String updateUrl;

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }
}
