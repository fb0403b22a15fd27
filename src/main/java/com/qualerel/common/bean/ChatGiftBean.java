/*
 * fastjson maps giftname, gifticon and needcoin onto name, icon and price through the annotated
 * accessors; id and type keep their own names. checked is display state, and its getter is left
 * out when the bean is written as JSON.
 */
package com.qualerel.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A gift that can be sent in a chat: its id, name, icon and price in coins.
 */
public class ChatGiftBean {
    private String id;
    private String name;
    private String icon;
    /**
     * The price stays text as received; a caller doing sums must parse it.
     */
    private String price;
    /**
     * Stays 0 when the key is missing.
     */
    private int type;
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @JSONField(name = "giftname")
    public String getName() {
        return name;
    }

    @JSONField(name = "giftname")
    public void setName(String name) {
        this.name = name;
    }

    @JSONField(name = "gifticon")
    public String getIcon() {
        return icon;
    }

    @JSONField(name = "gifticon")
    public void setIcon(String icon) {
        this.icon = icon;
    }

    @JSONField(name = "needcoin")
    public String getPrice() {
        return price;
    }

    @JSONField(name = "needcoin")
    public void setPrice(String price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @JSONField(serialize = false)
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
