/*
 * Records one stored file's metadata as strings and is serialisable, so a bean can be passed whole
 * between components. The no-argument constructor leaves every field null for the setters to fill.
 * The two constructors that take arguments build a fresh record for the current account, stamp the
 * creation time and derive file_id from the account name and that time. They differ in how
 * file_folder_path is set and in whether file_cover is filled. getFile_size is the only accessor
 * that alters its value on the way out.
 */
package com.jalmebex.libcore.bean;

import app.util.AppUtils;
import app.util.FileUtil2;

import java.io.Serializable;

public class FileBean implements Serializable {

    /**
     * 文件id
     */
    private String file_id;
    /**
     * 文件名称
     */
    private String file_name;
    /**
     * 文件后缀
     */
    private String file_extension;
    /**
     * 文件大小
     */
    private String file_size;
    /**
     * 文件所在文件夹
     */
    private String file_folder_path;

    /**
     * 文件夹id
     */
    private String file_folder_id;
    /**
     * 存储在服务器的路径
     */
    private String service_path;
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
     * 文件类型
     */
    private String file_type;
    /**
     * 用户ID
     */
    private String user_id;
    /**
     * 备注
     */
    private String other_remarks;

    /**
     * Neither constructor sets file_time, so it is filled only through setFile_time.
     */
    private String file_time;

    public String getFile_time() {
        return file_time;
    }

    public void setFile_time(String file_time) {
        this.file_time = file_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getFile_cover() {
        return file_cover;
    }

    public void setFile_cover(String file_cover) {
        this.file_cover = file_cover;
    }

    /**
     * file_cover is set only by the eight-argument constructor and by setFile_cover; the
     * seven-argument constructor leaves it null.
     */
    private String file_cover;

    public String getDelete_time() {
        return delete_time;
    }

    public void setDelete_time(String delete_time) {
        this.delete_time = delete_time;
    }

    public String getFile_extension() {
        return file_extension;
    }

    public void setFile_extension(String file_extension) {
        this.file_extension = file_extension;
    }

    public String getFile_folder_id() {
        return file_folder_id;
    }

    public void setFile_folder_id(String file_folder_id) {
        this.file_folder_id = file_folder_id;
    }

    public String getFile_folder_path() {
        return file_folder_path;
    }

    public void setFile_folder_path(String file_folder_path) {
        this.file_folder_path = file_folder_path;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_size() {
        // A size that AppUtils.isEmpty2 reports as empty reads as "0", so a display or parse step
        // gets a number-like string. A non-empty value is returned unchanged, e.g. "2048" stays
        // "2048".
        if (AppUtils.isEmpty2(file_size)) {
            return "0";
        }
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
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

    public String getService_path() {
        return service_path;
    }

    public void setService_path(String service_path) {
        this.service_path = service_path;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }


    public FileBean() {
    }


    public FileBean(String fun_folder_id, String filePath, String file_type, String file_name, String file_extension,
                    String file_size, String other_remarks, String cover) {
        // The account name from AppUtils.getAccountName becomes both user_id and the prefix of
        // file_id.
        String phone = AppUtils.getAccountName();
        // One millisecond timestamp feeds both create_time and file_id, so the two stay
        // consistent. For example, account "u1" at 12345 gives file_id "u1_12345" and create_time
        // "12345". Two beans made for the same account in the same millisecond get the same
        // file_id.
        String timestamp = System.currentTimeMillis() + "";

        this.file_name = file_name;
        this.file_extension = file_extension;
        this.file_size = file_size;
        // The given path goes through FileUtil2.createFilePath before it is stored; the
        // seven-argument constructor instead stores filePath as given.
        this.file_folder_path = FileUtil2.createFilePath(filePath);
        this.file_folder_id = fun_folder_id;
        // service_path starts as "" and modify_time and delete_time start as "0", rather than
        // null, so readers of a new record get non-null strings.
        this.service_path = "";
        this.create_time = timestamp;
        this.modify_time = "0";
        this.delete_time = "0";
        this.file_type = file_type;
        this.user_id = phone;
        this.other_remarks = other_remarks;
        this.file_id = phone + "_" + timestamp;
        this.file_cover = cover;

    }


    /**
     * Works like the eight-argument constructor, except that filePath is stored unchanged as
     * file_folder_path and file_cover stays null.
     */
    public FileBean(String fun_folder_id, String filePath, String file_type, String file_name, String file_extension,
                    String file_size, String other_remarks) {
        String phone = AppUtils.getAccountName();
        String timestamp = System.currentTimeMillis() + "";

        this.file_name = file_name;
        this.file_extension = file_extension;
        this.file_size = file_size;
        this.file_folder_path = filePath;
        this.file_folder_id = fun_folder_id;
        this.service_path = "";
        this.create_time = timestamp;
        this.modify_time = "0";
        this.delete_time = "0";
        this.file_type = file_type;
        this.user_id = phone;
        this.other_remarks = other_remarks;
        this.file_id = phone + "_" + timestamp;

    }

}
