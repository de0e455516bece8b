/*
 * Groups a keyword string with two lists: banner entries as BannerBean and voice_type entries as
 * HomeSortBean. The lists are stored and returned by reference, so changes a caller makes to a
 * returned list show in this bean.
 */
package com.jalmebex.libcore.bean;

import java.util.List;

public class HomeConfigBean {

    private String keyword;
    private List<BannerBean> banner;
    private List<HomeSortBean> voice_type;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<HomeSortBean> getVoice_type() {
        return voice_type;
    }

    public void setVoice_type(List<HomeSortBean> voice_type) {
        this.voice_type = voice_type;
    }

}
