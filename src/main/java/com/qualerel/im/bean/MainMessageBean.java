/*
 * Bundles three lists (slide entries, notice entries and user entries) into one Parcelable so they
 * can be passed together between Android components. Writing and both reading paths keep the order
 * slide, notice, list. Slide and list go through their element types' CREATOR, while notice goes
 * through the generic list methods, which store a type tag with each element.
 */
package com.qualerel.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualerel.common.bean.BannerBean;

import java.util.ArrayList;
import java.util.List;

import com.qualerel.im.bean.NoticeBean;

public class MainMessageBean implements Parcelable {

    List<BannerBean> slide;
    List<NoticeBean> notice;
    List<ImUserBean> list;

    public List<ImUserBean> getList() {
        return list;
    }

    public List<NoticeBean> getNotice() {
        return notice;
    }

    public List<BannerBean> getSlide() {
        return slide;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel source) {
        // Mirrors the Parcel constructor so an existing instance can be refilled from the same
        // layout.
        slide = source.createTypedArrayList(BannerBean.CREATOR);
        notice = new ArrayList<>();
        source.readList(notice, NoticeBean.class.getClassLoader());
        list = source.createTypedArrayList(ImUserBean.CREATOR);
    }

    public MainMessageBean() {
    }

    public void setList(List<ImUserBean> list) {
        this.list = list;
    }

    public void setNotice(List<NoticeBean> notice) {
        this.notice = notice;
    }

    public void setSlide(List<BannerBean> slide) {
        this.slide = slide;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.slide);
        // This is an untyped write, so each notice carries its own type tag, and reading it back
        // needs a class loader rather than a CREATOR.
        dest.writeList(this.notice);
        dest.writeTypedList(this.list);
    }

    protected MainMessageBean(Parcel in) {
        this.slide = in.createTypedArrayList(BannerBean.CREATOR);
        // readList fills the list it is handed instead of returning one, so an empty list is
        // created first.
        this.notice = new ArrayList<>();
        in.readList(this.notice, NoticeBean.class.getClassLoader());
        this.list = in.createTypedArrayList(ImUserBean.CREATOR);
    }

    public static final Parcelable.Creator<MainMessageBean> CREATOR = new Parcelable.Creator<MainMessageBean>() {
        @Override
        public MainMessageBean createFromParcel(Parcel source) {
            return new MainMessageBean(source);
        }

        @Override
        public MainMessageBean[] newArray(int size) {
            return new MainMessageBean[size];
        }
    };
}
