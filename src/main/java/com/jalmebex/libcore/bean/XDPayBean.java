/*
 * Pairs a title with content text; the only constructor takes both, so there is no no-argument way
 * to create one, though either can be replaced later through its setter.
 */
package com.jalmebex.libcore.bean;

public class XDPayBean {

    private String title;
    private String content;

    public XDPayBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
