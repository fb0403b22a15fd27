/*
 * Carries one points option for a list: a coin amount, an integer points count, a service charge,
 * an arrival amount and two VIP flags. The flags combine in isShowVip. The bean moves between
 * Android components as a Parcelable, where the parcel constructor and readFromParcel both read
 * fields in exactly the order writeToParcel writes them. It is also Serializable.
 */
package com.qualerel.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualerel.main.R;

import app.media.util.ResourceUtil;

import java.io.Serializable;

public class PointListBean implements Serializable, Parcelable {

    String coin;
    int integral;//    积分
    String serviceCharge;// 平台手续费
    String daozhang;// 到账金额

    int is_vip;
    int uid_is_vip;

    public PointListBean() {
    }

    public String getCoin() {
        return coin;
    }

    /**
     * isDivide only decides whether a "¥" prefix is added; with a null coin the result is "null"
     * or "¥null".
     */
    public String getCoinText(boolean isDivide) {
        return isDivide ? "¥" + getCoin() : getCoin();
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getDaozhang() {
        return daozhang;
    }

    public void setDaozhang(String daozhang) {
        this.daozhang = daozhang;
    }

    /**
     * The stored int is widened to double on return, so 50 comes back as 50.0 while
     * getIntegralText still prints 50.
     */
    public double getIntegral() {
        return integral;
    }

    /**
     * The points count is followed by the localized points suffix from resources, so 50 reads as
     * 50 plus that string.
     */
    public String getIntegralText() {
        return integral + ResourceUtil.getString(R.string.points);
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    /**
     * This is true unless the entry is VIP-only and uid_is_vip is not 1. For example, is_vip=1
     * with uid_is_vip=0 gives false, while is_vip=0 gives true whatever uid_is_vip holds.
     */
    public boolean isShowVip() {
        return !isVip() || getUid_is_vip() == 1;
    }

    public int getUid_is_vip() {
        return uid_is_vip;
    }

    public void setUid_is_vip(int uid_is_vip) {
        this.uid_is_vip = uid_is_vip;
    }

    public boolean isVip() {
        return getIs_vip() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This refills an existing instance using the same field order as writeToParcel; changing one
     * order without the other misaligns every later field.
     */
    public void readFromParcel(Parcel source) {
        this.coin = source.readString();
        this.integral = source.readInt();
        this.serviceCharge = source.readString();
        this.daozhang = source.readString();
        this.is_vip = source.readInt();
        this.uid_is_vip = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.coin);
        dest.writeInt(this.integral);
        dest.writeString(this.serviceCharge);
        dest.writeString(this.daozhang);
        dest.writeInt(this.is_vip);
        dest.writeInt(this.uid_is_vip);
    }

    public static final Creator<PointListBean> CREATOR = new Creator<PointListBean>() {
        @Override
        public PointListBean createFromParcel(Parcel in) {
            return new PointListBean(in);
        }

        @Override
        public PointListBean[] newArray(int size) {
            return new PointListBean[size];
        }
    };

    /**
     * CREATOR uses this constructor. Its read order must match writeToParcel: coin, integral,
     * serviceCharge, daozhang, is_vip, uid_is_vip.
     */
    protected PointListBean(Parcel in) {
        this.coin = in.readString();
        this.integral = in.readInt();
        this.serviceCharge = in.readString();
        this.daozhang = in.readString();
        this.is_vip = in.readInt();
        this.uid_is_vip = in.readInt();
    }
}
