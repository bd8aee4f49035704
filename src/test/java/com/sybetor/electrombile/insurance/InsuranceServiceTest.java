package com.sybetor.electrombile.insurance;

import android.app.Activity;

import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.mvp.insuranceservice.InsuranceServiceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;

/** The insurance service from home: the vehicle's policies, then the product centre. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceServiceTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer("stubs/data/start.json");
    }

    @After
    public void stopServer() {
        InsuranceFlow.idle();
        server.stop();
    }

    @Test
    public void homeShowsMyPoliciesThenTheProductCentre() throws Exception {
        Activity service = InsuranceFlow.openInsurance(InsuranceFlow.loginToHome("13800000001"));
        assertEquals(InsuranceServiceActivity.class, service.getClass());
        InsuranceFlow.waitForText(service, "电动车盗抢险");
        InsuranceFlow.waitForText(service, "保障期：2026-01-01至2027-01-01");

        InsuranceFlow.tap(service, "产品中心");
        InsuranceFlow.waitForText(service, "盗抢险+第三者责任险");
        InsuranceFlow.waitForText(service, "被盗赔付，骑行撞人也能赔");
    }
}
