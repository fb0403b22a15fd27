/*
 * A plain holder that fastjson fills through the annotated accessors. Every field, amounts
 * included, is a String, so coin, give and money must be parsed before any arithmetic, and each
 * stays null when its key is missing.
 */
package com.qualerel.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A coin package on sale: its id, name, the coins it gives (coin, plus the bonus text give) and
 * its price in yuan (money).
 */
public class CoinBean {
    private String id;
    private String name;
    private String coin;
    private String give;
    /**
     * Kept as text exactly as sent, so a price such as 6.00 keeps its two decimals for display.
     */
    private String money;

    @JSONField(name = "id")
    public String getId() {
        return id;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        this.id = id;
    }

    @JSONField(name = "name")
    public String getName() {
        return name;
    }

    @JSONField(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    @JSONField(name = "coin")
    public String getCoin() {
        return coin;
    }

    @JSONField(name = "coin")
    public void setCoin(String coin) {
        this.coin = coin;
    }

    @JSONField(name = "give")
    public String getGive() {
        return give;
    }

    @JSONField(name = "give")
    public void setGive(String give) {
        this.give = give;
    }

    @JSONField(name = "money")
    public String getMoney() {
        return money;
    }

    @JSONField(name = "money")
    public void setMoney(String money) {
        this.money = money;
    }
}
