// Stand-in for the Alipay SDK PayTask (billing): no payment service is reachable, so every payment answers unpaid (6001, cancelled).
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String STATUS_PAID = "9000";
    private static final String STATUS_CANCELLED = "6001";

    /** Test-only switch to answer paid; nothing in the app can reach it (package-private, off by default). */
    private static volatile boolean paidForTest;

    static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** The order info of an Alipay pay page URL (its query), or "" for any other URL. */
    public String fetchOrderInfoFromH5PayUrl(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String query = uri.getEncodedQuery();
        if (host != null && host.endsWith("alipay.com") && query != null) {
            return query;
        }
        return "";
    }

    /** Answers cancelled with no return page; when paid (tests only) the order's return_url is the return page. */
    public H5PayResultModel h5Pay(String orderInfo, boolean showLoading) {
        if (paidForTest) {
            String returnUrl = Uri.parse("?" + orderInfo).getQueryParameter("return_url");
            return new H5PayResultModel(STATUS_PAID, returnUrl == null ? "" : returnUrl);
        }
        return new H5PayResultModel(STATUS_CANCELLED, "");
    }

    /** Result map with "resultStatus", "result" and "memo"; "6001" (cancelled) unless switched to paid by a test. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (paidForTest) {
            result.put("resultStatus", STATUS_PAID);
            result.put("memo", "");
        } else {
            result.put("resultStatus", STATUS_CANCELLED);
            result.put("memo", "用户取消");
        }
        result.put("result", "");
        return result;
    }
}
