/*
 * Carries the help page's customer-service settings and can be passed between screens as a
 * Parcelable. The no-argument constructor and the setters serve a JSON parser. The Parcel
 * constructor and writeToParcel serve Android's parcelling, and CREATOR is what the framework
 * calls to rebuild an instance.
 */
package com.qualerel.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Customer-service settings of the help page: the official site URL, the service account ids and the WeChat open id.
 */
public class ConfBean implements Parcelable {
    private String gf_url;
    private String kefu_id;
    private String qiye_id;
    private String wx_opend_id;

    public ConfBean() {
    }

    public String getGf_url() {
        return gf_url;
    }

    public void setGf_url(String gf_url) {
        this.gf_url = gf_url;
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

    public String getWx_opend_id() {
        return wx_opend_id;
    }

    public void setWx_opend_id(String wx_opend_id) {
        this.wx_opend_id = wx_opend_id;
    }

    /**
     * Reads the four strings in the same order that writeToParcel writes them. Changing the order,
     * or adding a field on one side only, mixes up the values.
     */
    protected ConfBean(Parcel in) {
        gf_url = in.readString();
        kefu_id = in.readString();
        qiye_id = in.readString();
        wx_opend_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gf_url);
        dest.writeString(kefu_id);
        dest.writeString(qiye_id);
        dest.writeString(wx_opend_id);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are held.
        return 0;
    }

    public static final Creator<ConfBean> CREATOR = new Creator<ConfBean>() {
        @Override
        public ConfBean createFromParcel(Parcel in) {
            return new ConfBean(in);
        }

        @Override
        public ConfBean[] newArray(int size) {
            return new ConfBean[size];
        }
    };
}
