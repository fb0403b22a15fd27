/*
 * Pairs a user record with a text count and an integer attribute, and derives flags from them.
 * Attribute 1 reads as add and attribute 2 as count, and isEde holds for a count entry or for one
 * with no user. The object travels as a Parcelable in the order count, attribute, user.
 */
package com.qualerel.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualerel.common.bean.UserBean;

public class PelroRenBean implements Parcelable {

    String count;
    int attribute;
    UserBean data;

    public PelroRenBean(String count, int attribute, UserBean data) {
        setCount(count);
        setAttribute(attribute);
        setData(data);
    }

    public int getAttribute() {
        return attribute;
    }

    /**
     * Returns the same reference as getData, which is null when no user is set.
     */
    public UserBean getBean() {
        return getData() == null ? null : getData();
    }

    public String getCount() {
        return count;
    }

    public UserBean getData() {
        return data;
    }

    public boolean isAdd() {
        return getAttribute() == 1;
    }

    public boolean isCount() {
        return getAttribute() == 2;
    }

    /**
     * For example, attribute 2 with a user gives true, and attribute 1 with a null user also gives
     * true. Attribute 1 with a user gives false.
     */
    public boolean isEde() {
        return isCount() || getBean() == null;
    }

    public void setAttribute(int attribute) {
        this.attribute = attribute;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setData(UserBean data) {
        this.data = data;
    }

    public PelroRenBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.count);
        dest.writeInt(this.attribute);
        // The nested user is written with its class name, so both reading paths pass the UserBean
        // class loader to rebuild it.
        dest.writeParcelable(this.data, flags);
    }

    public void readFromParcel(Parcel source) {
        this.count = source.readString();
        this.attribute = source.readInt();
        this.data = source.readParcelable(UserBean.class.getClassLoader());
    }

    protected PelroRenBean(Parcel in) {
        this.count = in.readString();
        this.attribute = in.readInt();
        this.data = in.readParcelable(UserBean.class.getClassLoader());
    }

    public static final Creator<PelroRenBean> CREATOR = new Creator<PelroRenBean>() {
        @Override
        public PelroRenBean createFromParcel(Parcel source) {
            return new PelroRenBean(source);
        }

        @Override
        public PelroRenBean[] newArray(int size) {
            return new PelroRenBean[size];
        }
    };
}
