/*
 * One ranking row that can be sent between screens as a Parcelable. The setters and empty
 * constructor serve a JSON parser, while the Parcel constructor and CREATOR serve Android.
 */
package com.qualerel.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the invite-friends income ranking: the inviter's avatar (icon) and what was earned (detail).
 */
public class ProfitArrBean implements Parcelable {
    private String icon;
    private String detail;

    public ProfitArrBean() {
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Reads icon and then detail, the same order writeToParcel uses; both sides must keep this
     * order.
     */
    protected ProfitArrBean(Parcel in) {
        icon = in.readString();
        detail = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icon);
        dest.writeString(detail);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are held.
        return 0;
    }

    public static final Creator<ProfitArrBean> CREATOR = new Creator<ProfitArrBean>() {
        @Override
        public ProfitArrBean createFromParcel(Parcel in) {
            return new ProfitArrBean(in);
        }

        @Override
        public ProfitArrBean[] newArray(int size) {
            return new ProfitArrBean[size];
        }
    };
}
