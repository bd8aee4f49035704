package com.sybetor.electrombile.insurance;

import android.app.Activity;

import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.insuranceservice.InsuranceServiceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The insurance service from home: the vehicle's policies, then the product centre. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceServiceTest {

    /**
     * Started before and stopped after each test; the stub data decides the policy names, terms
     * and product groups asserted below.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer("stubs/data/start.json");
    }

    @After
    public void stopServer() {
        // Runs queued main-looper work before the server goes, so nothing pending reaches the next
        // test.
        InsuranceFlow.idle();
        server.stop();
    }

    @Test
    public void homeShowsMyPoliciesThenTheProductCentre() throws Exception {
        Activity service = InsuranceFlow.openInsurance(InsuranceFlow.loginToHome("13800000001"));
        // Home's insurance row opens InsuranceServiceActivity, and that screen starts on the
        // vehicle's own policies.
        assertEquals(InsuranceServiceActivity.class, service.getClass());
        InsuranceFlow.waitForText(service, "电动车盗抢险");
        InsuranceFlow.waitForText(service, "保障期：2026-01-01至2027-01-01");

        // The product centre is a tab on the same screen, so the texts are awaited on the service
        // activity itself.
        InsuranceFlow.tap(service, "产品中心");
        InsuranceFlow.waitForText(service, "盗抢险+第三者责任险");
        InsuranceFlow.waitForText(service, "被盗赔付，骑行撞人也能赔");
    }

    @Test
    public void rotatedOnTheProductTabTheScreenShowsNoError() throws Exception {
        Activity home = InsuranceFlow.loginToHome("13800000001");
        home.findViewById(R.id.rl_vehicle_insurance).performClick();
        // Built from the intent home started, not followed, so that the test can call recreate on
        // it.
        ActivityController<InsuranceServiceActivity> service = Robolectric.buildActivity(
                InsuranceServiceActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        InsuranceFlow.tap(service.get(), "产品中心");
        InsuranceFlow.waitForText(service.get(), "盗抢险+第三者责任险");
        service.recreate(); // it comes back on my policies; the restored product tab still asks for its groups
        InsuranceFlow.waitForText(service.get(), "保障期：2026-01-01至2027-01-01");
        InsuranceFlow.tap(service.get(), "产品中心");
        InsuranceFlow.waitForText(service.get(), "被盗赔付，骑行撞人也能赔");
        // After the tab is opened again, the maintenance error text must not be on screen.
        assertFalse(AppDriver.screen(service.get()).contains("系统升级维护中"));
    }
}
