/*
 * Tests changing the password from Settings against a fresh test server. The submit helper walks a
 * saved login to the change-password screen, types an old password and the same new one twice, and
 * submits without waiting. Each test then checks either the finished screen together with the
 * server and saved-login values, or the error text with the password left unchanged.
 */
package com.sybetor.electrombile.account;

import android.widget.EditText;

import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.model.location.CacheManager;
import com.sybetor.electrombile.mvp.modifypwd.ModifyPwdActivity;
import com.sybetor.electrombile.mvp.settings.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Change the password from Settings. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordTest {

    /**
     * The stored value expected on both the server and the saved login after the change to abc123,
     * the value submit types.
     */
    private static final String NEW_MD5 = "e99a18c428cb38d5f260853678922e03";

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
     * Returns right after the submit tap; callers wait for the outcome they expect.
     */
    private ModifyPwdActivity submit(String oldPassword) throws Exception {
        SettingsActivity settings = Account.settings();
        Account.click(settings, R.id.sb_modify_password);
        ModifyPwdActivity modify = AppDriver.next(settings, ModifyPwdActivity.class);
        ((EditText) modify.findViewById(R.id.et_old_pwd)).setText(oldPassword);
        ((EditText) modify.findViewById(R.id.et_new_pwd)).setText("abc123");
        ((EditText) modify.findViewById(R.id.et_new_pwd_again)).setText("abc123");
        Account.click(modify, R.id.bt_submit);
        return modify;
    }

    @Test
    public void theNewPasswordIsKeptByServerAndSavedLogin() throws Exception {
        ModifyPwdActivity modify = submit("123456");
        // Finishing shows that the reply was handled, and the two checks below hold only after it.
        AppDriver.waitFor(modify::isFinishing, 10000);
        assertEquals(NEW_MD5, server.account(Account.PHONE).getString("password"));
        // The saved login must also hold the new value, not only the server.
        assertEquals(NEW_MD5, CacheManager.getLoginInfo().getEncryptPwd());
    }

    @Test
    public void aWrongOldPasswordChangesNothing() throws Exception {
        ModifyPwdActivity modify = submit("654321");
        Account.waitForText(modify, "原密码错误");
        // The screen stays open when the old password is wrong.
        assertFalse(modify.isFinishing());
        assertEquals(Account.PASSWORD_MD5, server.account(Account.PHONE).getString("password"));
    }
}
