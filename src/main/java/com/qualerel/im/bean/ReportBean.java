/*
 * Holds a single name string and carries it across Android components as a Parcelable.
 */
package com.qualerel.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportBean implements Parcelable {

    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ReportBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name is the only field written, so the Parcel constructor and readFromParcel each
        // read exactly one string. A null name round-trips as null.
        dest.writeString(this.name);
    }

    /**
     * Overwrites the name on an existing instance rather than building a new one.
     */
    public void readFromParcel(Parcel source) {
        this.name = source.readString();
    }

    protected ReportBean(Parcel in) {
        this.name = in.readString();
    }

    public static final Parcelable.Creator<ReportBean> CREATOR = new Parcelable.Creator<ReportBean>() {
        @Override
        public ReportBean createFromParcel(Parcel source) {
            return new ReportBean(source);
        }

        @Override
        public ReportBean[] newArray(int size) {
            return new ReportBean[size];
        }
    };
}
