/*
 * Not Serializable, unlike the neighbouring beans; fastjson fills it through its annotated
 * accessors.
 */
package com.qualerel.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A speed match the server found: the other user, and whether the one who asked takes the anchor's
 * side of the call (1/true) or the audience's.
 */
public class MatchUserBean {
    private boolean anchor;
    private UserBean touser;

    /**
     * Without this name fastjson would derive the key anchor from isAnchor, and the reply's
     * isanchor value would be left false.
     */
    @JSONField(name = "isanchor")
    public boolean isAnchor() {
        return anchor;
    }

    @JSONField(name = "isanchor")
    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    @JSONField(name = "touser")
    public UserBean getTouser() {
        return touser;
    }

    @JSONField(name = "touser")
    public void setTouser(UserBean touser) {
        this.touser = touser;
    }
}
