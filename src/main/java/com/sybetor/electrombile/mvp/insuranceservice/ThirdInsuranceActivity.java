/*
 * Hosts a third-party insurance web page and supplies images to the page's file inputs. The start
 * methods put the URL, HTTP method and parameters into the intent. loadWebContent reads them back
 * and loads the page by GET, with a query string, or by POST, with a form body. When the page asks
 * for a file, the callback is stored and a gallery picker is opened with request code 14.
 * onActivityResult then passes the first chosen file's URI, or null, back to that stored callback.
 */
package com.sybetor.electrombile.mvp.insuranceservice;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.luck.picture.lib.entity.LocalMedia;

import com.sybetor.electrombile.mvp.common.CommonWebViewActivity;
import com.sybetor.electrombile.media.ImageLoader;
import com.sybetor.electrombile.widget.Html5WebView;
import com.sybetor.library.router.Router;
import com.sybetor.library.utils.CommonUtils;
import com.sybetor.library.utils.StringUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述 第三方保险H5页面
 */
public class ThirdInsuranceActivity extends CommonWebViewActivity
        implements Html5WebView.FileChooserListener, Html5WebView.PageLoadListener {

    /**
     * The page's pending file request; it is set by onShowFileChooser and answered in
     * onActivityResult.
     */
    private Html5WebView.FileChooserCallback fileCallback;

    /**
     * Listeners are attached before any load starts, so the first page's events reach this
     * activity.
     */
    @Override
    protected void loadWebContent(final Html5WebView webView, final String url) {
        webView.setPageLoadListener((Html5WebView.PageLoadListener) this)
                .setChromeClientListener((Html5WebView.ChromeClientListener) this)
                .setFileChooserListener((Html5WebView.FileChooserListener) this);
        final Intent intent = getIntent();
        final String method = intent.getStringExtra("EXTRA_KEY_HTTP_METHOD");
        final HashMap<String, String> params = (HashMap<String, String>) intent.getSerializableExtra("EXTRA_KEY_PARAMS");
        // With no URL, nothing is loaded; the page is reported as finished so the progress bar
        // still completes.
        if (StringUtils.isEmpty(url)) {
            onPageFinished((WebView) webView, url);
        } else if (CommonUtils.isNonNull(params)) {
            try {
                final String queryString = buildQueryString(params);
                // Example: for url "page", GET and params {a=1, b=2}, the load is "page?a=1&b=2".
                // With POST and empty params, queryString is null and no request is made. A method
                // other than GET or POST also loads nothing.
                if ("GET".equals(method)) {
                    webView.loadUrl(queryString != null ? url + "?" + queryString : url);
                } else if ("POST".equals(method) && queryString != null) {
                    webView.postUrl(url, queryString.getBytes());
                }
            } catch (Exception e) {
                // A failure while encoding, such as a null parameter value making URLEncoder
                // throw, is only logged, and the page is not loaded.
                e.printStackTrace();
            }
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * The page (or an empty url) has finished: the progress bar is completed.
     */
    @Override
    public void onPageFinished(WebView webView, String url) {
        onProgress(webView, 100);
    }

    /**
     * Returns null for an empty map. Otherwise it joins key=value pairs with "&" and UTF-8-encodes
     * only the values: {a="x y"} first builds "a=x+y&", and the trailing "&" is then deleted. The
     * pair order follows the map's iteration order.
     */
    private String buildQueryString(Map<String, String> params) throws UnsupportedEncodingException {
        if (params.size() == 0) return null;
        final StringBuilder sb = new StringBuilder();
        for (String key : params.keySet()) {
            sb.append(String.format("%s=%s&", key, URLEncoder.encode(params.get(key), "UTF-8")));
        }
        sb.deleteCharAt(sb.lastIndexOf("&"));
        return sb.toString();
    }

    @Override
    public void onShowFileChooser(Html5WebView.FileChooserCallback fileCallback) {
        this.fileCallback = fileCallback;
        // Request code 14 must match the check in onActivityResult, or the callback is never
        // answered.
        ImageLoader.openClaimGallery(this, null, 14);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code pass through to the superclass only.
        if (14 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                final List<LocalMedia> media = ImageLoader.getSelectedMedia(data);
                // Only the first selected item is used; a null or empty selection passes null to
                // the callback.
                final Uri[] uris = CommonUtils.isNonNull(media)
                        ? new Uri[]{Uri.fromFile(new File(ImageLoader.getMediaPath(media.get(0))))}
                        : null;
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(uris);
                }
            } else {
                // A cancelled pick still answers the callback with null, so the page's file
                // request is not left waiting.
                if (fileCallback != null) {
                    fileCallback.onReceiveValue((Uri[]) null);
                }
            }
        }
    }


    /**
     * Same as startWithTitle, with a null title.
     */
    public static void start(final Activity activity, final String url, final String httpMethod, final HashMap<String, String> params, final int reqCode) {
        startWithTitle(activity, null, url, httpMethod, params, reqCode);
    }

    /**
     * The content type is always 0, and reqCode is the code under which the caller's
     * onActivityResult receives this activity's result.
     */
    public static void startWithTitle(final Activity activity, final String title, final String url, final String httpMethod, final HashMap<String, String> params, final int reqCode) {
        Router.newInstance()
                .from(activity)
                .putString("EXTRA_KEY_TITLE", title)
                .putInt("EXTRA_KEY_TYPE", 0)
                .putString("EXTRA_KEY_URL", url)
                .putString("EXTRA_KEY_HTTP_METHOD", httpMethod)
                .putSerializable("EXTRA_KEY_PARAMS", params)
                .requestCode(reqCode)
                .to(ThirdInsuranceActivity.class)
                .launch();
    }

}
