package com.jalmebex.libcore.bean;

/**
 * 接口返回的统一外层: code 1 = 成功, 201 = token 失效 (ApiTransformer 跳转登录), msg = 提示, data = 内容.
 */
public class BaseBean<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
