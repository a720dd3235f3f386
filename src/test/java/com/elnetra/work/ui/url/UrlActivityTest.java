/*
 * Checks that UrlActivity, started through its launcher with an address, shows the privacy title
 * and loads exactly that address.
 */
package com.elnetra.work.ui.url;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.salmontech.elnetra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.network.client.BackendSetting;

/**
 * The privacy page: its title and the page it loads.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlActivityTest {

    @Test
    public void showsThePrivacyPageItWasGiven() {
        // The address goes through BackendSetting.url first, and the same result is what the
        // WebView must load.
        String url = BackendSetting.url("http://www.project-portal.example/Android/2.6.7/index.html");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The launcher only starts an intent; it is taken from the caller's shadow and built into
        // the real activity.
        UrlActivity.launcher.start(caller, url);
        Intent next = shadowOf(caller).getNextStartedActivity();
        UrlActivity page = Robolectric.buildActivity(UrlActivity.class, next).setup().get();

        assertEquals("隐私协议", ((TextView) page.findViewById(app.common.ViewIds.title)).getText().toString());
        WebView webView = page.findViewById(R.id.mWebView);
        // The SDK's WebView wraps a platform view; getView gives the view whose shadow records the
        // last loaded address.
        assertEquals(url, shadowOf(webView.getView()).getLastLoadedUrl());
    }
}
