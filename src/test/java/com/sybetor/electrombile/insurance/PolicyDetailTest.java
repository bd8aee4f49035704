/*
 * Opens a theft policy from the insurance service and checks that its detail screen shows the
 * terms from the stub data. The test then waits for the request to complete the missing claim
 * papers. It uses the account whose stubbed policy lacks those papers.
 */
package com.sybetor.electrombile.insurance;

import android.app.Activity;

import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.mvp.insurancepolicy.InsurancePolicyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;

/** A policy's detail from the insurance service, which asks for the claim papers still missing. */
@RunWith(RobolectricTestRunner.class)
public class PolicyDetailTest {

    /**
     * Started before and stopped after each test, with the same stub data that the claim tests
     * use.
     */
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
    public void policyShowsItsTermsAndAsksForTheClaimPapers() throws Exception {
        Activity service = InsuranceFlow.openInsurance(InsuranceFlow.loginToHome("13800000003"));
        InsuranceFlow.waitForText(service, "盗抢险");
        InsuranceFlow.tap(service, "盗抢险");
        Activity policy = InsuranceFlow.next(service);
        assertEquals(InsurancePolicyActivity.class, policy.getClass());
        // The policy number, insurer, term and vehicle model all come from the stub data; waiting
        // for them shows that the detail has loaded.
        InsuranceFlow.waitForText(policy, "P20260004");
        InsuranceFlow.waitForText(policy, "承保公司：平安保险");
        InsuranceFlow.waitForText(policy, "2026-03-01至2027-03-01");
        InsuranceFlow.waitForText(policy, "台铃 T60");

        // The papers request comes as a dialog after loading, so it is polled with dialogText, not
        // read from the screen.
        AppDriver.waitFor(() -> InsuranceFlow.dialogText().contains("请先完善理赔信息"), 5000);
    }
}
