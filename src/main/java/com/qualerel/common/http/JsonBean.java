/*
 * Plain holder that HttpCallback.convertResponse fills from one reply and hands to the callback;
 * when filled there, info is never null.
 */
package com.qualerel.common.http;

/**
 * The backend's reply: a code (0 is success), a message and the info list.
 */
public class JsonBean {
    private int code;
    private String msg;
    /**
     * Each element is one info item as JSON text.
     */
    private String[] info;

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

    public String[] getInfo() {
        return info;
    }

    public void setInfo(String[] info) {
        this.info = info;
    }
}
