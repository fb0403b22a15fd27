/*
 * Describes one entry of a list: a display name, a drawable icon and an int type, set through the
 * three-argument constructor or the setters. It can be passed through an Android Parcel, where the
 * name, the drawable and the type are written and read in that order.
 */
package com.qualerel.main.bean;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class MainMeListBean implements Parcelable {

    public static final Creator<MainMeListBean> CREATOR = new Creator<MainMeListBean>() {
        @Override
        public MainMeListBean createFromParcel(Parcel in) {
            return new MainMeListBean(in);
        }

        @Override
        public MainMeListBean[] newArray(int size) {
            return new MainMeListBean[size];
        }
    };
    String name;// 内容
    Drawable drawable;// 图片
    int type;// 类型

    public MainMeListBean() {
    }

    /**
     * Stores the drawable reference as given, so the same Drawable object is shared with the
     * caller.
     */
    public MainMeListBean(String name, Drawable drawable, int type) {
        this.name = name;
        this.drawable = drawable;
        this.type = type;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void readFromParcel(Parcel in) {
        this.name = in.readString();
        // The drawable goes through the parcel as a Parcelable; a drawable that does not
        // implement Parcelable is written as null and comes back as null.
        this.drawable = (Drawable) in.readParcelable(Drawable.class.getClassLoader());
        // The type is read last because writeToParcel writes it after the drawable.
        this.type = in.readInt();
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // A drawable that does not implement Parcelable is written as null.
        dest.writeParcelable(this.drawable instanceof Parcelable ? (Parcelable) this.drawable : null, flags);
        dest.writeInt(this.type);
    }

    /**
     * CREATOR builds instances through this constructor; it must read in the same order as
     * readFromParcel and writeToParcel.
     */
    protected MainMeListBean(Parcel in) {
        this.name = in.readString();
        this.drawable = (Drawable) in.readParcelable(Drawable.class.getClassLoader());
        this.type = in.readInt();
    }
}
