/*
 * A read-only model of the points screen. It has no setters, so the parser fills its fields
 * directly. The same PointListBean type serves both the withdrawal option list and the exchange
 * option list.
 */
package com.qualerel.main.bean;

import java.util.List;

/**
 * The points screen's data (Gson, field names are the JSON keys): the points balance (votes), the
 * withdrawal rules text (tips), the withdrawal options (integral_list) and the coin exchange
 * options (exchange_list), plus the flexible-employment signing state used by withdrawals.
 */
public class PointInfoBean {
    private String votes;
    private String tips;
    private List<PointListBean> integral_list;
    private List<PointListBean> exchange_list;
    /**
     * Kept as the raw int. isSigning treats only the value 1 as signed, so 0 or any other number
     * means not signed.
     */
    private int is_signing;
    private String wxchat_openid;
    private String signing_agreement_url;
    private String signing_agreement_title;

    public String getVotes() {
        return votes;
    }

    public String getTips() {
        return tips;
    }

    public List<PointListBean> getIntegral_list() {
        return integral_list;
    }

    public List<PointListBean> getExchange_list() {
        return exchange_list;
    }

    /** True once the user has signed the agreement (is_signing 1). */
    public boolean isSigning() {
        return is_signing == 1;
    }

    public String getWxchat_openid() {
        return wxchat_openid;
    }

    public String getSigning_agreement_url() {
        return signing_agreement_url;
    }

    public String getSigning_agreement_title() {
        return signing_agreement_title;
    }
}
