/*
 * Hosts statistics pages in a ViewPager: one page for the current company, plus a
 * subordinate-company page with a title indicator when the cached company row has a positive sign.
 * The statistics type arrives as an intent extra through start and is read into statisticsType.
 * initData refreshes the company cache, then looks up the row for the session's company and builds
 * the pages on the main thread. initView must find the indicator and pager before that result
 * arrives, because the callback uses them.
 */
package com.elnetra.work.ui.statistics;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.salmontech.elnetra.R;
import com.elnetra.work.app.UserSession;
import app.common.request.RxSchedulers;
import app.pager.FragmentListStatePagerAdapter;
import com.elnetra.work.db.CacheCompanyTable;
import com.elnetra.work.db.CacheCompanyTable_Table;
import com.elnetra.work.ui.base.BaseFragment;
import com.elnetra.work.ui.base.BaseActivity;
import com.elnetra.work.ui.statistics.e.StatisticsFragment;
import com.elnetra.work.util.parse.BindKey;
import com.elnetra.work.widget.CaterpillarIndicator;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

public class StatisticsActivity extends BaseActivity {

    private CaterpillarIndicator indicator;
    private ViewPager viewPager;
    @BindKey("STATISTICS_TYPE")
    private int statisticsType;

    /**
     * The extra key must match the BindKey name on statisticsType.
     */
    public static void start(Context context, int statisticsType) {
        Intent intent = new Intent(context, StatisticsActivity.class);
        intent.putExtra("STATISTICS_TYPE", statisticsType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.statistics_activity;
    }

    @Override
    protected void initData() {
        // The cached company row for UserSession.getCompanyId() decides whether a second page
        // exists; the cache is filled from the user's company list first.
        addDispose(
                app.base.core.offline.quality.QualitySwitchHelper.fetchCompanyCache().map(list -> SQLite.select()
                        .from(CacheCompanyTable.class)
                        .where(CacheCompanyTable_Table.id.eq(UserSession.getCompanyId()))
                        .querySingle())
                        .compose(RxSchedulers.ioToMain())
                        .subscribe(table -> {
                            // The sign value is passed to both pages as well as deciding whether
                            // the second page exists.
                            boolean hasChildren = table.sign > 0;
                            List<BaseFragment> fragmentList = new ArrayList<>();
                            fragmentList
                                    .add(StatisticsFragment
                                            .newInstance(statisticsType, table.sign));
                            if (hasChildren) {
                                fragmentList
                                        .add(StatisticsFragment.newInstance(statisticsType == 1 ? 2
                                                : 4, table.sign));
                                indicator.setVisibility(View.VISIBLE);
                                // Titles are given in page order: own company first, then
                                // subordinates.
                                indicator.initTitle(viewPager, new String[]{"本公司数据", "下级公司数据"});
                            } else {
                                indicator.setVisibility(View.GONE);
                            }

                            // The adapter is created only after the page list is complete, so the
                            // pager shows one or two pages.
                            FragmentListStatePagerAdapter adapter = new FragmentListStatePagerAdapter(
                                    getSupportFragmentManager(), fragmentList);
                            viewPager.setAdapter(adapter);
                        }, throwable -> {
                            // Any failure in the cache refresh, the lookup or page setup shows a
                            // load-failure toast and leaves the pager without an adapter.
                            Toast.makeText(this, "数据加载失败", Toast.LENGTH_SHORT).show();
                        }));
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.statistics_title));
        indicator = findViewById(R.id.title_indicator);
        viewPager = findViewById(R.id.view_page);
    }
}
