/*
 * Holds one won prize and maps its numeric type to a drawable resource of the common module, so a
 * result list can show a picture beside each text.
 */
package com.qualerel.common.bean;

/**
 * One prize won: its type (1 coins, 2 VIP days, 3 a call card, other: a gift) and its text.
 */
public class LotteryResultsBean implements java.io.Serializable {
    private int type;
    private String text;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The picture of the prize type.
     */
    public int getTypeImg() {
        switch (type) {
            case 1:
                return com.qualerel.common.R.mipmap.ic_lottery_coin;
            case 2:
                return com.qualerel.common.R.mipmap.ic_lottery_vip;
            case 3:
                return com.qualerel.common.R.mipmap.ic_lottery_card;
            // Any type other than 1, 2 or 3, including the default 0 of an unset field, falls back
            // to the gift picture.
            default:
                return com.qualerel.common.R.mipmap.ic_lottery_gift;
        }
    }
}
