/*
 * Hosts three QualityCheckFragment tabs, of types 0, 1 and 2, in a ViewPager under a caterpillar
 * title indicator, and opens on the middle tab. The search bar launches a search screen, the right
 * header button opens the quality edit screen, and a StopEvent jumps back to the first tab. As a
 * QualityActionListener it receives onDataRefresh from tabs that are building requests and from
 * its own event handlers, but that method has an empty body.
 */
package com.elnetra.work.ui.qualitycheck;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.salmontech.elnetra.R;
import app.event.FinishEvent;
import app.event.ResumeEvent;
import app.event.StopEvent;
import app.pager.FragmentListPagerAdapter;
import app.quality.detail.QualityActionListener;
import app.quality.detail.QualityEditFragment;
import com.elnetra.work.ui.base.BaseActivity;
import com.elnetra.work.ui.base.BaseFragment;
import com.elnetra.work.ui.base.ZTFragmentActivity;
import com.elnetra.work.ui.quality.search.QualitySearchFragment;
import com.elnetra.work.ui.select.CommonSelectSearchActivity;
import com.elnetra.work.util.DensityUtil;
import com.elnetra.work.widget.CaterpillarIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class QualityCheckListActivity extends BaseActivity implements QualityActionListener {
    private TextView searchView;
    private CaterpillarIndicator titleIndicator;
    private ViewPager viewPager;
    private List<BaseFragment> fragmentList;
    /**
     * Public reference to the type-2 tab, which is also the third entry of fragmentList.
     */
    public QualityCheckFragment auditFragment;

    private void initSearchIcon() {
        Drawable drawable = getResources().getDrawable(R.drawable.btn_talk);
        // setCompoundDrawables draws only within the drawable's bounds, so the bounds are set to
        // its minimum size first; without this the icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mMenuTitle.setCompoundDrawablePadding(DensityUtil.dp2px(5.0F));
        mMenuTitle.setCompoundDrawables(drawable, null, null, null);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, QualityCheckListActivity.class));
    }

    @Override
    public void onDataRefresh() {

    }

    @Subscribe
    public void createEvent(StopEvent event) {
        // A StopEvent returns the pager to position 0, the user's own list.
        viewPager.setCurrentItem(0);
    }

    /**
     * 布局文件
     */
    @Override
    protected int getLayoutViewId() {
        return R.layout.skill_list_activity;
    }

    @Override
    protected void initData() {
        fragmentList = new ArrayList<>();
        // Tabs are added in type order 0, 1, 2, so each pager position equals the list type it
        // shows.
        fragmentList.add(QualityCheckFragment.newInstance(0));
        fragmentList.add(QualityCheckFragment.newInstance(1));
        auditFragment = QualityCheckFragment.newInstance(2);
        fragmentList.add(auditFragment);
        // A limit of 3 keeps every tab's fragment retained, so switching tabs does not rebuild
        // them.
        viewPager.setOffscreenPageLimit(3);
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);

        // Opens on position 1, the public list.
        viewPager.setCurrentItem(1);
        titleIndicator.initTitle(viewPager, R.array.skill_title_list);

        onDataRefresh();
    }

    @Override
    protected void initView() {
        setTitle("质量验收");
        setRightText(getString(R.string.create_title));
        initSearchIcon();

        searchView = (TextView) findViewById(R.id.search);
        titleIndicator = (CaterpillarIndicator) findViewById(R.id.title_bar);
        viewPager = (ViewPager) findViewById(R.id.view_page);

        searchView.setOnClickListener(v -> {
            // The search screen hosts QualitySearchFragment inside CommonSelectSearchActivity,
            // passing a hint text and quality_type 1.
            ZTFragmentActivity.Builder builder = ZTFragmentActivity.withContext(QualityCheckListActivity.this);
            builder.setFragmentClass(QualitySearchFragment.class);
            builder.putString("search_hint", "关键字搜索");
            builder.putInt("quality_type", 1);
            builder.setTargetClass(CommonSelectSearchActivity.class);
            builder.start();
        });
    }

    @Override
    protected void onClickRight() {
        super.onClickRight();
        // After the base class handles the click, opens the quality edit screen with mode 1.
        QualityEditFragment.start(this, 1);
    }

    @Subscribe
    public void updateCountEvent(ResumeEvent event) {
        onDataRefresh();
    }

    @Subscribe
    public void updateCountEvent(FinishEvent event) {
        onDataRefresh();
    }
}
