/*
 * forward passes the url and the addArgs flag. initView sets a client that copies each finished
 * page's title into the title view, then loads the url. When asked, and when a user is signed in,
 * it first adds the user id and token as query parameters.
 */
package com.qualerel.common.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qualerel.common.R;

import app.config.AppConfig;

/**
 * Shows one web page inside the app; the page's own title becomes the screen's title.
 */
public class WebViewActivity extends AbsActivity {

    public static void forward(Context context, String url) {
        // The short form adds the user arguments by default.
        forward(context, url, true);
    }

    public static void forward(Context context, String url, boolean addArgs) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", url)
                .putExtra("addArgs", addArgs));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                setTitleText(view.getTitle());
            }
        });
        String url = getIntent().getStringExtra("url");
        // addArgs hands the signed-in user to the page.
        if (getBoolean("addArgs") && !TextUtils.isEmpty(AppConfig.getInstance().getUid())) {
            // The separator depends on whether a query already exists: a url without '?' gets
            // ?uid=…&token=…, while one with a query gets &uid=…&token=….
            url += (url.contains("?") ? "&" : "?") + "uid=" + AppConfig.getInstance().getUid()
                    + "&token=" + AppConfig.getInstance().getToken();
        }
        webView.loadUrl(url);
    }
}
