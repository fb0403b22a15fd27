/*
 * Supplies BaseWebView with a fixed page address from AppUrls.HTML_URL; everything else comes from
 * the base class.
 */
package com.qualerel.main.views;

import android.content.Context;
import android.view.ViewGroup;

import config.AppUrls;

public class HtmlUrlView extends BaseWebView {

    public HtmlUrlView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public String getHtmlUrl() {
        return AppUrls.HTML_URL;
    }

}
