/*
 * An int range from min to max, parcelable so that a fee setting's limits can travel with an
 * Intent.
 */
package com.qualerel.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The allowed range of a fee setting: min to max.
 */
public class Rangebean implements Parcelable {
    /**
     * Nothing here checks that min is at most max. Both default to 0, so an unset range is 0 to 0.
     */
    private int min;
    private int max;

    public Rangebean() {
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    /**
     * The ints are read back in write order: min first, then max.
     */
    protected Rangebean(Parcel in) {
        min = in.readInt();
        max = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(min);
        dest.writeInt(max);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Rangebean> CREATOR = new Creator<Rangebean>() {
        @Override
        public Rangebean createFromParcel(Parcel in) {
            return new Rangebean(in);
        }

        @Override
        public Rangebean[] newArray(int size) {
            return new Rangebean[size];
        }
    };
}
