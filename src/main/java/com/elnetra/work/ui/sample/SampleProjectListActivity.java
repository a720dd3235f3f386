/*
 * Hosts the sample project screen: a ViewPager with three SampleListFragment tabs for list types
 * 0, 1 and 2, titled from a string array through the CaterpillarIndicator. initView binds the
 * pager, indicator and search box, and initData, which uses them, builds the tabs and opens on the
 * middle one. The search box opens the search fragment and the right title text opens the create
 * editor, both with type 4. A StopEvent sends the pager back to the first tab.
 */
package com.elnetra.work.ui.sample;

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

import app.event.ResumeEvent;
import app.event.StopEvent;
import app.event.FinishEvent;
import app.pager.FragmentListPagerAdapter;
import app.quality.detail.QualityActionListener;
import app.quality.detail.QualityEditFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SampleProjectListActivity extends BaseActivity implements QualityActionListener {
    private ViewPager viewPager;
    private CaterpillarIndicator titleIndicator;
    private List<BaseFragment> fragments;
    private TextView searchView;

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so they are set to its minimum
     * size first; the icon sits left of the menu title with 5dp padding.
     */
    private void setupTitleDrawable(){
        Drawable drawable = getResources().getDrawable(R.drawable.btn_talk);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mMenuTitle.setCompoundDrawablePadding(DensityUtil.dp2px(5f));
        mMenuTitle.setCompoundDrawables(drawable, null, null, null);
    }

    public static void start(Context context){
        Intent starter = new Intent(context, SampleProjectListActivity.class);
        context.startActivity(starter);
    }

    private SampleListFragment lastFragment;

    @Override
    public void onDataRefresh() {
    }

    @Subscribe
    public void createEvent(StopEvent event){
        // Returns to the first tab, the type 0 list.
        viewPager.setCurrentItem(0);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.skill_list_activity;
    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        fragments.add(SampleListFragment.newInstance(0));
        fragments.add(SampleListFragment.newInstance(1));
        lastFragment = SampleListFragment.newInstance(2);
        fragments.add(lastFragment);
        // With three pages, a limit of 3 keeps every tab within range of the current one, so none
        // is destroyed when another is shown.
        viewPager.setOffscreenPageLimit(3);
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Opens on index 1, the type 1 list.
        viewPager.setCurrentItem(1);
        titleIndicator.initTitle(viewPager, R.array.skill_title_list);
        onDataRefresh();
    }

    @Override
    protected void initView() {
        setTitle("样板工程");
        setRightText(getString(R.string.create_title));
        setupTitleDrawable();
        searchView = (TextView) findViewById(R.id.search);
        titleIndicator = (CaterpillarIndicator) findViewById(R.id.title_bar);
        viewPager = (ViewPager) findViewById(R.id.view_page);
        searchView.setOnClickListener(v -> {
            ZTFragmentActivity.Builder builder = ZTFragmentActivity.withContext(this);
            builder.setFragmentClass(QualitySearchFragment.class);
            builder.putString2("search_hint", "关键字搜索");
            // Type 4 matches the value SampleListFragment passes when opening a row and the value
            // onClickRight passes to the editor.
            builder.putInt2("quality_type", 4);
            builder.setTargetClass(CommonSelectSearchActivity.class);
            builder.start();
        });
    }

    @Override
    protected void onClickRight() {
        super.onClickRight();
        QualityEditFragment.start(this, 4);
    }

    @Subscribe
    public void updateCountEvent(ResumeEvent event){
        onDataRefresh();
    }

    @Subscribe
    public void updateCountEvent(FinishEvent event){
        onDataRefresh();
    }
}
