// Stand-in for the Alipay SDK PayTask (billing): no payment service is reachable, so every payment answers unpaid (6001, cancelled).
// Only a test can switch it to paid; a paid order is then also notified to its notify_url, as Alipay's service does.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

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
            notifyPaid(orderInfo);
            result.put("resultStatus", STATUS_PAID);
            result.put("memo", "");
        } else {
            result.put("resultStatus", STATUS_CANCELLED);
            result.put("memo", "用户取消");
        }
        result.put("result", "");
        return result;
    }

    /**
     * Sends the trade's asynchronous notice (out_trade_no, total_amount, TRADE_SUCCESS) to the
     * order's notify_url. A notice that can't be delivered is dropped (the service would retry later).
     */
    private static void notifyPaid(String orderInfo) {
        try {
            Map<String, String> order = new HashMap<>();
            for (String pair : orderInfo.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) order.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            String notifyUrl = order.get("notify_url");
            if (notifyUrl == null || order.get("biz_content") == null) return;
            JSONObject biz = new JSONObject(order.get("biz_content"));
            String form = "notify_type=trade_status_sync"
                    + "&app_id=" + URLEncoder.encode(String.valueOf(order.get("app_id")), "UTF-8")
                    + "&out_trade_no=" + URLEncoder.encode(biz.getString("out_trade_no"), "UTF-8")
                    + "&trade_no=" + UUID.randomUUID().toString().replace("-", "")
                    + "&total_amount=" + URLEncoder.encode(biz.getString("total_amount"), "UTF-8")
                    + "&trade_status=TRADE_SUCCESS";
            HttpURLConnection connection = (HttpURLConnection) new URL(notifyUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
            // not delivered
        }
    }
}
