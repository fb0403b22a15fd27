/*
 * Data holder for one speed-match candidate, filled by fastjson through the annotated accessors.
 * Each getter and setter pair names the same JSON key, so renaming one side alone would split
 * reading from writing.
 */
package com.qualerel.one.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One user a speed match offers: who to call and whether that user answers as the anchor
 * (isanchors 1: this user calls the anchor; 0: this user invites the peer as anchor).
 */
public class MatchAnchorBean {
    private String id;
    private String avatar;
    private String userNiceName;
    private int levelAnchor;
    private boolean anchors;

    @JSONField(name = "id")
    public String getId() {
        return id;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        this.id = id;
    }

    @JSONField(name = "avatar")
    public String getAvatar() {
        return avatar;
    }

    @JSONField(name = "avatar")
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * The key user_nicename differs from the Java name, so the annotation is what binds it.
     */
    @JSONField(name = "user_nicename")
    public String getUserNiceName() {
        return userNiceName;
    }

    @JSONField(name = "user_nicename")
    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    @JSONField(name = "level_anchor")
    public int getLevelAnchor() {
        return levelAnchor;
    }

    @JSONField(name = "level_anchor")
    public void setLevelAnchor(int levelAnchor) {
        this.levelAnchor = levelAnchor;
    }

    /**
     * Bound to a boolean field; the annotation keeps the key isanchors, although the accessor's
     * name drops the prefix.
     */
    @JSONField(name = "isanchors")
    public boolean isAnchors() {
        return anchors;
    }

    @JSONField(name = "isanchors")
    public void setAnchors(boolean anchors) {
        this.anchors = anchors;
    }
}
