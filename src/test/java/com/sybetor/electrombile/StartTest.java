/*
 * Checks that the launcher hands off to the login screen and closes itself when phone-state
 * permission is granted and no login is saved.
 */
package com.sybetor.electrombile;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import com.sybetor.electrombile.mvp.login.LoginActivity;
import com.sybetor.electrombile.mvp.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherWithNoSavedLoginReachesLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity main = AppDriver.launch(MainActivity.class, null);
        // follow throws when the launcher started no screen, so getting past this line already
        // shows that a screen was started.
        Activity next = AppDriver.follow(main);
        assertEquals(LoginActivity.class, next.getClass());
        // The launcher finishes itself instead of staying open behind login.
        assertTrue(main.isFinishing());
    }
}
