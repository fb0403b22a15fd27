/*
 * Bundles a list of help articles with one config object and carries both through an Android
 * Parcel. The article list goes first as a typed list rebuilt through HelpBean.CREATOR, then the
 * config as a nested Parcelable, and both readers must keep that order.
 */
package com.qualerel.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HelpInfoBean implements Parcelable {

    public static final Parcelable.Creator<HelpInfoBean> CREATOR = new Parcelable.Creator<HelpInfoBean>() {
        @Override
        public HelpInfoBean createFromParcel(Parcel source) {
            return new HelpInfoBean(source);
        }

        @Override
        public HelpInfoBean[] newArray(int size) {
            return new HelpInfoBean[size];
        }
    };
    List<HelpBean> article;
    ConfBean conf;

    public List<HelpBean> getArticle() {
        return article;
    }

    public void setArticle(List<HelpBean> article) {
        this.article = article;
    }

    public ConfBean getConf() {
        return conf;
    }

    public void setConf(ConfBean conf) {
        this.conf = conf;
    }

    public void readFromParcel(Parcel in) {
        this.article = in.createTypedArrayList(HelpBean.CREATOR);
        this.conf = in.readParcelable(ConfBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.article);
        dest.writeParcelable(this.conf, flags);
    }

    public HelpInfoBean() {
    }

    protected HelpInfoBean(Parcel in) {
        // CREATOR builds instances through this constructor; it repeats readFromParcel, so a
        // change in field order must be made here, there and in writeToParcel.
        this.article = in.createTypedArrayList(HelpBean.CREATOR);
        this.conf = in.readParcelable(ConfBean.class.getClassLoader());
    }
}
