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
import com.elnetra.work.network.request.SafeCheckRequest;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.salmontech.elnetra.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import app.network.api.SafetyApi;
import app.network.client.ApiFactory;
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

    /** 统计图表 → the row: the statistics screen's pages (本公司数据, 下级公司数据 where the company has subordinates). */
    private ViewPager openStatistics(String menuRow) throws Exception {
        Activity home = build(main);
        waitForText(home, "统计图表");
        Activity grid = open(home, () -> tap(row(home, "统计图表")));
        waitForText(grid, menuRow);
        Activity activity = open(grid, () -> tap(row(grid, menuRow)));
        assertEquals(StatisticsActivity.class, activity.getClass());
        ViewPager pager = activity.findViewById(R.id.view_page);
        LogIn.idleUntil(() -> pager.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return pager;
    }

    /** The address a page's WebView loaded. */
    private static String url(ViewPager pager, int page) {
        ViewGroup container = pager.getChildAt(page).findViewById(R.id.webview);
        return shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl();
    }

    private static String load(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    /** 统计图表 → 质量统计 (type 3) of a company with subordinates: two pages, the first loads the stand-in's page for company 1. */
    @Test
    public void statisticsLoadsThePageOfTheChosenCompany() throws Exception {
        ViewPager pager = openStatistics("质量统计");
        assertEquals(2, pager.getAdapter().getCount());
        String url = url(pager, 0);
        assertTrue(url, url.startsWith(backend.server.url() + "/Client/Count_Mobile.html?type=quality&companyid=1&"));
        String page = load(url);
        assertTrue(page, page.contains("质量统计") && page.contains("companyid=1"));
    }

    /**
     * 统计图表 → 安全统计: 本公司数据 counts the company's safety events of this quarter (the two seeded ones, 待整改),
     * 下级公司数据 the checks of its project departments.
     */
    @Test
    public void safetyStatisticsCountsTheCompanyAndItsSubCompaniesApart() throws Exception {
        // a check of 城东项目部 (org 11, under company 1), stored as the check form sends it
        SafeCheckRequest check = new SafeCheckRequest();
        check.setSUnitId("11");
        check.setARecords(Collections.singletonList(new SafeCheckRequest.ARecordsBean()));
        ApiFactory.create(SafetyApi.class).editRecords(check).blockingFirst();
        ViewPager pager = openStatistics("安全统计");
        String company = load(url(pager, 0)), subs = load(url(pager, 1));
        assertTrue(company, company.contains("<td>安全检查</td><td>0</td>") && company.contains("<td>安全事件</td><td>2</td>"));
        assertTrue(subs, subs.contains("<td>安全检查</td><td>1</td>") && subs.contains("<td>安全事件</td><td>0</td>"));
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
