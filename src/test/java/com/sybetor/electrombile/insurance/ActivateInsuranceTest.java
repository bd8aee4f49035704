/*
 * Activates an inactive third-party liability policy from the insurance service screen and follows
 * it to review. Each test logs in as 13800000003, whose data holds that policy. The form is filled
 * through the custom views of its EnteringLayout rows. The full flow confirms the dialog that
 * echoes the ID number, passes through the submit screen, and carries results back until the
 * service screen shows the policy under review. An empty ID number is stopped before any
 * confirmation, and the V2 form must keep a picked photo across its recreation.
 */
package com.sybetor.electrombile.insurance;

import android.app.Activity;
import android.widget.TextView;

import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.entity.InsurancePolicyEntity;
import com.sybetor.electrombile.bean.ActivateStatusEntity;
import com.sybetor.electrombile.enums.ServiceStatus;
import com.sybetor.electrombile.mvp.insuranceactivate.InsuranceActivateActivity;
import com.sybetor.electrombile.mvp.insuranceactivate.InsuranceActivateV2Activity;
import com.sybetor.electrombile.mvp.insuranceactivate.InsuranceSubmitActivity;
import com.sybetor.electrombile.mvp.insuranceservice.InsuranceServiceActivity;
import com.sybetor.widget.enteringlayout.EnteringLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An inactive policy is activated with the owner's and vehicle's details, and goes to review. */
@RunWith(RobolectricTestRunner.class)
public class ActivateInsuranceTest {

    /**
     * Started before each test from the shared start data and stopped after it.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer("stubs/data/start.json");
    }

    @After
    public void stopServer() {
        // InsuranceFlow.idle runs while the server is still up, before it is stopped.
        InsuranceFlow.idle();
        server.stop();
    }

    @Test
    public void inactivePolicyIsActivatedAndGoesToReview() throws Exception {
        Activity service = InsuranceFlow.openInsurance(InsuranceFlow.loginToHome("13800000003"));
        Activity activate = openActivation(service);
        fill(activate, "440301199001011234");
        activate.findViewById(R.id.bt_commit).performClick();
        // The confirmation dialog repeats the entered ID number, which shows the form was read in
        // full.
        AppDriver.waitFor(() -> InsuranceFlow.dialogText().contains("440301199001011234"), InsuranceFlow.WAIT);
        System.gc(); // the open dialog keeps its answer's callback through a collection
        InsuranceFlow.tapInDialog("确定");
        Activity submit = InsuranceFlow.next(activate);
        assertEquals(InsuranceSubmitActivity.class, submit.getClass());

        // Backing out of the submit screen sets the result that returnResult carries to the
        // activation screen.
        submit.onBackPressed();
        InsuranceFlow.returnResult(submit, activate);
        // Receiving that result makes the activation screen finish.
        assertTrue(activate.isFinishing());
        InsuranceFlow.returnResult(activate, service);
        // The service screen refreshes on the returned result and now lists the policy as under
        // review.
        InsuranceFlow.waitForText(service, "审核中");
    }

    @Test
    public void missingIdNumberIsNotSent() throws Exception {
        Activity activate = openActivation(InsuranceFlow.openInsurance(InsuranceFlow.loginToHome("13800000003")));
        fill(activate, "");
        activate.findViewById(R.id.bt_commit).performClick();
        // The validation message shows on the form itself.
        InsuranceFlow.waitForText(activate, "身份证号不能为空");
        // The confirmation dialog never appeared, so nothing was sent.
        assertFalse(InsuranceFlow.dialogText().contains("请确认激活信息"));
    }

    @Test
    public void aPhotoPickedWhileTheV2FormWasRecreatedLandsOnItsRow() throws Exception {
        Activity service = InsuranceFlow.openInsurance(InsuranceFlow.loginToHome("13800000003"));
        InsurancePolicyEntity policy = new InsurancePolicyEntity();
        // Only the status is set on the policy, and the INACTIVE ordinal is what steers the launch
        // to the activation form.
        policy.insuranceStatus = ServiceStatus.INACTIVE.ordinal();
        InsuranceActivateV2Activity.startFromInsuranceService((InsuranceServiceActivity) service, ActivateStatusEntity.fromPolicy(policy), 21);
        // The form is built from the intent the service screen actually started, with request code
        // 21.
        ActivityController<InsuranceActivateV2Activity> form = Robolectric.buildActivity(
                InsuranceActivateV2Activity.class, shadowOf(service).getNextStartedActivity()).setup();
        File photo = new File(form.get().getCacheDir(), "invoice.jpg");
        // pickAcrossRecreation must return the path shown on the invoice row, which has to match
        // the file picked while the form was recreated.
        assertEquals(photo.getPath(), InsuranceFlow.pickAcrossRecreation(form, R.id.el_upload_invoice_pic, photo));
    }

    private static Activity openActivation(Activity service) throws Exception {
        // Policies load asynchronously, so the row is waited for before the tap.
        InsuranceFlow.waitForText(service, "第三者责任险");
        InsuranceFlow.tap(service, "第三者责任险");
        Activity activate = InsuranceFlow.next(service);
        assertEquals(InsuranceActivateActivity.class, activate.getClass());
        return activate;
    }

    private static void fill(Activity activate, String idNumber) {
        set(activate, R.id.el_name, "李四");
        set(activate, R.id.el_card, idNumber);
        set(activate, R.id.el_contact, "13900000003");
        set(activate, R.id.el_frame_number, "F0004");
        set(activate, R.id.el_motor_number, "M0004");
    }

    private static void set(Activity activate, int row, String text) {
        ((TextView) ((EnteringLayout) activate.findViewById(row)).getCustomView()).setText(text);
    }
}
