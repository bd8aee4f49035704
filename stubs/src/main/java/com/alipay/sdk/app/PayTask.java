// Stand-in for the Alipay SDK PayTask (billing): no payment service is reachable, so every payment answers unpaid (6001, cancelled).
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String STATUS_CANCELLED = "6001";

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

    /** Answers cancelled with no return page. */
    public H5PayResultModel h5Pay(String orderInfo, boolean showLoading) {
        return new H5PayResultModel(STATUS_CANCELLED, "");
    }

    /** Result map with "resultStatus" "6001" (cancelled), "result" and "memo". */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_CANCELLED);
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
