package com.jalmebex.libcore.bean;

/**
 * Describes one grid cell with a title, a tag, an image given either as a URL or as resource ids,
 * and a selection flag. The constructor used picks the image source: the URL form leaves both ids
 * at 0, and the id forms leave imgUrl null. Only the five-argument constructor sets an unselected
 * image and an initial selection. Every constructor sets isVip to "1".
 */
public class GridItemBean {
    private int imgId;
    private int imgIdUnSelect;
    private String imgUrl;
    private String title;
    private String tag;
    private String isVip;
    /**
     * select starts false unless the five-argument constructor passes true, and setSelect changes
     * it in place.
     */
    private boolean select = false;

    public GridItemBean(String imgUrl,String title, String tag) {
        this.imgUrl = imgUrl;
        this.title = title;
        this.tag = tag;
        isVip = "1";
    }

    public GridItemBean(int imgId, String title, String tag) {
        this.imgId = imgId;
        this.title = title;
        this.tag = tag;
        isVip = "1";
    }

    public GridItemBean(int imgId, int imgIdUnSelect,String title, String tag,boolean select) {
        this.imgId = imgId;
        this.title = title;
        this.tag = tag;
        this.select = select;
        this.imgIdUnSelect = imgIdUnSelect;
        isVip = "1";
    }

    public int getImgId() {
        return imgId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Reads 0 unless the value was given by the five-argument constructor or by setImgIdUnSelect.
     */
    public int getImgIdUnSelect() {
        return imgIdUnSelect;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setImgIdUnSelect(int imgIdUnSelect) {
        this.imgIdUnSelect = imgIdUnSelect;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }
}
