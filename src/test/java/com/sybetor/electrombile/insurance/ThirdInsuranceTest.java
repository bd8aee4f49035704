/*
 * Starts the third-party insurance page from a bare host activity and checks its title and the URL
 * its WebView loads. The starter's GET parameters must end up as the query string. The test needs
 * no server, because only the requested URL is checked.
 */
package com.sybetor.electrombile.insurance;

import android.app.Activity;
import android.webkit.WebView;

import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.insuranceservice.ThirdInsuranceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The third-party insurance page (nothing in the app opens it), started by its own starter. */
@RunWith(RobolectricTestRunner.class)
public class ThirdInsuranceTest {

    @Test
    public void pageLoadsWithItsTitleAndParameters() throws Exception {
        // A plain Activity is enough to host the start; nothing in the app opens this page.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, String> params = new HashMap<>();
        params.put("serialNumber", "860000000000001");
        // Title, address, method GET, one parameter and 30 are passed through the starter exactly
        // as written.
        ThirdInsuranceActivity.startWithTitle(host, "第三方保险", "https://insurer.example/h5/buy", "GET", params, 30);
        // Follows the intent that the starter put on the host's queue.
        Activity page = AppDriver.follow(host);

        assertEquals(ThirdInsuranceActivity.class, page.getClass());
        InsuranceFlow.waitForText(page, "第三方保险");
        WebView web = page.findViewById(R.id.mWebView);
        // With GET, the parameter is added to the address as a query string.
        assertEquals("https://insurer.example/h5/buy?serialNumber=860000000000001", shadowOf(web).getLastLoadedUrl());
    }
}
