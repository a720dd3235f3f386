/*
 * Shows three pages of one list fragment, built with type values 0, 1 and 2, in a swipeable pager
 * with a title indicator, and opens on the middle page. initView finds the views and wires the
 * search bar, which launches a search fragment inside a select-search activity with quality type
 * 2. initData then builds the pager from those views, so initView must run first. The right title
 * button opens the edit screen with type 2, and EventBus events either reset the pager or forward
 * to onDataRefresh, which the pages also call while they load.
 */
package com.elnetra.work.ui.skill;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.base.BaseActivity;
import com.elnetra.work.ui.base.BaseFragment;
import com.elnetra.work.ui.base.ZTFragmentActivity;
import com.elnetra.work.ui.quality.search.QualitySearchFragment;
import com.elnetra.work.ui.select.CommonSelectSearchActivity;
import com.elnetra.work.util.DensityUtil;
import com.elnetra.work.widget.CaterpillarIndicator;

import app.event.FinishEvent;
import app.event.ResumeEvent;
import app.event.StopEvent;
import app.pager.FragmentListStatePagerAdapter;
import app.quality.detail.QualityActionListener;
import app.quality.detail.QualityEditFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SkillListActivity extends BaseActivity implements QualityActionListener {
    private TextView searchView;

    private CaterpillarIndicator indicator;

    private ViewPager viewPager;

    private FragmentListStatePagerAdapter pagerAdapter;

    private List<BaseFragment> fragments;

    private SkillListFragment lastFragment;

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so they are first set to its
     * minimum size; a drawable with empty bounds would not appear beside the title.
     */
    private void setTitleDrawable() {
        Drawable drawable = getResources().getDrawable(
                R.drawable.btn_talk);
        drawable.setBounds(
                0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mMenuTitle.setCompoundDrawablePadding(DensityUtil.dp2px(5.0F));
        mMenuTitle.setCompoundDrawables(drawable, null, null, null);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SkillListActivity.class);
        context.startActivity(intent);
    }

    /**
     * A StopEvent moves the pager back to the first page, the one built with type 0.
     */
    @Subscribe
    public void createEvent(StopEvent event) {
        viewPager.setCurrentItem(0);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.skill_list_activity;
    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        fragments.add(SkillListFragment.newInstance(0));
        fragments.add(SkillListFragment.newInstance(1));
        lastFragment = SkillListFragment.newInstance(2);
        fragments.add(lastFragment);
        // A limit of 3 is more than the two neighbours any of the three pages can have, so every
        // page stays alive and switching tabs does not rebuild a page and reload its list.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter = new FragmentListStatePagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Index 1 is the page built with type 1, so the screen opens there instead of on the first
        // tab.
        viewPager.setCurrentItem(1);
        indicator.initTitle(viewPager, R.array.skill_title_list);
        onDataRefresh();
    }

    @Override
    protected void initView() {
        setRightText(getString(R.string.create_title));
        setTitle("技术标准");
        setTitleDrawable();
        searchView = findViewById(R.id.search);
        indicator = findViewById(R.id.title_bar);
        viewPager = findViewById(R.id.view_page);
        searchView.setOnClickListener(v -> {
            ZTFragmentActivity.Builder builder = ZTFragmentActivity.withContext(this);
            builder.setFragmentClass(QualitySearchFragment.class);
            builder.putString("search_hint", "关键字搜索");
            builder.putInt("quality_type", 2);
            builder.setTargetClass(CommonSelectSearchActivity.class);
            builder.start();
        });
    }

    @Override
    public void onDataRefresh() {
    }

    @Override
    protected void onClickRight() {
        super.onClickRight();
        QualityEditFragment.start(this, 2);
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
