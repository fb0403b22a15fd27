/*
 * Serializable holder for a notice line's title and the url it opens.
 */
package com.qualerel.im.bean;

import java.io.Serializable;

/**
 * One notice line of the message home (text and the page it opens).
 */
public class NoticeBean implements Serializable {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
