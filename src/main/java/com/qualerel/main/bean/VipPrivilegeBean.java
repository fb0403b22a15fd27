/*
 * One VIP privilege. fastjson reads it through its annotated accessors, and it passes between
 * screens as a Parcelable.
 */
package com.qualerel.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One VIP privilege shown in the VIP screen's grid: its icon, its name (text1) and its short
 * description (text2).
 */
public class VipPrivilegeBean implements Parcelable {
    private String icon;
    private String text1;
    private String text2;

    public VipPrivilegeBean() {
    }

    /**
     * Reads icon, text1 and text2 in the order that writeToParcel writes them.
     */
    protected VipPrivilegeBean(Parcel in) {
        icon = in.readString();
        text1 = in.readString();
        text2 = in.readString();
    }

    @JSONField(name = "icon")
    public String getIcon() {
        return icon;
    }

    @JSONField(name = "icon")
    public void setIcon(String icon) {
        this.icon = icon;
    }

    @JSONField(name = "text1")
    public String getText1() {
        return text1;
    }

    @JSONField(name = "text1")
    public void setText1(String text1) {
        this.text1 = text1;
    }

    /**
     * The getter and setter are named text2s, so the JSONField annotation is what binds them to
     * the text2 key. Without it, fastjson would derive the property name text2s from the accessor
     * name.
     */
    @JSONField(name = "text2")
    public String getText2s() {
        return text2;
    }

    @JSONField(name = "text2")
    public void setText2s(String text2) {
        this.text2 = text2;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icon);
        dest.writeString(text1);
        dest.writeString(text2);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VipPrivilegeBean> CREATOR = new Creator<VipPrivilegeBean>() {
        @Override
        public VipPrivilegeBean createFromParcel(Parcel in) {
            return new VipPrivilegeBean(in);
        }

        @Override
        public VipPrivilegeBean[] newArray(int size) {
            return new VipPrivilegeBean[size];
        }
    };
}
