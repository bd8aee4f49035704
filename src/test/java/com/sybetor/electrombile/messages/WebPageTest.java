/*
 * Tests the shared web page screen in two ways: reached through home, settings and the about
 * screen, and started directly with a title and a URL. Each test reaches home through
 * Screens.home, which saves a login first. Screens.next then starts each screen the previous one
 * asked for and checks its class. The checks read the WebView's last loaded URL from its
 * Robolectric shadow, along with the screen's visible text.
 */
package com.sybetor.electrombile.messages;

import android.webkit.WebView;

import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.common.CommonWebViewActivity;
import com.sybetor.electrombile.mvp.homepage.HomePageV2Activity;
import com.sybetor.electrombile.mvp.settings.AppAboutActivity;
import com.sybetor.electrombile.mvp.settings.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import standin.StandInServer;

import static com.sybetor.electrombile.messages.Screens.shows;
import static com.sybetor.electrombile.messages.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page screen with the app's own pages and with a page given by its URL. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // A new server is started before each test from the shared Screens.DATA file and stopped
        // again in stopServer.
        server = AppDriver.startServer(Screens.DATA);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theAgreementFromAboutIsTheBundledPage() throws Exception {
        HomePageV2Activity home = Screens.home();
        home.findViewById(R.id.ib_user).performClick();
        // The settings entry is looked up only after waitFor finds it, because it is not in the
        // view tree right after the user button is clicked.
        waitFor(() -> home.findViewById(R.id.tv_setting) != null);
        home.findViewById(R.id.tv_setting).performClick();
        SettingsActivity settings = Screens.next(home, SettingsActivity.class);
        settings.findViewById(R.id.sb_about_app).performClick();
        AppAboutActivity about = Screens.next(settings, AppAboutActivity.class);
        about.findViewById(R.id.sb_agreement).performClick();
        CommonWebViewActivity page = Screens.next(about, CommonWebViewActivity.class);

        // The agreement title must appear as visible text on the web page screen.
        assertTrue(shows(page, "软件许可及服务协议"));
        String url = shadowOf((WebView) page.findViewById(R.id.mWebView)).getLastLoadedUrl();
        // The agreement is a page bundled in the app's assets, not a page fetched from the server.
        assertEquals("file:///android_asset/web/service_agreement.html", url);
        try (InputStream in = page.getAssets().open(url.substring("file:///android_asset/".length()))) {
            // The \A delimiter makes Scanner return the whole stream as one token.
            String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(html.contains("<title>软件许可及服务协议</title>"));
        }
    }

    @Test
    public void aPageGivenByUrlLoadsItAndNoUrlShowsTheErrorView() throws Exception {
        HomePageV2Activity home = Screens.home();
        // The screen is started straight from home with a title and a URL on the local port 18080.
        CommonWebViewActivity.start(home, "保险条款", "http://127.0.0.1:18080/clause.html");
        CommonWebViewActivity page = Screens.next(home, CommonWebViewActivity.class);
        assertTrue(shows(page, "保险条款"));
        assertEquals("http://127.0.0.1:18080/clause.html",
                shadowOf((WebView) page.findViewById(R.id.mWebView)).getLastLoadedUrl());

        // An empty URL: the screen loads nothing, so getLastLoadedUrl stays null and the error
        // view's text is shown instead.
        CommonWebViewActivity.start(home, "保险条款", "");
        CommonWebViewActivity empty = Screens.next(home, CommonWebViewActivity.class);
        assertNull(shadowOf((WebView) empty.findViewById(R.id.mWebView)).getLastLoadedUrl());
        assertTrue(shows(empty, "页面加载失败"));
    }
}
