/*
 * One section of the help page. It is parcelable, so the section and its articles can travel
 * together in an Intent or Bundle.
 */
package com.qualerel.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One section of the help page: its title and its articles (list).
 */
public class HelpBean implements Parcelable {
    private String title;
    private List<HelpsBean> list;

    public HelpBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<HelpsBean> getList() {
        return list;
    }

    public void setList(List<HelpsBean> list) {
        this.list = list;
    }

    protected HelpBean(Parcel in) {
        title = in.readString();
        // createTypedArrayList rebuilds each article with HelpsBean.CREATOR. It pairs with
        // writeTypedList below, and the two must stay in step, with the title first.
        list = in.createTypedArrayList(HelpsBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // A null list is written as a null marker and comes back as null.
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HelpBean> CREATOR = new Creator<HelpBean>() {
        @Override
        public HelpBean createFromParcel(Parcel in) {
            return new HelpBean(in);
        }

        @Override
        public HelpBean[] newArray(int size) {
            return new HelpBean[size];
        }
    };
}
