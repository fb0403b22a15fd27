/*
 * Called by MessageListFragment from its network and IM callbacks to update the message tab.
 */
package com.qualerel.main.views;

import com.qualerel.common.bean.BannerBean;

import java.util.List;

import app.bean.SystemMessageBean;

/**
 * The message tab, as its message list page tells it what the server and the IM service said.
 */
public interface MainView {
    /** The newest system notice (the tab shows a dot when it is unseen). */
    void setSystemMessageBean(SystemMessageBean bean);

    /**
     * Receives the banner slides from the same server reply as the peers' profiles.
     */
    void setBannerBeanList(List<BannerBean> bannerBeanList);

    /** Whether the official assistant has unread messages. */
    void setOfficialAssistant(boolean haveNew);
}
