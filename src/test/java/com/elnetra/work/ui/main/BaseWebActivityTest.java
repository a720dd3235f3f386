/*
 * Opens the H5 page the way the home tiles do and exercises its JavaScript bridge directly. open
 * logs in, has BaseWebActivity.startWithUrl start the page from a bare activity, then builds the
 * page from the captured intent, and webView reaches the shadow of the WebView inside the
 * fullWebView container. Tests take the "App" interface from that shadow and call its methods as
 * page script would, then check the URL the page loaded last or the screen it started.
 */
package com.elnetra.work.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.elnetra.work.app.UserSession;
import com.elnetra.work.ui.login.LogIn;
import com.elnetra.work.ui.scan.ScanQRCodeActivity;
import com.elnetra.work.ui.select.PickerScreens;
import com.salmontech.elnetra.R;
import com.tencent.smtt.sdk.WebView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.common.ViewIds;
import app.network.client.BackendSetting;
import server.Backend;

/**
 * The H5 page (大数据): the page from the backend and the bridge's calls into the app.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseWebActivityTest {

    @ClassRule
    public static Backend backend = new Backend();

    /** Opens a web page as the home tiles do (startWithUrl), logged in as zhangsan. */
    private static BaseWebActivity open(String url) throws Exception {
        // Logging in first gives the bridge a token and a profile to hand out.
        LogIn.as("zhangsan", "123456");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // startWithUrl only sends an intent; the caller's shadow captures it so the page can be
        // built from it.
        BaseWebActivity.startWithUrl(caller, url);
        return Robolectric.buildActivity(BaseWebActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    private static ShadowWebView webView(BaseWebActivity page) {
        // The first child of fullWebView is the tencent WebView; the view from its getView is what
        // Robolectric shadows, and that shadow holds the loaded URLs and the registered
        // interfaces.
        return shadowOf(((WebView) ((android.view.ViewGroup) page.findViewById(ViewIds.fullWebView)).getChildAt(0)).getView());
    }

    @Test
    public void thePageLoadsAndItsBridgeReachesTheApp() throws Exception {
        String url = BackendSetting.url("http://www.portal.example//Android/security/1.0.0/index.html");
        BaseWebActivity page = open(url);
        ShadowWebView shadow = webView(page);
        assertEquals(url, shadow.getLastLoadedUrl());
        // Fetches the same URL over HTTP from the Backend rule's server to check that the page
        // served there is the 大数据 page.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("大数据"));
        }

        // "App" is the name under which the page's script reaches the bridge.
        BaseWebActivity.JsBridge bridge = (BaseWebActivity.JsBridge) shadow.getJavascriptInterface("App");
        // The headers the page gets carry the session token under s_tk.
        assertEquals(UserSession.getUserToken(), JSON.parseObject(bridge.getHeaders()).getString("s_tk"));
        assertEquals("张三", JSON.parseObject(bridge.findUserInfo()).getString("userName"));

        // The argument names the window function that will receive the scan result.
        bridge.scanQR("onScan");
        Intent scan = shadowOf(page).getNextStartedActivity();
        assertEquals(ScanQRCodeActivity.class.getName(), scan.getComponent().getClassName());
        // Feeds the scanner's result back; the page receives it through a javascript: URL that
        // calls onScan with the text as a quoted JSON string, so QR-1001 arrives as "QR-1001".
        shadowOf(page).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(BaseWebActivity.SCAN_DATA, "QR-1001"));
        assertEquals("javascript:window.onScan(\"QR-1001\")", shadow.getLastLoadedUrl());

        // Logging out from the page clears the session token.
        bridge.loginOut();
        assertTrue(UserSession.getUserToken().isEmpty());
    }

    @Test
    public void thePagesSelectUserGetsThePeoplePicked() throws Exception {
        BaseWebActivity page = open(BackendSetting.url("http://www.portal.example//Android/security/1.0.0/index.html"));
        ShadowWebView shadow = webView(page);
        BaseWebActivity.JsBridge bridge = (BaseWebActivity.JsBridge) shadow.getJavascriptInterface("App");
        // PickerScreens.open runs the call and returns the screen that the call starts.
        Activity picker = PickerScreens.open(page, () -> bridge.selectUser("onPick", ""));
        PickerScreens.waitForText(picker, "宏远建设第一工程公司(2)");
        // The people sit under the company row, and tapping its lyChildren expands it.
        PickerScreens.tap(PickerScreens.row(picker, "宏远建设第一工程公司(2)").findViewById(ViewIds.lyChildren));
        PickerScreens.waitForText(picker, "张三");
        PickerScreens.tap(PickerScreens.row(picker, "张三"));
        PickerScreens.tap(picker.findViewById(ViewIds.tvSelectUserSubmit));
        // The picked people come back through window.onPick, with 张三 in the argument.
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().startsWith("javascript:window.onPick(") && shadow.getLastLoadedUrl().contains("张三"));
    }

    /** The bridge hands the token and profile to the page, so another site's page opens neither as a new page nor in this one. */
    @Test
    public void anotherSitesPageIsNotOpenedWithTheBridge() throws Exception {
        BaseWebActivity page = open(BackendSetting.url("http://www.portal.example//Android/security/1.0.0/index.html"));
        BaseWebActivity.JsBridge bridge = (BaseWebActivity.JsBridge) webView(page).getJavascriptInterface("App");
        // A URL from another site starts nothing.
        bridge.openNewWebPage("http://other.example/index.html");
        assertNull(shadowOf(page).getNextStartedActivity());
        bridge.openNewWebPage(BackendSetting.url("http://www.project-portal.example/Android/2.6.7/index.html"));
        assertEquals(BaseWebActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        WebView web = (WebView) ((android.view.ViewGroup) page.findViewById(ViewIds.fullWebView)).getChildAt(0);
        // true means the WebView does not load the link itself, so the other site's page never
        // runs with the bridge attached; the backend's own list.html gets false and loads in
        // place.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/index.html"));
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(web, BackendSetting.url("http://www.portal.example//Android/security/1.0.0/list.html")));
    }

    /** A page that has not finished loading has no back handler to ask: back leaves it. */
    @Test
    public void backLeavesAPageThatHasNotLoaded() throws Exception {
        BaseWebActivity page = open(BackendSetting.url("http://www.portal.example//Android/security/1.0.0/index.html"));
        // With no back handler to ask, the press goes to the activity, which finishes.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
