/*
 * Carries a user record plus one extra string, density, and moves it through an Android Parcel.
 * The superclass writes and reads its own fields first and density follows them. The two
 * directions stay in step only while both constructors and readFromParcel keep that order.
 */
package com.qualerel.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualerel.common.bean.UserBean;

/**
 * 密友用户类
 */
public class CloseFriendBean extends UserBean {

    public static final Parcelable.Creator<CloseFriendBean> CREATOR = new Parcelable.Creator<CloseFriendBean>() {
        @Override
        public CloseFriendBean createFromParcel(Parcel source) {
            return new CloseFriendBean(source);
        }

        @Override
        public CloseFriendBean[] newArray(int size) {
            return new CloseFriendBean[size];
        }
    };
    String density;

    public CloseFriendBean() {
    }

    @Override
    public String getDensity() {
        return density;
    }

    @Override
    public void setDensity(String density) {
        this.density = density;
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // Read after the superclass fields because writeToParcel writes density after them.
        this.density = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.density);
    }

    protected CloseFriendBean(Parcel in) {
        // Lets the superclass consume its fields before density is read; CREATOR builds instances
        // through this constructor.
        super(in);
        this.density = in.readString();
    }
}
