/*
 * Tests the forgotten-password flow. It goes from the login screen through the phone screen, the
 * SMS code screen and the reset screen against a fresh test server. The resetScreen helper runs
 * the shared steps and stores the intermediate screens in fields. The success test can then pass
 * each finished screen's result back up the chain to login.
 */
package com.sybetor.electrombile.account;

import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.login.LoginActivity;
import com.sybetor.electrombile.mvp.resetpwd.ResetPwdActivity;
import com.sybetor.electrombile.mvp.sendauthcode.SendAuthCodeActivity;
import com.sybetor.electrombile.mvp.splash.SplashActivity;
import com.sybetor.electrombile.mvp.validate.ValidateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A forgotten password reset with the SMS code, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    private StandInServer server;
    /**
     * Kept as fields so the success test can pass results back through each screen in turn.
     */
    private SendAuthCodeActivity send;
    private ValidateActivity validate;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer("stubs/data/start.json");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** From login, with the phone typed there, up to the reset screen. */
    private ResetPwdActivity resetScreen(LoginActivity login, boolean rightCode) throws Exception {
        Account.type(login, R.id.tl_user_name, Account.PHONE);
        Account.click(login, R.id.tv_reset);
        send = AppDriver.next(login, SendAuthCodeActivity.class);
        Account.click(send, R.id.bt_submit);
        validate = AppDriver.next(send, ValidateActivity.class);
        // Codes are keyed by phone and purpose; this flow uses MODIFYPWD.
        String code = server.smsCodes.get(Account.PHONE + "/MODIFYPWD");
        // For a wrong code it picks 1111 when the real code is 0000 and 0000 otherwise, so the
        // entry always differs: real 0000 gives 1111, real 4821 gives 0000.
        Account.enterCode(validate, rightCode ? code : code.equals("0000") ? "1111" : "0000");
        return AppDriver.next(validate, ResetPwdActivity.class);
    }

    @Test
    public void theResetPasswordComesBackToLoginAndLogsIn() throws Exception {
        LoginActivity login = Account.login();
        ResetPwdActivity reset = resetScreen(login, true);
        Account.type(reset, R.id.tl_new_pwd, "abc123");
        Account.type(reset, R.id.tl_new_pwd_again, "abc123");
        Account.click(reset, R.id.bt_submit);
        // The phone and new password go back through the validation and phone screens to login.
        Account.returnResult(validate, reset);
        // Results go back innermost first, because each parent can receive a result only after its
        // child has finished.
        Account.returnResult(send, validate);
        Account.returnResult(login, send);
        // The server now holds a different stored password for the phone, replacing the one the
        // account started with.
        assertEquals("e9a5b934db6905019371cfe0d9a9ede8", server.account(Account.PHONE).getString("password"));
        // The new password reaches login's password field only through the chained results.
        assertEquals("abc123", Account.text(login, R.id.tl_user_pwd));
        Account.click(login, R.id.bt_login);
        // Reaching the splash screen after the login tap shows that the new password works.
        AppDriver.next(login, SplashActivity.class);
    }

    @Test
    public void aWrongCodeLeavesThePasswordAlone() throws Exception {
        ResetPwdActivity reset = resetScreen(Account.login(), false);
        Account.type(reset, R.id.tl_new_pwd, "abc123");
        Account.type(reset, R.id.tl_new_pwd_again, "abc123");
        Account.click(reset, R.id.bt_submit);
        Account.waitForText(reset, "验证码错误");
        // The reset screen closes even when the code is wrong.
        assertTrue(reset.isFinishing());
        // The stored password is still the original value.
        assertEquals(Account.PASSWORD_MD5, server.account(Account.PHONE).getString("password"));
    }
}
