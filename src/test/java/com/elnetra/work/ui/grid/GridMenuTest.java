package com.elnetra.work.ui.grid;

import static com.elnetra.work.ui.select.PickerScreens.build;
import static com.elnetra.work.ui.select.PickerScreens.open;
import static com.elnetra.work.ui.select.PickerScreens.row;
import static com.elnetra.work.ui.select.PickerScreens.tap;
import static com.elnetra.work.ui.select.PickerScreens.texts;
import static com.elnetra.work.ui.select.PickerScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.elnetra.work.ui.login.LogIn;
import com.salmontech.elnetra.R;
import com.tencent.smtt.sdk.WebView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.common.ViewIds;
import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class GridMenuTest {

    @ClassRule
    public static Backend backend = new Backend();

    /**
     * A4: the home grid's 安全流程 and 质量流程 open their sub-menus; 新安全督导 is left out for a
     * company without the SafetySupervising module, and an item with no screen says it is being
     * developed. 统计图表 lists 测试H5交互 beside 大数据; it opens the stand-in's H5 page with the bridge.
     */
    @Test
    public void subMenusShowTheirItemsGatedByModule() throws Exception {
        Activity main = build(LogIn.as("lisi", "abc123"));
        waitForText(main, "安全流程");
        Activity safety = open(main, () -> tap(row(main, "安全流程")));
        waitForText(safety, "安全处罚");
        assertFalse(texts(safety).contains("新安全督导"));

        Activity quality = open(main, () -> tap(row(main, "质量流程")));
        waitForText(quality, "物资管理");
        tap(row(quality, "物资管理"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.developing), ShadowToast.getTextOfLatestToast());

        Activity charts = open(main, () -> tap(row(main, "统计图表")));
        waitForText(charts, "测试H5交互");
        Activity page = open(charts, () -> tap(row(charts, "测试H5交互")));
        WebView webView = (WebView) ((ViewGroup) page.findViewById(ViewIds.fullWebView)).getChildAt(0);
        assertNotNull(shadowOf(webView.getView()).getJavascriptInterface("App"));
        // fetched as the web view does, with the "}" of the code's address escaped
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(shadowOf(webView.getView()).getLastLoadedUrl()).build()).execute()) {
            assertTrue(response.body().string().contains("测试H5交互"));
        }
    }
}
