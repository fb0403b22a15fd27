/*
 * Carries one chat entry (an integer action, an integer type and a text content) between Android
 * components as a Parcelable. It flattens and restores the three fields in one fixed order.
 */
package com.qualerel.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatInfoBean implements Parcelable {

    private int action;
    private String content;
    private int type;

    public int getAction() {
        return action;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ChatInfoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance from a parcel positioned at data written by writeToParcel,
     * instead of building a new object through CREATOR.
     */
    public void readFromParcel(Parcel source) {
        action = source.readInt();
        type = source.readInt();
        content = source.readString();
    }

    public static final Parcelable.Creator<ChatInfoBean> CREATOR = new Parcelable.Creator<ChatInfoBean>() {
        public ChatInfoBean createFromParcel(Parcel source) {
            return new ChatInfoBean(source);
        }

        public ChatInfoBean[] newArray(int size) {
            return new ChatInfoBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (action, type, content) is the parcel layout. The Parcel constructor and
        // readFromParcel read in the same order, so reordering one without the others would swap
        // action and type.
        dest.writeInt(this.action);
        dest.writeInt(this.type);
        dest.writeString(this.content);
    }

    protected ChatInfoBean(Parcel in) {
        this.action = in.readInt();
        this.type = in.readInt();
        this.content = in.readString();
    }
}
