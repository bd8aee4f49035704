/*
 * Tests changing the login phone from Settings. The change screen shows its steps as fragments
 * inside one activity, and the helper advances them with submit taps. The SMS code goes to the new
 * phone, and the tests check that the account and its vehicle move there and the app logs out. A
 * phone that is already registered gets no code.
 */
package com.sybetor.electrombile.account;

import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.login.LoginActivity;
import com.sybetor.electrombile.mvp.modifyaccount.ModifyAccountActivity;
import com.sybetor.electrombile.mvp.settings.SettingsActivity;
import com.sybetor.electrombile.mvp.validate.ValidateActivity;

import android.support.design.widget.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Change the login phone from Settings, through the steps and the SMS code sent to the new phone. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPhoneTest {

    /**
     * A phone that does not exist in the start data, so the move can succeed.
     */
    private static final String NEW_PHONE = "13900000008";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer("stubs/data/start.json");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Settings, then the steps: current password, its check, the current phone, the new phone. */
    private ModifyAccountActivity askCodeFor(String phone) throws Exception {
        SettingsActivity settings = Account.settings();
        Account.click(settings, R.id.sb_modify_phone);
        // The steps are fragments in one activity; shown returns the view from the visible
        // fragment, so hidden earlier steps that use the same ids are skipped.
        ModifyAccountActivity modify = AppDriver.next(settings, ModifyAccountActivity.class);
        ((TextInputLayout) Account.shown(modify, R.id.tl_user_pwd)).getEditText().setText("123456");
        // The three submits pass the password step, its check and the current-phone step, in that
        // order; each tap idles the main looper before the next one.
        Account.clickShown(modify, R.id.bt_submit);
        Account.clickShown(modify, R.id.bt_submit);
        Account.clickShown(modify, R.id.bt_submit);
        ((TextInputLayout) Account.shown(modify, R.id.tl_mobile)).getEditText().setText(phone);
        // This last submit asks for a code for the typed phone and returns without waiting for the
        // reply.
        Account.clickShown(modify, R.id.bt_submit);
        return modify;
    }

    @Test
    public void theAccountMovesToTheNewPhoneAndTheAppLogsOut() throws Exception {
        ModifyAccountActivity modify = askCodeFor(NEW_PHONE);
        ValidateActivity validate = AppDriver.next(modify, ValidateActivity.class);
        // The code goes to the new phone under the ACCOUNTREPLACE purpose.
        Account.enterCode(validate, server.smsCodes.get(NEW_PHONE + "/ACCOUNTREPLACE"));
        LoginActivity login = AppDriver.next(validate, LoginActivity.class);
        // The old phone's account is gone, and the vehicle's owner and the login field now hold
        // the new phone.
        assertNull(server.account(Account.PHONE));
        assertEquals(NEW_PHONE, server.vehicle("860000000000001").getString("owner"));
        assertEquals(NEW_PHONE, Account.text(login, R.id.tl_user_name));
    }

    @Test
    public void aTakenPhoneGetsNoCode() throws Exception {
        ModifyAccountActivity modify = askCodeFor("13800000002");
        Account.waitForText(modify, "该手机号已注册");
        // No code is recorded for the taken phone, so no SMS was sent.
        assertNull(server.smsCodes.get("13800000002/ACCOUNTREPLACE"));
    }
}
