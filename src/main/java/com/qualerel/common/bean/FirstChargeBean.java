/*
 * Carries the first top-up offer and builds two styled texts from it for display; each getter
 * makes a new builder from the fields as they are at that call, so later setter calls do not
 * change text already returned.
 */
package com.qualerel.common.bean;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;

/**
 * The first top-up offer: coins given, the price to pay (moneytext), the price before the
 * discount and the discount note.
 */
public class FirstChargeBean implements java.io.Serializable {
    private String coin;
    private String money;
    private String moneytext;
    private String original_price;
    private String discount;

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoneytext() {
        return moneytext;
    }

    public void setMoneytext(String moneytext) {
        this.moneytext = moneytext;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * The coin count, large, followed by the word 钻石 at normal size: "600钻石".
     */
    public CharSequence getCoinBuilder() {
        // A missing coin count shows as 0 rather than the text null, giving 0钻石.
        SpannableStringBuilder builder = new SpannableStringBuilder(coin == null ? "0" : coin);
        // The span is laid over the number alone before the unit is appended, and with
        // SPAN_EXCLUSIVE_EXCLUSIVE text added at the end stays outside it, so for 600 only the
        // three digits are drawn 1.6 times larger.
        builder.setSpan(new RelativeSizeSpan(1.6f), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("钻石");
        return builder;
    }

    /**
     * The price before the discount, struck through: "原价¥30".
     */
    public CharSequence getOriginalPriceBuilder() {
        // A missing price leaves just 原价¥, still struck through.
        SpannableStringBuilder builder = new SpannableStringBuilder("原价¥" + (original_price == null ? "" : original_price));
        builder.setSpan(new StrikethroughSpan(), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
