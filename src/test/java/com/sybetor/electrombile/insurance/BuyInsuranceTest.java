package com.sybetor.electrombile.insurance;

import android.app.Activity;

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

import java.lang.reflect.Method;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * J35: a product group from the product centre is paid with Alipay. The Alipay stand-in answers
 * unpaid, so a plain run ends on the failed status; only this test's switch makes it pay.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyInsuranceTest {

    private StandInServer server;
    private Activity home;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer("stubs/data/start.json");
    }

    @After
    public void stopServer() throws Exception {
        InsuranceFlow.idle();
        setAlipayPaid(false);
        server.stop();
    }

    @Test
    public void unpaidOrderEndsOnTheFailedStatusAndIssuesNoPolicy() throws Exception {
        Activity status = pay();
        InsuranceFlow.waitForText(status, "支付失败");
        InsuranceFlow.waitForText(status, "重新支付");

        Activity service = InsuranceFlow.openInsurance(home);
        InsuranceFlow.waitForText(service, "电动车盗抢险");
        assertFalse(AppDriver.screen(service), AppDriver.screen(service).contains("未激活"));
    }

    @Test
    public void paidOrderLeadsOnToActivation() throws Exception {
        setAlipayPaid(true);
        Activity status = pay();
        InsuranceFlow.waitForText(status, "支付成功");
        InsuranceFlow.tap(status, "去激活");
        assertEquals(InsuranceActivateActivity.class, InsuranceFlow.next(status).getClass());
    }

    @Test
    public void payStatusPollFailsWhileTheServerHasNoPayment() throws Exception {
        setAlipayPaid(true);
        // Alipay's notice of the payment never reaches the server.
        server.route("insurance/alipayNotify", false, call -> new StandInServer.Reply(503, StandInServer.fail("unavailable")));
        Activity status = pay();
        InsuranceFlow.waitForText(status, "支付失败");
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
        product.findViewById(R.id.bt_pay).performClick();
        Activity payment = InsuranceFlow.next(product);
        assertEquals(PaymentActivity.class, payment.getClass());
        payment.findViewById(R.id.bt_pay).performClick();
        Activity status = InsuranceFlow.next(payment);
        assertEquals(PayStatusActivity.class, status.getClass());
        return status;
    }

    /** The Alipay stand-in's switch is package-private: only test code reaches it. */
    private static void setAlipayPaid(boolean paid) throws Exception {
        Method method = PayTask.class.getDeclaredMethod("setPaidForTest", boolean.class);
        method.setAccessible(true);
        method.invoke(null, paid);
    }
}
