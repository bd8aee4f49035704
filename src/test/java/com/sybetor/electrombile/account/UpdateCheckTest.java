/*
 * Checks the update prompt that login and home show when the server offers a version newer than
 * the app's 1.0.0. Each test calls serverOffering itself, instead of relying on a @Before method,
 * because each offers its own version. serverOffering rewrites the appVersion block of start.json
 * into a temporary copy and starts the server on that copy. prompt waits for a MaterialDialog and
 * fails if none appears, while prompts turns the same wait into true or false. One test downloads
 * the offer, one ignores it, and one expects no prompt for an older version.
 */
package com.sybetor.electrombile.account;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The update check that login and home run against the version the server offers (the app is 1.0.0). */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /**
     * These are the bytes serverOffering("1.0.1") puts in the offer's apk field, so the downloaded
     * file must equal this.
     */
    private static final String APK = "stand-in apk 1.0.1";

    /**
     * Set only by serverOffering, so every test must call it before tearDown runs.
     */
    private StandInServer server;

    /** The server with the start data, offering the given version. */
    private void serverOffering(String version) throws Exception {
        // The shared start data is read anew on each call, so patches from one test never carry
        // over to another.
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(new File("stubs/data/start.json").toPath()), StandardCharsets.UTF_8));
        JSONObject offer = data.getJSONObject("appVersion");
        offer.put("verCode", version);
        offer.put("apk", "stand-in apk " + version);
        // The patched copy goes to a temp file removed when the JVM exits, so
        // stubs/data/start.json itself is left unchanged.
        File file = File.createTempFile("update", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toJSONString().getBytes(StandardCharsets.UTF_8));
        server = AppDriver.startServer(file.getPath());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static MaterialDialog prompt() throws InterruptedException {
        // Waits up to 10 seconds, a longer limit than prompts uses.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog, 10000);
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Whether the check prompts within a few seconds. */
    private static boolean prompts() throws InterruptedException {
        try {
            AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog, 3000);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    @Test
    public void aNewerVersionPromptsDownloadsAndOffersToInstall() throws Exception {
        serverOffering("1.0.1");
        Account.login();
        MaterialDialog dialog = prompt();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_update_new_app), dialog.getTitleView().getText().toString());
        // Accepting the prompt starts the download, which ends by launching the installer.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        AppDriver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // This is the standard MIME type for an Android package, which marks the intent as an
        // install.
        assertEquals("application/vnd.android.package-archive", install.getType());
        File[] apks = RuntimeEnvironment.getApplication().getExternalCacheDir().listFiles((dir, name) -> name.endsWith(".apk"));
        // Exactly one .apk may sit in the external cache, and it must hold the served bytes.
        assertEquals(1, apks.length);
        assertEquals(APK, new String(Files.readAllBytes(apks[0].toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void homeChecksToo() throws Exception {
        serverOffering("1.0.1");
        // home starts the app with a saved login for the phone, so the check is reached without
        // the login screen.
        AppDriver.home(Account.PHONE);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_update_new_app), prompt().getTitleView().getText().toString());
    }

    @Test
    public void theSameOrAnOlderVersionPromptsNothing() throws Exception {
        // "0.9.10" is older than "1.0.0", though without its dots it would be the bigger number.
        serverOffering("0.9.10");
        Account.login();
        assertFalse(prompts());
    }

    @Test
    public void anIgnoredVersionIsNotOfferedAgain() throws Exception {
        serverOffering("1.0.1");
        Account.login();
        MaterialDialog dialog = prompt();
        assertEquals("忽略此版本", dialog.getActionButton(DialogAction.NEGATIVE).getText().toString());
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        // Without this reset, the first dialog would still be the latest one and prompts() would
        // return true.
        ShadowDialog.reset();
        // Logging in again in the same process must find the ignored 1.0.1 remembered.
        Account.login();
        assertFalse(prompts());
    }
}
