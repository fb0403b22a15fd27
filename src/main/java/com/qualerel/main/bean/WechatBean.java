/*
 * Carries an openid and username pair between Android components as a Parcelable. Both the Parcel
 * constructor used by CREATOR and readFromParcel read openid before username, the same order
 * writeToParcel writes them. It has no JSON annotations.
 */
package com.qualerel.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WechatBean implements Parcelable {
    String openid;
    String username;

    public WechatBean() {
    }

    public String getOpenid() {
        return openid;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This refills an existing instance in place. It has to read openid then username, or the two
     * strings swap.
     */
    public void readFromParcel(Parcel source) {
        this.openid = source.readString();
        this.username = source.readString();
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.openid);
        dest.writeString(this.username);
    }

    /**
     * CREATOR calls this with the Parcel; an empty string or null written for either field comes
     * back as written.
     */
    protected WechatBean(Parcel in) {
        this.openid = in.readString();
        this.username = in.readString();
    }

    public static final Creator<WechatBean> CREATOR = new Creator<WechatBean>() {
        @Override
        public WechatBean createFromParcel(Parcel source) {
            return new WechatBean(source);
        }

        @Override
        public WechatBean[] newArray(int size) {
            return new WechatBean[size];
        }
    };
}
