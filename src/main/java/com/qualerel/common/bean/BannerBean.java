/*
 * fastjson fills it from slide_pic and slide_url through the annotated accessors. It can travel in
 * an intent or bundle as a Parcelable, with the two strings kept in a fixed order.
 */
package com.qualerel.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One banner slide: the picture and the page it opens.
 */
public class BannerBean implements Parcelable {
    private String imageUrl;
    private String link;

    public BannerBean() {
    }

    /**
     * Reads in the order writeToParcel writes, image then link. Changing one side without the
     * other swaps or corrupts the fields.
     */
    protected BannerBean(Parcel in) {
        imageUrl = in.readString();
        link = in.readString();
    }

    @JSONField(name = "slide_pic")
    public String getImageUrl() {
        return imageUrl;
    }

    @JSONField(name = "slide_pic")
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @JSONField(name = "slide_url")
    public String getLink() {
        return link;
    }

    @JSONField(name = "slide_url")
    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(link);
    }

    /**
     * Required by Parcelable to rebuild banners, singly or as arrays, from a parcel.
     */
    public static final Creator<BannerBean> CREATOR = new Creator<BannerBean>() {
        @Override
        public BannerBean createFromParcel(Parcel in) {
            return new BannerBean(in);
        }

        @Override
        public BannerBean[] newArray(int size) {
            return new BannerBean[size];
        }
    };
}
