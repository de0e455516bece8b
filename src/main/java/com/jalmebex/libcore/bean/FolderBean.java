/*
 * Records one folder's metadata as strings and is serialisable, so a bean can be passed whole. The
 * no-argument constructor leaves all fields null. The three-argument constructor builds a new
 * folder for the current account: it takes cover, tag and path from the caller and generates the
 * remaining fields from the account name and the current time.
 */
package com.jalmebex.libcore.bean;

import app.util.AppUtils;

import java.io.Serializable;

public class FolderBean implements Serializable {
    /**
     * 文件夹 ID
     */
    private String folder_id;
    /**
     * 文件夹名称
     */
    private String folder_name;
    /**
     * 封面
     */
    private String folder_cover;
    /**
     * 标签
     */
    private String folder_tag;
    /**
     * 该文件夹完整路径
     */
    private String folder_path;
    /**
     * 创建时间
     */
    private String create_time;
    /**
     * 修改时间
     */
    private String modify_time;
    /**
     * 删除时间
     */
    private String delete_time;
    /**
     * 用户ID
     */
    private String user_id;
    /**
     * 备注(0)
     */
    private String other_remarks;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDelete_time() {
        return delete_time;
    }

    public void setDelete_time(String delete_time) {
        this.delete_time = delete_time;
    }

    public String getFolder_cover() {
        return folder_cover;
    }

    public void setFolder_cover(String folder_cover) {
        this.folder_cover = folder_cover;
    }

    public String getFolder_id() {
        return folder_id;
    }

    public void setFolder_id(String folder_id) {
        this.folder_id = folder_id;
    }

    public String getFolder_name() {
        return folder_name;
    }

    public void setFolder_name(String folder_name) {
        this.folder_name = folder_name;
    }

    public String getFolder_path() {
        return folder_path;
    }

    public void setFolder_path(String folder_path) {
        this.folder_path = folder_path;
    }

    public String getFolder_tag() {
        return folder_tag;
    }

    public void setFolder_tag(String folder_tag) {
        this.folder_tag = folder_tag;
    }

    public String getModify_time() {
        return modify_time;
    }

    public void setModify_time(String modify_time) {
        this.modify_time = modify_time;
    }

    public String getOther_remarks() {
        return other_remarks;
    }

    public void setOther_remarks(String other_remarks) {
        this.other_remarks = other_remarks;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public FolderBean() {
    }

    public FolderBean(String folder_cover, String folder_tag, String folder_path) {
        // One millisecond timestamp is reused for the id, the name, create_time and modify_time,
        // so a new folder starts with equal creation and modification times. For example, account
        // "u1" at 12345 gives folder_id and folder_name both "u1_12345". Two folders made for the
        // same account in the same millisecond get equal ids.
        String timestamp = System.currentTimeMillis() + "";
        String phone = AppUtils.getAccountName();

        this.folder_id = phone + "_" + timestamp;
        this.folder_name = phone + "_" + timestamp;
        this.folder_cover = folder_cover;
        this.folder_tag = folder_tag;
        this.folder_path = folder_path;
        this.create_time = timestamp;
        this.modify_time = timestamp;
        // delete_time starts as an empty string here, while FileBean starts its delete_time at
        // "0", so code that reads both kinds of record must handle both forms.
        this.delete_time = "";
        this.user_id = phone;
        this.other_remarks = "0";

    }
}
