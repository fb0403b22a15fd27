package com.qualerel.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The config the backend answers to Home.getConfig.
 */
public class ConfigBean {
    private String imTip;
    private String coinName;

    @JSONField(name = "im_tip")
    public String getImTip() {
        return imTip;
    }

    @JSONField(name = "im_tip")
    public void setImTip(String imTip) {
        this.imTip = imTip;
    }

    @JSONField(name = "coin_name")
    public String getCoinName() {
        return coinName;
    }

    @JSONField(name = "coin_name")
    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }
}
