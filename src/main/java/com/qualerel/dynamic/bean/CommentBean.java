/*
 * Holds one comment as parsed from the backend, with plain getters and setters and no logic. A
 * text comment fills content, a voice comment fills voice and length, and type tells the two
 * apart: the comment screen sends 0 for text and 1 for voice.
 */
package com.qualerel.dynamic.bean;

import com.qualerel.common.bean.UserBean;

/**
 * One comment on a post, as the backend sends it: text or a voice clip (voice, length in
 * seconds), when, and who wrote it (userinfo).
 */
public class CommentBean {
    /**
     * Sent as the reply id when a new comment answers this one.
     */
    private String id;
    private String uid;
    private String content;
    private String voice;
    /**
     * Seconds of the voice clip; text comments are sent with 0.
     */
    private int length;
    private int type;
    private String datetime;
    /**
     * The author, nested as a UserBean.
     */
    private UserBean userinfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public UserBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserBean userinfo) {
        this.userinfo = userinfo;
    }
}
