/*
 * Tests the about screen reached from Settings and the WeChat account page behind it. Each test
 * runs against a fresh test server loaded from the start data file. The about helper walks from a
 * saved login through home and Settings. Each test then taps entries and checks the started
 * intents, the page the web view loaded, or the clipboard contents.
 */
package com.sybetor.electrombile.account;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.common.CommonWebViewActivity;
import com.sybetor.electrombile.mvp.settings.AppAboutActivity;
import com.sybetor.electrombile.mvp.settings.SettingsActivity;
import com.sybetor.electrombile.mvp.settings.WeiXinActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The about screen (version, hot line, agreement page); the WeChat account page. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /**
     * Started in setUp and stopped in tearDown, so every test gets its own copy of the data and
     * the fixed port is free before the next test starts a server on it.
     */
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
     * Goes from a saved login through home and Settings, taps the about entry and waits until the
     * about screen is the next one started.
     */
    private AppAboutActivity about() throws Exception {
        SettingsActivity settings = Account.settings();
        Account.click(settings, R.id.sb_about_app);
        return AppDriver.next(settings, AppAboutActivity.class);
    }

    @Test
    public void aboutShowsTheVersionCallsTheHotLineAndOpensTheAgreement() throws Exception {
        AppAboutActivity about = about();
        String screen = AppDriver.screen(about);
        // The version text is matched as the screen renders it, label included.
        assertTrue(screen, screen.contains("版本：1.0.0"));
        assertTrue(screen, screen.contains(about.getString(R.string.app_hot_line)));
        // CALL_PHONE is granted only now, before the contact tap; the call intent is started after
        // the dialog's positive button is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Account.click(about, R.id.sb_contact);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Read straight off the shadow instead of through next, because follow would load the
        // started intent's component class and a call intent names none.
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + about.getString(R.string.app_hot_line), call.getDataString());
        Account.click(about, R.id.sb_agreement);
        CommonWebViewActivity page = AppDriver.next(about, CommonWebViewActivity.class);
        WebView web = page.findViewById(R.id.mWebView);
        // The agreement is a bundled asset page, so the check is on the URL the web view last
        // loaded.
        assertEquals("file:///android_asset/web/service_agreement.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theWeChatPageCopiesTheAccountAndOpensWeChat() throws Exception {
        // Installing a package named com.tencent.mm lets the WeChat page find the app and start it
        // after copying the account.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        AppAboutActivity about = about();
        Account.click(about, R.id.sb_wechat);
        WeiXinActivity weiXin = AppDriver.next(about, WeiXinActivity.class);
        Account.click(weiXin, R.id.bt_copy);
        ClipboardManager clipboard = (ClipboardManager) weiXin.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(weiXin.getString(R.string.weixin_layout_account), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Only the package of the started component is checked, since the launch targets the
        // installed WeChat package.
        assertEquals("com.tencent.mm", shadowOf(weiXin).getNextStartedActivity().getComponent().getPackageName());
    }
}
