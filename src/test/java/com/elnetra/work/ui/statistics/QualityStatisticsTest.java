package com.elnetra.work.ui.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.elnetra.work.ui.select.PickerScreens.build;
import static com.elnetra.work.ui.select.PickerScreens.open;
import static com.elnetra.work.ui.select.PickerScreens.row;
import static com.elnetra.work.ui.select.PickerScreens.tap;
import static com.elnetra.work.ui.select.PickerScreens.waitForText;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.elnetra.work.ui.login.LogIn;
import com.elnetra.work.db.QualityTypeTable;
import com.elnetra.work.db.QualityTypeTable_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.salmontech.elnetra.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.offline.plan.quality.QualitySyncHelper;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class QualityStatisticsTest {

    @ClassRule
    public static Backend backend = new Backend();

    private Intent main;

    @Before
    public void logIn() throws Exception {
        main = LogIn.as("zhangsan", "123456");
    }

    /** 统计图表 → 质量统计 (type 3) of a company with subordinates: two pages, the first loads the stand-in's page for company 1. */
    @Test
    public void statisticsLoadsThePageOfTheChosenCompany() throws Exception {
        Activity home = build(main);
        waitForText(home, "统计图表");
        Activity grid = open(home, () -> tap(row(home, "统计图表")));
        waitForText(grid, "质量统计");
        Activity activity = open(grid, () -> tap(row(grid, "质量统计")));
        assertEquals(StatisticsActivity.class, activity.getClass());
        ViewPager pager = activity.findViewById(R.id.view_page);
        LogIn.idleUntil(() -> pager.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getAdapter().getCount());

        ViewGroup container = pager.getChildAt(0).findViewById(R.id.webview);
        String url = shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(backend.server.url() + "/Client/Count_Mobile.html?type=quality&companyid=1&"));
        String page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(page, page.contains("质量统计") && page.contains("companyid=1"));
    }

    /** The category sync fills quality_category_table from the stand-in, once per server update time. */
    @Test
    public void categorySyncFillsTheClassifyTable() {
        assertEquals("", QualitySyncHelper.fetchQualityTypes().blockingFirst());
        List<QualityTypeTable> top = SQLite.select().from(QualityTypeTable.class)
                .where(QualityTypeTable_Table.fatherid.eq(0)).queryList();
        assertEquals(2, top.size());
        assertEquals(9, SQLite.select().from(QualityTypeTable.class).queryList().size());

        // The server's update time is not newer than the last sync: the local rows stay as they are.
        top.get(0).delete();
        QualitySyncHelper.fetchQualityTypes().blockingFirst();
        assertEquals(8, SQLite.select().from(QualityTypeTable.class).queryList().size());
    }
}
