/*
 * Shows a web page in a full-screen WebView built in code, taking the URL from the "url" intent
 * extra. Every navigation is intercepted. For http URLs, Alipay's PayTask tries to extract order
 * info. When it finds some, the payment runs on a background thread and the return URL it gives is
 * loaded back on the UI thread. Otherwise the URL is loaded directly. Back steps through page
 * history before closing, and onDestroy tears the WebView down.
 */
package com.sybetor.electrombile.alipay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;

public class H5PayActivity extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url;
        // Reading the extras may throw, so both a failure and a missing bundle close the activity
        // before any view is built.
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle == null) {
                finish();
                return;
            }
            url = bundle.getString("url");
        } catch (Exception e) {
            finish();
            return;
        }
        // An empty url only shows a dialog whose button closes the activity. Setup below still
        // runs and loadUrl receives that same value.
        if (TextUtils.isEmpty(url)) {
            new AlertDialog.Builder(this).setTitle("警告").setMessage("必须配置需要打开的url 站点，请在" +
                    "PayDemoActivity类的h5Pay中配置")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).show();
        }
        // This must come before setContentView, because Android rejects window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout content = new LinearLayout(getApplicationContext());
        LinearLayout.LayoutParams CONTENT = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        content.setOrientation(LinearLayout.VERTICAL);
        setContentView(content, CONTENT);

        webView = new WebView(getApplicationContext());
        webView.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // A weight of 1 makes the WebView take all remaining space in the vertical container.
        params.weight = 1;

        content.addView(webView, params);

        WebSettings webSettings = webView.getSettings();

        // 设置WebView属性，能够执行Javascript脚本
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Raises the minimum font size by 8 over the WebView's default.
        webSettings.setMinimumFontSize(webSettings.getMinimumFontSize() + 8);
        webSettings.setAllowFileAccess(false);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webView.setVerticalScrollbarOverlay(true);

        WebViewClient client = new PayWebViewClient();

        webView.setWebViewClient(client);

        // 加载需要显示的网页
        webView.loadUrl(url);
    }

    private class PayWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // Any https URL also starts with "http". URLs with other schemes reach neither branch
            // and, since true is returned, are never loaded.
            if (url.startsWith("http") || url.startsWith("https")) {
                final PayTask payTask = new PayTask(H5PayActivity.this);
                // 从URL 中截出支付需要的参数
                final String orderInfo = payTask.fetchOrderInfoFromH5PayUrl(url);
                if (!TextUtils.isEmpty(orderInfo)) {
                    // h5Pay blocks until the payment ends, so it runs on a new thread. The WebView
                    // is touched only through runOnUiThread, because WebView calls belong on the
                    // UI thread.
                    new Thread(new Runnable() {
                        public void run() {
                            // 调用h5支付接口，获取支付结果
                            final H5PayResultModel result = payTask.h5Pay(orderInfo, true);
                            // With an empty return URL, nothing further is loaded and the page
                            // stays where it was.
                            if (!TextUtils.isEmpty(result.getReturnUrl())) {
                                // 支付宝后续回跳到商户网页
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        view.loadUrl(result.getReturnUrl());
                                    }
                                });
                            }
                        }
                    }).start();
                } else {
                    // 走非支付宝支付
                    view.loadUrl(url);
                }

            }
            // Returning true for every URL stops the WebView from loading it itself, which is why
            // the branches above call loadUrl explicitly.
            return true;
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // If there is no page history left, back closes the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView's child views are removed before destroy. Any error from destroy is
        // swallowed so that the reference is still cleared.
        if (webView != null) {
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Throwable e) {

            }
            webView = null;
        }

    }
}
