/*
 * Holds one fee setting (title, allowed range, step interval, current value and text fields) and
 * carries it through an Android Parcel. getMaxNum and getMinNum read the optional range and fall
 * back to fixed bounds when it is absent, and getDescribe turns pipe-separated text into lines.
 * The parcel constructor and readFromParcel read fields in exactly the order writeToParcel writes
 * them: title, range, sumlenth, describe, interval, value, tipvalue.
 */
package com.qualerel.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.StringUtils;

/**
 * 费用设置
 */
public class FeeSettingsBean implements Parcelable {

    public static final Creator<FeeSettingsBean> CREATOR = new Creator<FeeSettingsBean>() {
        @Override
        public FeeSettingsBean createFromParcel(Parcel in) {
            return new FeeSettingsBean(in);
        }

        @Override
        public FeeSettingsBean[] newArray(int size) {
            return new FeeSettingsBean[size];
        }
    };
    int interval;
    int value;
    String title;
    Rangebean range;
    String sumlenth;
    String describe;
    String tipvalue;


    public String getDescribe() {
        // Null or empty text gives an empty string; otherwise each pipe becomes a line break, so
        // "a|b" comes back as "a" and "b" on two lines.
        if (StringUtils.isEmpty(describe)) {
            return "";
        }
        return describe.replace("|", "\n");
    }


    public int getInterval() {
        return interval;
    }

    public int getMaxNum() {
        // Without a range the upper bound defaults to 1000; with one, its max is used unchanged.
        if (getRange() == null) {
            return 1000;
        }
        return getRange().getMax();
    }

    public int getMinNum() {
        // Without a range the lower bound defaults to 0, so a missing range gives the bounds 0 to
        // 1000.
        if (getRange() == null) {
            return 0;
        }
        return getRange().getMin();
    }

    public Rangebean getRange() {
        return range;
    }

    public String getSumlenth() {
        return sumlenth;
    }

    public void setSumlenth(String sumlenth) {
        this.sumlenth = sumlenth;
    }

    public String getTipvalue() {
        return tipvalue;
    }

    public void setTipvalue(String tipvalue) {
        this.tipvalue = tipvalue;
    }

    public String getTitle() {
        return title;
    }

    public int getValue() {
        return value;
    }

    public void readFromParcel(Parcel in) {
        this.title = in.readString();
        // The range is nested as a Parcelable and is rebuilt with its own class loader; a range
        // written as null reads back as null.
        this.range = in.readParcelable(Rangebean.class.getClassLoader());
        this.sumlenth = in.readString();
        this.describe = in.readString();
        this.interval = in.readInt();
        this.value = in.readInt();
        this.tipvalue = in.readString();
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setRange(Rangebean range) {
        this.range = range;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeParcelable(this.range, flags);
        dest.writeString(this.sumlenth);
        dest.writeString(this.describe);
        dest.writeInt(this.interval);
        dest.writeInt(this.value);
        dest.writeString(this.tipvalue);
    }

    public FeeSettingsBean() {
    }

    protected FeeSettingsBean(Parcel in) {
        this.title = in.readString();
        this.range = in.readParcelable(Rangebean.class.getClassLoader());
        this.sumlenth = in.readString();
        this.describe = in.readString();
        this.interval = in.readInt();
        this.value = in.readInt();
        this.tipvalue = in.readString();
    }
}
