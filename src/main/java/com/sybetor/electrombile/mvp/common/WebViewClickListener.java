/*
 * Turns a view click into a page load through CommonWebViewActivity.loadUrl. The WebView and URL
 * are fixed when the listener is created, and each click passes them along with the clicked view.
 */
package com.sybetor.electrombile.mvp.common;

import android.view.View;
import android.webkit.WebView;

final class WebViewClickListener implements View.OnClickListener {

    private final CommonWebViewActivity activity;
    private final WebView                webView;
    /**
     * Captured once at creation, so every click on this listener loads this same URL.
     */
    private final String                 url;

    private WebViewClickListener(CommonWebViewActivity activity, WebView webView, String url) {
        this.activity = activity;
        this.webView = webView;
        this.url = url;
    }

    public static View.OnClickListener create(CommonWebViewActivity activity, WebView webView, String url) {
        return new WebViewClickListener(activity, webView, url);
    }

    @Override
    public void onClick(View view) {
        activity.loadUrl(webView, url, view);
    }
}
