/*
 * Drives the settings screen under Robolectric against a local server that is started from
 * start.json before each test and stopped after it. One test seeds the external cache with a file,
 * checks the size the cache bar reports, and confirms clearing it. Another logs out and checks
 * that the saved login is gone from CacheManager. The third flips the notification switch and
 * reopens the screen to see that the choice was kept for the account.
 */
package com.sybetor.electrombile.account;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.model.location.CacheManager;
import com.sybetor.electrombile.mvp.login.LoginActivity;
import com.sybetor.electrombile.mvp.settings.NotificationModeActivity;
import com.sybetor.electrombile.mvp.settings.SettingsActivity;
import com.sybetor.widget.settingbar.SettingBar;
import com.sybetor.widget.switchbutton.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings (cache size and clearing, logout back to login); the notification mode. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Each test gets a fresh server, since setUp assigns it again before every test method.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer("stubs/data/start.json");
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, pass or fail, so a failed test still stops its server.
        server.stop();
    }

    @Test
    public void theCacheShowsItsSizeAndIsCleared() throws Exception {
        // What the app leaves in its cache: a compressed photo in the temp folder.
        File photo = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "tmp/photo.jpg");
        // Files.write cannot create the tmp folder, so it is made first.
        photo.getParentFile().mkdirs();
        // The file holds 20 × 1024 = 20480 zero bytes, which the bar is expected to show as 20480
        // / 1024 = "20.00KB".
        Files.write(photo.toPath(), new byte[20 * 1024]);
        SettingsActivity settings = Account.settings();
        SettingBar cache = settings.findViewById(R.id.sb_clear_cache);
        // The size is read while the screen starts up, so the test polls for it rather than
        // checking once.
        AppDriver.waitFor(() -> "20.00KB".equals(cache.getRightText()), 5000);
        Account.click(settings, R.id.sb_clear_cache);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Account.waitForText(settings, settings.getString(R.string.setting_layout_clear_cache_success));
        AppDriver.waitFor(() -> !photo.exists(), 5000);
        // Either null or an empty string counts as a cleared size.
        assertTrue(cache.getRightText() == null || cache.getRightText().isEmpty());
    }

    @Test
    public void logoutGoesBackToLoginWithoutTheSavedLogin() throws Exception {
        SettingsActivity settings = Account.settings();
        Account.click(settings, R.id.bt_logout);
        // next expects the screen started from settings to be LoginActivity.
        AppDriver.next(settings, LoginActivity.class);
        assertNull(CacheManager.getLoginInfo());
        assertFalse(CacheManager.isLoginStatus());
    }

    @Test
    public void theNotificationModeIsKeptForTheAccount() throws Exception {
        SettingsActivity settings = Account.settings();
        Account.click(settings, R.id.sb_message_notification);
        NotificationModeActivity mode = AppDriver.next(settings, NotificationModeActivity.class);
        SwitchButton toggle = mode.findViewById(R.id.mSwitchButton);
        // For this account the switch starts in its off state.
        assertFalse(toggle.getSwitchState());
        Account.click(mode, R.id.mSwitchButton);
        // The switch's on state goes with CacheManager reporting notifications off for
        // Account.PHONE.
        assertFalse(CacheManager.isNotificationOn(Account.PHONE));
        // Finishing this instance means the reopened screen must read the stored state rather than
        // reuse this view.
        mode.finish();
        Account.click(settings, R.id.sb_message_notification);
        NotificationModeActivity again = AppDriver.next(settings, NotificationModeActivity.class);
        assertTrue(((SwitchButton) again.findViewById(R.id.mSwitchButton)).getSwitchState());
    }
}
