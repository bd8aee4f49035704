/*
 * Generic web page screen. The start methods put either a numeric type or a title and URL into the
 * intent, and initWidget turns these into a title and an address before loadWebContent loads it.
 * Type 0 uses the passed title and URL, types 1 and 2 use fixed titles with bundled asset pages,
 * and other types hide the title bar. Loading callbacks drive the progress bar and the error view
 * with its refresh button. When no title was passed, they also set the title from the page.
 * onDestroy empties and detaches the web view before destroying it.
 */
package com.sybetor.electrombile.mvp.common;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseNoComponentActivity;
import com.sybetor.electrombile.widget.Html5WebView;
import com.sybetor.electrombile.widget.ViewStubUtils;
import com.sybetor.library.router.Router;
import com.sybetor.library.utils.CommonUtils;
import com.sybetor.library.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 描述：通用Html5页面查看器
 * 简述：可以加载普通网址、本地网页或者带有参数的页面
 */
public class CommonWebViewActivity extends BaseNoComponentActivity implements Html5WebView.Html5ProgressListener, Html5WebView.Html5ErrorListener {
    @BindView(R.id.mWebView)
    Html5WebView mWebView;
    @BindView(R.id.vs_empty_view)
    ViewStub mVsEmptyView;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    
    
    private View errorView;
    /**
     * Stays true unless type 0 arrives without a title. onTitle copies the page's own title only
     * when it is false.
     */
    private boolean hasTitle = true;

    /**
     * 根据实际情况调整，可以传递标题，地址；也可以直接传递一个type，自行在该类维护对应的页面
     */
    private static final String EXTRA_KEY_URL = "EXTRA_KEY_URL";
    private static final String EXTRA_KEY_TYPE = "EXTRA_KEY_TYPE";
    private static final String EXTRA_KEY_TITLE = "EXTRA_KEY_TITLE";
    private static final String EXTRA_KEY_PARAMS = "EXTRA_KEY_PARAMS";
    private static final String EXTRA_KEY_HTTP_METHOD = "EXTRA_KEY_HTTP_METHOD";

    public static void start(@NonNull Activity activity, int type) {
        Router.newInstance().from(activity)
                .putInt(EXTRA_KEY_TYPE, type)
                .to(CommonWebViewActivity.class)
                .launch();
    }

    public static void start(@NonNull Activity activity, @StringRes int title, @Nullable String url) {
        start(activity, activity.getString(title), url);
    }

    public static void start(@NonNull Activity activity, @Nullable String title, @Nullable String url) {
        Router.newInstance().from(activity)
                .putString(EXTRA_KEY_TITLE, title)
                .putString(EXTRA_KEY_URL, url)
                .to(CommonWebViewActivity.class)
                .launch();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_common_webview;
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public void initWidget() {

        mWebView.setErrorListener(this).setProgressListener(this);
        Intent intent = getIntent();
        // Intents from the title-and-URL start methods carry no type, so they default to 0.
        int type = intent.getIntExtra(EXTRA_KEY_TYPE, 0);
        String url = intent.getStringExtra(EXTRA_KEY_URL);
        String title = intent.getStringExtra(EXTRA_KEY_TITLE);
        switch (type) {
            //从前往后，逐项维护数据
            case 0:
                // Without a passed title, a fixed placeholder shows until the page reports its own
                // title through onTitle.
                hasTitle = !TextUtils.isEmpty(title);
                title = hasTitle ? title : "欢迎访问";
                break;
            case 1:
                title = "软件许可及服务协议";
                url = "file:///android_asset/web/service_agreement.html";
                break;
            case 2:
                title = "保障免责申明";
                url = "file:///android_asset/web/insurance_declaratio.html";
                break;
            default:
                if (mTitleBar != null) {
                    mTitleBar.setVisibility(View.GONE);
                }
                break;
        }
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
        }
        loadWebContent(mWebView, url);
    }

    /**
     * Loads the page into the view. Subclasses may load it their own way.
     */
    @SuppressWarnings({"unchecked"})
    protected void loadWebContent(Html5WebView webView, String url) {
        Intent intent = getIntent();
        String method = intent.getStringExtra(EXTRA_KEY_HTTP_METHOD);
        // Params are optional. When the intent has none, the URL is loaded as it is in the last
        // branch.
        HashMap<String, String> params = (HashMap<String, String>) intent.getSerializableExtra(EXTRA_KEY_PARAMS);
        // An empty URL shows the error view right away and does not try to load.
        if (StringUtils.isEmpty(url)) {
            onPageError(mWebView, url);
        } else {
            if (CommonUtils.isNonNull(params)) {
                try {
                    String query = buildQuery(params);
                    // GET appends the query after a question mark, while POST sends the same query
                    // text as the request body.
                    if ("GET".equals(method)) {
                        mWebView.loadUrl(url + "?" + query);
                    } else if ("POST".equals(method) && query != null) {
                        // The body is the query string's bytes in the platform default charset.
                        byte[] bytes = query.getBytes();
                        mWebView.postUrl(url, bytes);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mWebView.loadUrl(url);
            }
        }
    }


    private String buildQuery(@NonNull Map<String, String> params) throws UnsupportedEncodingException {
        // An empty map yields null rather than an empty string.
        if (params.size() == 0) {
            return null;
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (String key : params.keySet()) {
                // Only values are URL-encoded and keys go in as they are. Each pair ends in '&',
                // and the last one is removed below. For a=1 and b='x y', the result is a=1&b=x+y
                // in the map's iteration order.
                stringBuilder.append(String.format("%s=%s&", key, URLEncoder.encode(params.get(key), "UTF-8")));
            }
            stringBuilder.deleteCharAt(stringBuilder.lastIndexOf("&"));
            return stringBuilder.toString();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The view is blanked, its history is cleared, and it is detached from its parent and
            // then destroyed. Nulling the field makes a second pass skip this block.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }


    @Override
    public void onProgress(WebView webView, int progress) {
        // Reaching 100 hides the bar, and lower values only update its progress.
        if (progress >= 100) {
            mProgressBar.setVisibility(View.GONE);
        } else {
            mProgressBar.setProgress(progress);
        }
    }

    @Override
    public void onPageError(WebView webView, String url) {
        // The first error inflates the stub and wires the refresh button to reload this URL. Later
        // errors just make the already inflated view visible again.
        if (ViewStubUtils.isNotInflated(mVsEmptyView)) {
            errorView = mVsEmptyView.inflate();
            // The button is looked up from the activity after inflation because it lives inside
            // the stub's layout.
            findViewById(R.id.bt_refresh).setOnClickListener(v -> loadUrl(webView, url, v));
        } else if (ViewStubUtils.isInflated(mVsEmptyView)) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTitle(String title) {
        if (!hasTitle && mTitleBar != null) {
            mTitleBar.setTitle(title);
        }
    }

    void loadUrl(WebView webView, String url, View v) {
        webView.loadUrl(url);
        // The error view is hidden right after the reload starts, so a new failure can show it
        // again through onPageError.
        errorView.setVisibility(View.GONE);
    }

}
