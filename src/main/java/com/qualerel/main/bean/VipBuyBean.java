/*
 * Models one purchasable VIP plan bound from JSON by fastjson and passed between Android
 * components as a Parcelable. Raw price strings are normalised to "" when empty, then formatted
 * into styled SpannableStringBuilder text for display. getMoneys builds the current price,
 * getMoneySp adds a bold price plus an action label, and getProvinces builds a saving line over a
 * struck-through original price. The Parcel constructor and readFromParcel read fields in the
 * exact order writeToParcel writes them, including the nested privilege list.
 */
package com.qualerel.main.bean;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.annotation.JSONField;
import com.qualerel.common.CommonAppContext;
import com.qualerel.main.R;

import app.media.util.DensityUtil;

import java.util.List;

public class VipBuyBean implements Parcelable {
    /**
     * 单个vip
     */

    private String id;
    private String name;
    private String coin;
    private String money;
    /**
     * This holds the original price as a string. It appears struck through in getProvinces and
     * with a sized "¥" in getYuanCoinMoney.
     */
    private String yuanCoinMoney;
    private String province;
    private String discount;
    private boolean recommend;
    /**
     * Selection state for display. Its annotated accessors keep it out of fastjson serialization,
     * but it is still written to parcels.
     */
    private boolean checked;
    private List<VipPrivilegeBean> privilegeList;

    public VipBuyBean() {
    }

    @JSONField(name = "coin")
    public String getCoin() {
        return coin;
    }

    public String getDiscount() {
        return discount;
    }

    @JSONField(name = "id")
    public String getId() {
        return id;
    }

    @JSONField(name = "coin_money")
    public String getMoney() {
        // Null and empty both become "", so the span builders never append the text "null".
        return TextUtils.isEmpty(money) ? "" : money;
    }

    public SpannableStringBuilder getMoneySp(boolean isRenewText) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getMoneys());
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("\u2000");
        builder.append(isRenewText ? "立即续费" : "立即开通");
        return builder;
    }

    public SpannableStringBuilder getMoneys() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("¥");
        // The 16sp size span covers only the "¥" at index 0..1. Its end is exclusive, so the price
        // appended next keeps the default size. For example, money "30" yields "¥30" with only "¥"
        // enlarged.
        builder.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(16.0F)), 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(getMoney());
        return builder;
    }

    @JSONField(name = "name")
    public String getName() {
        return name;
    }

    /**
     * This getter has no JSONField annotation, so fastjson binds it under the name derived from
     * the accessor rather than an explicit key.
     */
    public List<VipPrivilegeBean> getPrivilege_list() {
        return privilegeList;
    }

    public String getProvince() {
        return TextUtils.isEmpty(province) ? "" : province;
    }

    public SpannableStringBuilder getProvinces() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The first line shows the saving. The newline starts a second line, whose start offset is
        // recorded in length so the spans below cover only the original price.
        builder.append("已省").append("¥").append(getProvince()).append("\n");
        int length = builder.length();
        builder.append(getYuan_coin_money());
        builder.setSpan(new StrikethroughSpan(), length, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The grey colour is resolved through CommonAppContext.sInstance, so the application
        // context must be set before this is called. For example, province "20" and original "50"
        // render "已省¥20", then "50" struck through in grey.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonAppContext.sInstance, R.color.color_787373)), length, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * This uses the same layout as getMoneys but with the original price: a 16sp "¥" followed by
     * default-size text.
     */
    public SpannableStringBuilder getYuanCoinMoney() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("¥");
        builder.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(16.0F)), 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(getYuan_coin_money());
        return builder;
    }

    public String getYuan_coin_money() {
        return TextUtils.isEmpty(yuanCoinMoney) ? "" : yuanCoinMoney;
    }

    @JSONField(serialize = false)
    public boolean isChecked() {
        return checked;
    }

    public boolean isIs_recommend() {
        return recommend;
    }

    @JSONField(serialize = false)
    public void setChecked(boolean isCheck) {
        this.checked = isCheck;
    }

    @JSONField(name = "coin")
    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        this.id = id;
    }

    public void setIs_recommend(boolean is_recommend) {
        this.recommend = is_recommend;
    }

    @JSONField(name = "coin_money")
    public void setMoney(String money) {
        this.money = money;
    }

    @JSONField(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    public void setPrivilege_list(List<VipPrivilegeBean> privilege_list) {
        this.privilegeList = privilege_list;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setYuan_coin_money(String yuan_coin_money) {
        this.yuanCoinMoney = yuan_coin_money;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans travel as single bytes, where any non-zero byte reads back as true. The privilege
     * list must come last to match writeTypedList in writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.name = source.readString();
        this.coin = source.readString();
        this.money = source.readString();
        this.checked = source.readByte() != 0;
        this.yuanCoinMoney = source.readString();
        this.recommend = source.readByte() != 0;
        this.province = source.readString();
        this.discount = source.readString();
        // The list is rebuilt with VipPrivilegeBean.CREATOR, so each element must be a
        // VipPrivilegeBean written by writeTypedList.
        this.privilegeList = source.createTypedArrayList(VipPrivilegeBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.coin);
        dest.writeString(this.money);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeString(this.yuanCoinMoney);
        dest.writeByte(this.recommend ? (byte) 1 : (byte) 0);
        dest.writeString(this.province);
        dest.writeString(this.discount);
        dest.writeTypedList(this.privilegeList);
    }

    /**
     * CREATOR builds instances here. The read order mirrors writeToParcel field for field, and
     * reordering either side corrupts every later value.
     */
    protected VipBuyBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.coin = in.readString();
        this.money = in.readString();
        this.checked = in.readByte() != 0;
        this.yuanCoinMoney = in.readString();
        this.recommend = in.readByte() != 0;
        this.province = in.readString();
        this.discount = in.readString();
        this.privilegeList = in.createTypedArrayList(VipPrivilegeBean.CREATOR);
    }

    public static final Creator<VipBuyBean> CREATOR = new Creator<VipBuyBean>() {
        @Override
        public VipBuyBean createFromParcel(Parcel source) {
            return new VipBuyBean(source);
        }

        @Override
        public VipBuyBean[] newArray(int size) {
            return new VipBuyBean[size];
        }
    };
}
