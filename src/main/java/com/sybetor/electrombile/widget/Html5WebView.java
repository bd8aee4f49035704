/*
 * A WebView preset for H5 pages that passes page events on to optional listeners. init installs
 * one WebViewClient and one WebChromeClient. They read the listener fields each time an event
 * arrives, so a listener can be set or replaced at any time, and a null field simply drops that
 * event. The setters return this, so calls can be chained.
 */
package com.sybetor.electrombile.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * H5页面WebView：开启JS、DOM存储、自适应屏幕，并把加载进度、标题、出错、加载完成及网页的文件选择回调给监听者
 */
public class Html5WebView extends WebView {

    /**
     * 网页内核(WebChromeClient)事件：加载进度(0~100)与网页标题
     */
    public interface ChromeClientListener {
        void onProgress(WebView webView, int progress);

        void onTitle(String title);
    }

    /**
     * 同{@link ChromeClientListener}
     */
    public interface Html5ProgressListener extends ChromeClientListener {
    }

    /**
     * 主页面加载出错
     */
    public interface Html5ErrorListener {
        void onPageError(WebView webView, String url);
    }

    /**
     * 页面加载完成
     */
    public interface PageLoadListener {
        void onPageFinished(WebView webView, String url);
    }

    /**
     * 网页请求选择文件（input type=file）
     */
    public interface FileChooserListener {
        void onShowFileChooser(FileChooserCallback callback);
    }

    /**
     * 把选择的文件交回网页；取消选择时传null。每次选择只能交回一次
     */
    public interface FileChooserCallback {
        void onReceiveValue(Uri[] uris);
    }

    private ChromeClientListener chromeClientListener;
    private Html5ErrorListener errorListener;
    private PageLoadListener pageLoadListener;
    private FileChooserListener fileChooserListener;

    public Html5WebView(Context context) {
        // Goes through the two-argument constructor, so init runs exactly once.
        this(context, null);
    }

    public Html5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Html5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        // JavaScript and DOM storage let pages run scripts and use localStorage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode fits the page width to the screen. Zoom is turned off,
        // so users cannot pinch-scale the page.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Replaces any earlier client. Every page load, link navigation included, ends up in
        // onPageFinished below.
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links stay inside this view.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Fires for each finished load, including loads that failed, so a listener may see
                // an error and a finish for the same URL.
                super.onPageFinished(view, url);
                if (pageLoadListener != null) {
                    pageLoadListener.onPageFinished(view, url);
                }
            }

            // Called for main-frame errors on every API level (the newer overload forwards here).
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (errorListener != null) {
                    errorListener.onPageError(view, failingUrl);
                }
            }
        });
        // Progress arrives as 0 to 100, several times per load; titles arrive when the page sets
        // them.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (chromeClientListener != null) {
                    chromeClientListener.onProgress(view, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (chromeClientListener != null) {
                    chromeClientListener.onTitle(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                // Returning false tells WebView that no chooser will be shown, so the page's file
                // input is cancelled.
                if (fileChooserListener == null) {
                    return false;
                }
                // Returning true commits to answering: the listener must pass the chosen Uris, or
                // null on cancel, to the callback exactly once, or the page cannot open another
                // chooser.
                fileChooserListener.onShowFileChooser(filePathCallback::onReceiveValue);
                return true;
            }
        });
    }

    /**
     * Html5ProgressListener and ChromeClientListener share one field, so whichever setter runs
     * last wins.
     */
    public Html5WebView setProgressListener(Html5ProgressListener listener) {
        this.chromeClientListener = listener;
        return this;
    }

    public Html5WebView setChromeClientListener(ChromeClientListener listener) {
        this.chromeClientListener = listener;
        return this;
    }

    public Html5WebView setErrorListener(Html5ErrorListener listener) {
        this.errorListener = listener;
        return this;
    }

    public Html5WebView setPageLoadListener(PageLoadListener listener) {
        this.pageLoadListener = listener;
        return this;
    }

    public Html5WebView setFileChooserListener(FileChooserListener listener) {
        this.fileChooserListener = listener;
        return this;
    }
}
