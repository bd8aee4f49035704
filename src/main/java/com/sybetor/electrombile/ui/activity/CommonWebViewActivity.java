/*
 * Shows a web page or bundled HTML asset in Html5WebView under a title bar; a text view replaces
 * the web view when there is no URL to load. The launch type picks the content: type 0 uses the
 * passed URL and title, types 1 and 2 use fixed asset pages and titles, and any other type hides
 * the title bar. On destroy, the web view is blanked, detached from its parent and destroyed.
 */
package com.sybetor.electrombile.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.ui.base.BaseTitleBarActivity;
import com.sybetor.electrombile.widget.Html5WebView;
import com.sybetor.library.launcher.ActivityLauncher;
import com.sybetor.library.text.StringUtils;

public class CommonWebViewActivity extends BaseTitleBarActivity implements Html5WebView.LoadErrorListener {


    @Override
    public int getLayoutId() {
        return R.layout.activity_common_webview;
    }

    @BindView(R.id.mWebView)
    Html5WebView mWebView;
    @BindView(R.id.mEmptyView)
    TextView mEmptyView;

    @Override
    public void initView() {
        super.initView();
        // Registered before loading, so errors from the first load already reach this activity.
        mWebView.setOnLoadErrorListener(this);
        loadContent();
    }

    @Override
    @Nullable
    protected BaseContract.BaseView createPresenter() {
        return null;
    }

    public static void startWithType(@NonNull Activity context, int type) {
        ActivityLauncher.create().from(context).putExtra(EXTRA_INT_TYPE, type).target(CommonWebViewActivity.class).start();
    }

    public static void startWithUrl(@NonNull Activity context, @Nullable String url, @Nullable String title) {
        ActivityLauncher.create().from(context).putExtra(EXTRA_STRING_URL, url).putExtra(EXTRA_STRING_TITLE, title).target(CommonWebViewActivity.class).start();
    }

    private void loadContent() {
        final Intent intent = getIntent();
        // A missing type extra means TYPE_DEFAULT, so startWithUrl, which sets no type, lands
        // there.
        final int type = intent.getIntExtra(EXTRA_INT_TYPE, TYPE_DEFAULT);
        String url = intent.getStringExtra(EXTRA_STRING_URL);
        String title = intent.getStringExtra(EXTRA_STRING_TITLE);
        switch (type) {
            case TYPE_DEFAULT:
                // With no title passed, a fixed welcome title is used, and the URL stays as
                // passed.
                if (TextUtils.isEmpty(title)) {
                    title = "欢迎访问";
                }
                break;
            // Fixed pages ignore any URL or title extras; e.g. startWithType(this, 1) loads the
            // service-agreement asset.
            case TYPE_AGREEMENT:
                title = "软件许可及服务协议";
                url = "file:///android_asset/web/service_agreement.html";
                break;
            case TYPE_INSURANCE:
                title = "保障免责申明";
                url = "file:///android_asset/web/insurance_declaratio.html";
                break;
            // Unknown types hide the title bar but still load the URL extra if one was given.
            default:
                titleBar.setVisibility(View.GONE);
                break;
        }

        titleBar.setTitle(title);
        // A null or empty URL shows the empty view instead of loading.
        if (StringUtils.isEmpty(url)) {
            showEmptyState();
        } else {
            mWebView.loadUrl(url);
        }
    }


    @Override
    public void showEmptyState() {
        mEmptyView.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The page is blanked and its history cleared first, then the view is detached before
            // destroy; the cast requires the parent to be a ViewGroup.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    private static final int TYPE_DEFAULT = 0;      //默认类型：使用传入的地址和标题
    private static final int TYPE_AGREEMENT = 1;    //软件许可及服务协议
    private static final int TYPE_INSURANCE = 2;    //保障免责申明

    public static final String EXTRA_INT_TYPE = "type";
    public static final String EXTRA_STRING_URL = "url";
    public static final String EXTRA_STRING_TITLE = "title";
}
