package com.qualerel.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One photo of a user's album.
 */
public class PhotoBean implements Parcelable {
    private String id;
    private String thumb;

    public PhotoBean() {
    }

    protected PhotoBean(Parcel in) {
        id = in.readString();
        thumb = in.readString();
    }

    public static final Creator<PhotoBean> CREATOR = new Creator<PhotoBean>() {
        @Override
        public PhotoBean createFromParcel(Parcel in) {
            return new PhotoBean(in);
        }

        @Override
        public PhotoBean[] newArray(int size) {
            return new PhotoBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(thumb);
    }
}
