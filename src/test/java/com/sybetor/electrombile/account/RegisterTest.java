/*
 * Tests registration from the login screen against a fresh test server. The register helpers tap
 * register, fill in the phone and password and submit, and the validation screen then takes the
 * SMS code. The tests cover success, a wrong code, an expired code, a taken phone and password
 * checks that stop the flow before any code is requested. Results pass from validation to register
 * to login, as the system would hand them back.
 */
package com.sybetor.electrombile.account;

import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.login.LoginActivity;
import com.sybetor.electrombile.mvp.register.RegisterActivity;
import com.sybetor.electrombile.mvp.splash.SplashActivity;
import com.sybetor.electrombile.mvp.validate.ValidateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Register from the login screen, with the SMS code, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * A phone absent from the start data, unlike Account.PHONE, which the taken-phone test relies
     * on.
     */
    private static final String NEW_PHONE = "13900000009";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer("stubs/data/start.json");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Starts from a new login screen when the test does not need to keep it.
     */
    private RegisterActivity register(String phone, String password) throws Exception {
        return register(Account.login(), phone, password);
    }

    /**
     * Takes the login screen so the success test can later pass the register result back to it;
     * returns without waiting for the reply.
     */
    private RegisterActivity register(LoginActivity login, String phone, String password) throws Exception {
        Account.click(login, R.id.tv_register);
        RegisterActivity register = AppDriver.next(login, RegisterActivity.class);
        Account.type(register, R.id.tl_user_name, phone);
        Account.type(register, R.id.tl_user_pwd, password);
        Account.click(register, R.id.bt_register);
        return register;
    }

    @Test
    public void registerWithTheSmsCodeMakesTheAccountAndLogsIn() throws Exception {
        LoginActivity login = Account.login();
        RegisterActivity register = register(login, NEW_PHONE, "abc123");
        ValidateActivity validate = AppDriver.next(register, ValidateActivity.class);
        Account.enterCode(validate, server.smsCodes.get(NEW_PHONE + "/REGISTER"));
        // Results go back innermost first: validation to register, then register to login.
        Account.returnResult(register, validate);
        Account.returnResult(login, register);
        // Login moving on to splash shows that the new account can log in.
        AppDriver.next(login, SplashActivity.class);
        assertNotNull(server.account(NEW_PHONE));
        // Stored with the same value the password tests expect after typing abc123.
        assertEquals("e9a5b934db6905019371cfe0d9a9ede8", server.account(NEW_PHONE).getString("password"));
    }

    @Test
    public void aWrongCodeMakesNoAccount() throws Exception {
        RegisterActivity register = register(NEW_PHONE, "abc123");
        ValidateActivity validate = AppDriver.next(register, ValidateActivity.class);
        String right = server.smsCodes.get(NEW_PHONE + "/REGISTER");
        // The entry always differs from the real code: a real 0000 gives 1111, anything else gives
        // 0000.
        Account.enterCode(validate, right.equals("0000") ? "1111" : "0000");
        Account.waitForText(validate, "验证码错误");
        assertNull(server.account(NEW_PHONE));
        // Validation stays open after a wrong code.
        assertFalse(validate.isFinishing());
    }

    @Test
    public void anExpiredCodeMakesNoAccount() throws Exception {
        RegisterActivity register = register(NEW_PHONE, "abc123");
        ValidateActivity validate = AppDriver.next(register, ValidateActivity.class);
        String key = NEW_PHONE + "/REGISTER";
        // Moves the send time back 6 × 60 × 1000 = 360000 ms so the server sees the code as
        // expired, even though the code entered is the right one.
        server.smsSentAt.put(key, System.currentTimeMillis() - 6 * 60 * 1000);
        Account.enterCode(validate, server.smsCodes.get(key));
        Account.waitForText(validate, "验证码已过期，请重新获取");
        assertNull(server.account(NEW_PHONE));
    }

    @Test
    public void aTakenPhoneGetsNoCode() throws Exception {
        RegisterActivity register = register(Account.PHONE, "abc123");
        Account.waitForText(register, "该手机号已注册");
        // A taken phone gets no code and no next screen.
        assertNull(server.smsCodes.get(Account.PHONE + "/REGISTER"));
        assertNull(shadowOf(register).peekNextStartedActivity());
    }

    @Test
    public void anEmptyOrShortPasswordIsRefusedBeforeAnyCode() throws Exception {
        // The empty password is caught on the screen itself, as an error on its input layout.
        RegisterActivity register = register(NEW_PHONE, "");
        assertEquals(register.getString(R.string.register_error_by_password_empty), Account.error(register, R.id.tl_user_pwd));
        Account.type(register, R.id.tl_user_pwd, "abc12");
        Account.click(register, R.id.bt_register);
        // Five characters count as too short here.
        assertEquals(register.getString(R.string.register_error_by_password_length_not_enough), Account.error(register, R.id.tl_user_pwd));
        // Neither password check leads to a code request.
        assertNull(server.smsCodes.get(NEW_PHONE + "/REGISTER"));
    }
}
