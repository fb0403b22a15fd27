/*
 * Shows a URL the subclass chooses in a WebView with JavaScript on, loading it anew on each
 * loadData.
 */
package com.qualerel.main.views;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qualerel.main.R;

/**
 * A main tab that shows one web page, the one getHtmlUrl gives.
 */
public abstract class BaseWebView extends MainTabViewHolder {
    private WebView webView;

    public BaseWebView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    public abstract String getHtmlUrl();

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_web;
    }

    @Override
    public void init() {
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void loadData() {
        webView.loadUrl(getHtmlUrl());
    }

    @Override
    public void onDestroy() {
        // After destroy the WebView must not be used, so loadData must not follow onDestroy.
        webView.destroy();
    }
}
