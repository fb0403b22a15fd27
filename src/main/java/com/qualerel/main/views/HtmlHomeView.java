/*
 * Supplies AppUrls.homeHtmlUrl as the page address through its single override of BaseWebView,
 * getHtmlUrl.
 */
package com.qualerel.main.views;

import android.content.Context;
import android.view.ViewGroup;

import config.AppUrls;

public class HtmlHomeView extends BaseWebView {
    public HtmlHomeView(Context context, ViewGroup pageContainer) {
        super(context, pageContainer);
    }

    @Override
    public String getHtmlUrl() {
        return AppUrls.homeHtmlUrl;
    }

}
