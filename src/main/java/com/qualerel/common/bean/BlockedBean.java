/*
 * A plain holder with a getter and setter per field. It is Serializable, so it can go into an
 * intent or bundle as a whole. Every field is a String and stays null until set, so readers must
 * allow for missing lines or contacts.
 */
package com.qualerel.common.bean;

/**
 * Why the account is blocked (four lines of text) and the customer service contacts: WeChat open id, service id and enterprise id.
 */
public class BlockedBean implements java.io.Serializable {
    /**
     * No serialVersionUID is declared, so changing the fields changes the default one, and copies
     * serialized before the change no longer read.
     */
    private String text1;
    private String text2;
    private String text3;
    private String text4;
    private String wx_opend_id;
    private String kefu_id;
    private String qiye_id;

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public String getText3() {
        return text3;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }

    public String getText4() {
        return text4;
    }

    public void setText4(String text4) {
        this.text4 = text4;
    }

    public String getWx_opend_id() {
        return wx_opend_id;
    }

    public void setWx_opend_id(String wx_opend_id) {
        this.wx_opend_id = wx_opend_id;
    }

    public String getKefu_id() {
        return kefu_id;
    }

    public void setKefu_id(String kefu_id) {
        this.kefu_id = kefu_id;
    }

    public String getQiye_id() {
        return qiye_id;
    }

    public void setQiye_id(String qiye_id) {
        this.qiye_id = qiye_id;
    }
}
