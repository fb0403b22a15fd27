/*
 * fastjson fills the three fields from im_tip, coin_name and home_html_url through the annotated
 * accessors. Any key missing from the answer leaves its field null, since nothing here supplies
 * defaults.
 */
package com.qualerel.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The config the backend answers to Home.getConfig.
 */
public class ConfigBean {
    private String imTip;
    private String coinName;
    private String homeHtmlUrl;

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

    /** When set, the home tab is this web page. */
    @JSONField(name = "home_html_url")
    public String getHomeHtmlUrl() {
        return homeHtmlUrl;
    }

    @JSONField(name = "home_html_url")
    public void setHomeHtmlUrl(String homeHtmlUrl) {
        this.homeHtmlUrl = homeHtmlUrl;
    }
}
