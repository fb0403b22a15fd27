/*
 * Holds a user's id, nickname and avatar thumbnail, and can be passed both as a Serializable and
 * as a Parcelable. The Parcel stream is three strings in the order id, user_nickname,
 * avatar_thumb; the writer, the Parcel constructor and readFromParcel all follow that order.
 */
package com.qualerel.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class EncouterBean implements Serializable,Parcelable {


    /**
     * Reads the three strings in the same order as writeToParcel; CREATOR calls this.
     */
    protected EncouterBean(Parcel in) {
        id = in.readString();
        user_nickname = in.readString();
        avatar_thumb = in.readString();
    }

    public static final Creator<EncouterBean> CREATOR = new Creator<EncouterBean>() {
        @Override
        public EncouterBean createFromParcel(Parcel in) {
            return new EncouterBean(in);
        }

        @Override
        public EncouterBean[] newArray(int size) {
            return new EncouterBean[size];
        }
    };

    public String getAvatar_thumb() {
        return avatar_thumb;
    }

    public void setAvatar_thumb(String avatar_thumb) {
        this.avatar_thumb = avatar_thumb;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    String id;

    String user_nickname;

    String avatar_thumb;


    public EncouterBean() {
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reordering these writes without the matching reads would put, for example, the nickname
        // into id.
        dest.writeString(this.id);
        dest.writeString(this.user_nickname);
        dest.writeString(this.avatar_thumb);
    }

    /**
     * Fills an existing instance in place, using the same order as the constructor.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.user_nickname = source.readString();
        this.avatar_thumb = source.readString();
    }


}
