/*
 * Plain serializable holder with no logic of its own; num is 0 and txt is null until their setters
 * run.
 */
package com.qualerel.common.bean;

/**
 * One draw button of the lucky wheel: its text and how many draws it buys (num).
 */
public class FrequencyBean implements java.io.Serializable {
    private int num;
    private String txt;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
