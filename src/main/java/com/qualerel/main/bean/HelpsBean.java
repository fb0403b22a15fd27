/*
 * One help article as a Parcelable. The no-argument constructor and setters serve a JSON parser,
 * and the Parcel constructor serves Android.
 */
package com.qualerel.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One help article: its id (which opens its page) and title (post_title).
 */
public class HelpsBean implements Parcelable {
    private String id;
    private String post_title;

    public HelpsBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPost_title() {
        return post_title;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    /**
     * Reads id and then post_title, the order in which writeToParcel writes them; a null string
     * comes back as null.
     */
    protected HelpsBean(Parcel in) {
        id = in.readString();
        post_title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(post_title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * HelpBean's createTypedArrayList uses this to rebuild each article inside a section.
     */
    public static final Creator<HelpsBean> CREATOR = new Creator<HelpsBean>() {
        @Override
        public HelpsBean createFromParcel(Parcel in) {
            return new HelpsBean(in);
        }

        @Override
        public HelpsBean[] newArray(int size) {
            return new HelpsBean[size];
        }
    };
}
