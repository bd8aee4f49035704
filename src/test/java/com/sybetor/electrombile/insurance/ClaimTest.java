package com.sybetor.electrombile.insurance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.entity.InsurancePolicyEntity;
import com.sybetor.electrombile.bean.ActivateStatusEntity;
import com.sybetor.electrombile.mvp.insuranceclaim.InsuranceClaimActivity;
import com.sybetor.electrombile.mvp.insuranceclaim.InsuranceClaimV2Activity;
import com.sybetor.electrombile.mvp.insurancepolicy.InsurancePolicyActivity;
import com.sybetor.widget.enteringlayout.EnteringLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The claim papers the insurer returned: the purchase details stay as sent, the photos are
 * taken again from the picker and sent; the policy's claim papers then show the stored photos.
 */
@RunWith(RobolectricTestRunner.class)
public class ClaimTest {

    /**
     * The six upload rows a returned claim needs before it is sent; the loops pick them in this
     * order. The error that papersWithoutThePhotosAreNotSent waits for names the ID-card front
     * photo, the first row here.
     */
    private static final int[] PHOTO_ROWS = {R.id.el_upload_idcard_front_pic, R.id.el_upload_idcard_back_pic,
            R.id.el_upload_notification_pic, R.id.el_upload_certificate_pic, R.id.el_upload_invoice_pic,
            R.id.el_upload_vehicle_pic};

    /**
     * One server per test; its stub data supplies the policy, price, voltage and dates the
     * assertions read.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer("stubs/data/start.json");
    }

    @After
    public void stopServer() {
        // Runs the main looper's queued tasks before the server stops, so none of them is left
        // over for the next test.
        InsuranceFlow.idle();
        server.stop();
    }

    @Test
    public void returnedPapersAreCompletedWithPhotosFromThePicker() throws Exception {
        Activity policy = openPolicy();
        Activity claim = openReturnedClaim(policy);
        // Each row is clicked, its picker intent is read, and the row gets an OK result whose data
        // is a file URI for that row's own photo.
        for (int row : PHOTO_ROWS) {
            claim.findViewById(row).performClick();
            // getNextStartedActivity also removes the intent from the queue, so each pass reads
            // the picker its own click started.
            Intent pick = shadowOf(claim).getNextStartedActivity();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            shadowOf(claim).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(claim, row))));
            // Lets the row take in the photo, and frees the next row's click, before the loop
            // moves on.
            InsuranceFlow.idle();
        }
        claim.findViewById(R.id.bt_commit).performClick();
        // Committing sends the form; the screen finishing is the sign that the send is done.
        AppDriver.waitFor(claim::isFinishing, InsuranceFlow.WAIT);
        assertEquals(Activity.RESULT_OK, shadowOf(claim).getResultCode());

        // Robolectric does not hand results between activities by itself, so the claim's code and
        // intent are passed to the policy here.
        InsuranceFlow.returnResult(claim, policy);
        policy.findViewById(R.id.sb_insurance_claims_info).performClick();
        Activity papers = InsuranceFlow.next(policy);
        InsuranceFlow.waitForText(papers, "理赔信息");
        EnteringLayout invoice = papers.findViewById(R.id.el_upload_invoice_pic);
        // The papers load their stored values after the screen shows, so the test polls until the
        // invoice row has one.
        AppDriver.waitFor(() -> invoice.getOptionValue() != null, InsuranceFlow.WAIT);
        assertTrue(invoice.getOptionValue(), invoice.getOptionValue().startsWith("http://127.0.0.1:18080/insurance/picture?name="));
        assertFalse(invoice.isEditable());
    }

    @Test
    public void thePolicyStillReportsTheSentPapersAfterTheyAreViewedAgain() throws Exception {
        Activity policy = openPolicy();
        Activity claim = openReturnedClaim(policy);
        for (int row : PHOTO_ROWS) {
            claim.findViewById(row).performClick();
            Intent pick = shadowOf(claim).getNextStartedActivity();
            shadowOf(claim).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(claim, row))));
            InsuranceFlow.idle();
        }
        claim.findViewById(R.id.bt_commit).performClick();
        AppDriver.waitFor(claim::isFinishing, InsuranceFlow.WAIT);
        InsuranceFlow.returnResult(claim, policy);

        // Viewed again and left with back, the papers answer RESULT_CANCELED.
        policy.findViewById(R.id.sb_insurance_claims_info).performClick();
        Activity papers = InsuranceFlow.next(policy);
        InsuranceFlow.waitForText(papers, "理赔信息");
        papers.onBackPressed();
        InsuranceFlow.returnResult(papers, policy);
        // The RESULT_CANCELED from this second viewing must not replace the earlier success, so
        // the policy still answers RESULT_OK.
        policy.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(policy).getResultCode());
    }

    @Test
    public void papersWithoutThePhotosAreNotSent() throws Exception {
        Activity claim = openReturnedClaim(openPolicy());
        // Commits without picking any photo.
        claim.findViewById(R.id.bt_commit).performClick();
        InsuranceFlow.waitForText(claim, "身份证正面照不能为空");
        // Validation stops the send, so the form stays open.
        assertFalse(claim.isFinishing());
    }

    @Test
    public void aPhotoPickedWhileTheV2FormWasRecreatedLandsOnItsRow() throws Exception {
        Activity policy = openPolicy();
        InsurancePolicyEntity unfilled = new InsurancePolicyEntity(); // perfectStatus 0: papers not filled in
        // The request code is 23; the start puts the intent on the policy's queue, and the
        // controller below builds the form from it.
        InsuranceClaimV2Activity.start((InsurancePolicyActivity) policy, ActivateStatusEntity.fromPolicy(unfilled), 23);
        ActivityController<InsuranceClaimV2Activity> form = Robolectric.buildActivity(
                InsuranceClaimV2Activity.class, shadowOf(policy).getNextStartedActivity()).setup();
        File photo = photo(form.get(), R.id.el_upload_invoice_pic);
        // The returned option value must be the picked file's path even though the form was
        // recreated between the click and the result.
        assertEquals(photo.getPath(), InsuranceFlow.pickAcrossRecreation(form, R.id.el_upload_invoice_pic, photo));
    }

    @Test
    public void theRejectedV2FormIsRefilledWithAPriceAndVoltageItsChecksAccept() throws Exception {
        Activity policy = openPolicy();
        InsurancePolicyEntity rejected = new InsurancePolicyEntity();
        rejected.perfectStatus = 3; // papers returned by the insurer
        InsuranceClaimV2Activity.start((InsurancePolicyActivity) policy, ActivateStatusEntity.fromPolicy(rejected), 23);
        Activity form = Robolectric.buildActivity(InsuranceClaimV2Activity.class, shadowOf(policy).getNextStartedActivity()).setup().get();
        // This date comes from the stub data and shows that the rejected papers' details have
        // loaded.
        InsuranceFlow.waitForText(form, "2026-03-01");
        // The refilled price and voltage are shown as "2999.00" and "48".
        assertEquals("2999.00", ((EnteringLayout) form.findViewById(R.id.el_price)).getRightText());
        assertEquals("48", ((EnteringLayout) form.findViewById(R.id.el_vehicle_power)).getRightText());
    }

    @Test
    public void aPhotoPickedWhileTheFormWasRecreatedLandsOnItsRow() throws Exception {
        Activity policy = openPolicy();
        // Confirming the policy's request starts the v1 form, which is built here with a
        // controller so that it can be recreated.
        InsuranceFlow.tapInDialog("确定");
        ActivityController<InsuranceClaimActivity> form = Robolectric.buildActivity(
                InsuranceClaimActivity.class, shadowOf(policy).getNextStartedActivity()).setup();
        // Waits for the loaded price, so that the recreation happens after the form's data has
        // arrived.
        InsuranceFlow.waitForText(form.get(), "2999.00");
        File photo = photo(form.get(), R.id.el_upload_invoice_pic);
        assertEquals(photo.getPath(), InsuranceFlow.pickAcrossRecreation(form, R.id.el_upload_invoice_pic, photo));
    }

    private static Activity openPolicy() throws Exception {
        // The account logged in here is the one whose stubbed policy has missing papers, which is
        // what makes the request dialog appear.
        Activity service = InsuranceFlow.openInsurance(InsuranceFlow.loginToHome("13800000003"));
        InsuranceFlow.waitForText(service, "盗抢险");
        InsuranceFlow.tap(service, "盗抢险");
        Activity policy = InsuranceFlow.next(service);
        // The policy has loaded once it asks for the missing papers.
        AppDriver.waitFor(() -> InsuranceFlow.dialogText().contains("请先完善理赔信息"), 5000);
        return policy;
    }

    /** The policy asks for the missing papers; the form opens with the sent details locked. */
    private static Activity openReturnedClaim(Activity policy) throws Exception {
        // Relies on openPolicy having left the papers request as the latest dialog.
        InsuranceFlow.tapInDialog("确定");
        Activity claim = InsuranceFlow.next(policy);
        // Returned papers open the v1 form, not the V2 one.
        assertEquals(InsuranceClaimActivity.class, claim.getClass());
        InsuranceFlow.waitForText(claim, "2999.00");
        // The price that was sent is locked, while the photo rows stay open to picking.
        assertFalse(((EnteringLayout) claim.findViewById(R.id.el_price)).isEditable());
        assertTrue(((EnteringLayout) claim.findViewById(R.id.el_upload_idcard_front_pic)).isEditable());
        return claim;
    }

    /**
     * Writes a 64×48 single-colour JPEG at quality 90 and names it after the row id, so each row
     * gets its own file; a second call for the same row overwrites it.
     */
    private static File photo(Activity activity, int row) throws Exception {
        File file = new File(activity.getCacheDir(), "photo" + row + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        // Closing the stream before the URI is handed over means the picked file is complete when
        // the form reads it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
