/*
 * Buys the product centre's second insurance group through Alipay, starting from a login as
 * 13800000001. pay walks home, service, product, payment and pay-status screens and returns the
 * last. Without a shadow, Alipay answers unpaid, so the order fails and no inactive policy appears
 * on the service screen. The PaidAlipay shadow answers paid and posts Alipay's trade notice to the
 * order's notify_url, so the server records the payment and the status screen offers activation.
 * If the notify route fails, the status poll still reports failure. A separate test passes the
 * product intent through a Parcel to prove it survives the trip the system gives it.
 */
package com.sybetor.electrombile.insurance;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;

import com.alipay.sdk.app.PayTask;
import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.insuranceactivate.InsuranceActivateActivity;
import com.sybetor.electrombile.mvp.insuranceproduct.InsuranceProductActivity;
import com.sybetor.electrombile.mvp.payment.PayStatusActivity;
import com.sybetor.electrombile.mvp.payment.PaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * A product group from the product centre is paid with Alipay. The Alipay stand-in answers
 * unpaid, so a plain run ends on the failed status; only this test's shadow (PaidAlipay) makes it pay.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyInsuranceTest {

    /**
     * A new server for each test, started from start.json.
     */
    private StandInServer server;
    /**
     * Set by pay() so a test can open the insurance screen again from the same home.
     */
    private Activity home;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer("stubs/data/start.json");
    }

    @After
    public void stopServer() throws Exception {
        // InsuranceFlow.idle runs while the server is still up, before it is stopped.
        InsuranceFlow.idle();
        server.stop();
    }

    @Test
    public void unpaidOrderEndsOnTheFailedStatusAndIssuesNoPolicy() throws Exception {
        Activity status = pay();
        InsuranceFlow.waitForText(status, "支付失败");
        InsuranceFlow.waitForText(status, "重新支付");

        Activity service = InsuranceFlow.openInsurance(home);
        InsuranceFlow.waitForText(service, "电动车盗抢险");
        // Without a payment, the list must not show the theft policy as waiting for activation.
        assertFalse(AppDriver.screen(service), AppDriver.screen(service).contains("未激活"));
    }

    @Test
    @Config(shadows = PaidAlipay.class)
    public void paidOrderLeadsOnToActivation() throws Exception {
        Activity status = pay();
        InsuranceFlow.waitForText(status, "支付成功");
        InsuranceFlow.tap(status, "去激活");
        // The paid status screen leads straight to the activation form.
        assertEquals(InsuranceActivateActivity.class, InsuranceFlow.next(status).getClass());
    }

    @Test
    @Config(shadows = PaidAlipay.class)
    public void payStatusPollFailsWhileTheServerHasNoPayment() throws Exception {
        // Alipay's notice of the payment never reaches the server.
        server.route("insurance/alipayNotify", false, call -> new StandInServer.Reply(503, StandInServer.fail("unavailable")));
        // The shadow answers paid, but the server's poll finds no recorded payment.
        Activity status = pay();
        InsuranceFlow.waitForText(status, "支付失败");
    }

    /** The tapped group, with its products, reaches the product screen through a parcel, as the system carries intents. */
    @Test
    public void tappedGroupReachesTheProductScreenAsAParcel() throws Exception {
        home = InsuranceFlow.loginToHome("13800000001");
        Activity service = InsuranceFlow.openInsurance(home);
        InsuranceFlow.tap(service, "产品中心");
        InsuranceFlow.waitForText(service, "盗抢险+第三者责任险");
        InsuranceFlow.tap(service, "盗抢险+第三者责任险");
        Parcel parcel = Parcel.obtain();
        // Writing the started intent out and creating it again from the parcel drops anything that
        // cannot be parcelled.
        shadowOf(service).getNextStartedActivity().writeToParcel(parcel, 0);
        // Reading must start from position 0, because the write leaves the position at the end of
        // the data.
        parcel.setDataPosition(0);
        Intent carried = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The price appears only if the group's products came through the parcel intact.
        InsuranceFlow.waitForText(AppDriver.launch(InsuranceProductActivity.class, carried), "¥129.00");
    }

    /** From home to the product centre's second group, its detail, and Alipay's pay button. */
    private Activity pay() throws Exception {
        home = InsuranceFlow.loginToHome("13800000001");
        Activity service = InsuranceFlow.openInsurance(home);
        InsuranceFlow.tap(service, "产品中心");
        InsuranceFlow.waitForText(service, "盗抢险+第三者责任险");
        InsuranceFlow.tap(service, "盗抢险+第三者责任险");
        Activity product = InsuranceFlow.next(service);
        assertEquals(InsuranceProductActivity.class, product.getClass());
        InsuranceFlow.waitForText(product, "¥129.00");
        // Both the product and payment screens name their button bt_pay; each tap moves one screen
        // further.
        product.findViewById(R.id.bt_pay).performClick();
        Activity payment = InsuranceFlow.next(product);
        assertEquals(PaymentActivity.class, payment.getClass());
        payment.findViewById(R.id.bt_pay).performClick();
        Activity status = InsuranceFlow.next(payment);
        assertEquals(PayStatusActivity.class, status.getClass());
        return status;
    }

    /**
     * Alipay answering paid (9000), for these tests only: like Alipay's service, it also sends the
     * trade's notice (out_trade_no, total_amount, TRADE_SUCCESS) to the order's notify_url.
     */
    @Implements(PayTask.class)
    public static class PaidAlipay {

        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) throws Exception {
            // orderInfo is a query string such as app_id=A&biz_content=..., split into decoded key
            // and value pairs.
            Map<String, String> order = new HashMap<>();
            for (String pair : orderInfo.split("&")) {
                int eq = pair.indexOf('=');
                // Pairs with no '=' or an empty key (eq <= 0) are skipped, and only the value is
                // URL-decoded.
                if (eq > 0) order.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            // biz_content is JSON that carries out_trade_no and total_amount, which the notice
            // must echo so the server can match the order.
            org.json.JSONObject biz = new org.json.JSONObject(order.get("biz_content"));
            String form = "notify_type=trade_status_sync"
                    + "&app_id=" + URLEncoder.encode(String.valueOf(order.get("app_id")), "UTF-8")
                    + "&out_trade_no=" + URLEncoder.encode(biz.getString("out_trade_no"), "UTF-8")
                    + "&trade_no=" + UUID.randomUUID().toString().replace("-", "")
                    + "&total_amount=" + URLEncoder.encode(biz.getString("total_amount"), "UTF-8")
                    + "&trade_status=TRADE_SUCCESS";
            // The notice goes to the notify_url the app put in the order, so it reaches the test's
            // local server.
            HttpURLConnection connection = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            // Closing the stream ends the request body before the response is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            // Reading the response code sends the request and waits for the server's answer; the
            // code itself is ignored.
            connection.getResponseCode();
            connection.disconnect();
            Map<String, String> result = new HashMap<>();
            // resultStatus 9000 is the value Alipay's SDK uses for a successful payment, and here
            // memo and result are left empty.
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", "");
            return result;
        }
    }
}
