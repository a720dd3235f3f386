/*
 * Hosts the quality search results: a ViewPager with a single QualitySearchResultFragment built
 * from the launch extras, a search box that reopens the picker with the current criteria, and a
 * right-hand action that opens the quality editor. New criteria from the picker arrive as a
 * BundleEvent. The event updates the stored extras, the shown query and the fragment without
 * recreating the activity.
 */
package com.elnetra.work.ui.quality.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.base.BaseActivity;
import com.elnetra.work.ui.base.BaseFragment;
import com.elnetra.work.ui.base.ZTFragmentActivity;
import com.elnetra.work.ui.select.CommonSelectSearchActivity;
import com.elnetra.work.util.DensityUtil;
import com.elnetra.work.util.parse.BindKey;
import com.elnetra.work.widget.CaterpillarIndicator;

import app.event.BundleEvent;
import app.pager.FragmentListStatePagerAdapter;
import app.quality.detail.QualityEditFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SearchResultListActivity extends BaseActivity {

    @BindKey(value = "quality_type")
    private int qualityType = 0;

    private ViewPager viewPager;

    private CaterpillarIndicator indicator;

    private List<BaseFragment> fragments;

    private FragmentListStatePagerAdapter pagerAdapter;

    /**
     * The latest criteria bundle, first the launch extras and then replaced by each BundleEvent.
     * It is forwarded to the picker so the saved choice positions can be restored.
     */
    public Bundle extras;

    private QualitySearchResultFragment searchFragment;

    private TextView searchView;

    @BindKey(value = "search_content")
    public String searchContent;

    @BindKey(value = "search_id")
    public int searchId;

    private void setupMenuIcon() {
        Drawable drawable = getResources().getDrawable(R.drawable.btn_talk);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are first set
        // to its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mMenuTitle.setCompoundDrawablePadding(DensityUtil.dpToPx(5f));
        mMenuTitle.setCompoundDrawables(drawable, null, null, null);
    }

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SearchResultListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.skill_list_activity;
    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        // Uses the viewPager assigned in initView, so initView has to run before initData.
        fragments.add(searchFragment = QualitySearchResultFragment.newInstance(getIntent().getExtras()));
        pagerAdapter = new FragmentListStatePagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initView() {
        setRightText(getString(R.string.create_title));
        // Value 2 gets the technical-standards title, 4 gets the sample-projects title, and every
        // other value gets the quality-acceptance title.
        setTitle(qualityType == 2 ? "技术标准" : qualityType == 4 ? "样板工程" : "质量验收");
        setupMenuIcon();
        searchView = (TextView) findViewById(R.id.search);
        indicator = (CaterpillarIndicator) findViewById(R.id.title_bar);
        indicator.setVisibility(View.GONE);
        viewPager = (ViewPager) findViewById(R.id.view_page);

        extras = getIntent().getExtras();

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens inside CommonSelectSearchActivity with the current search_id.
                // When that id is non-zero, its submit posts a BundleEvent back here instead of
                // starting another result list.
                ZTFragmentActivity.Builder builder = ZTFragmentActivity.withContext(SearchResultListActivity.this);
                builder.setFragmentClass(QualitySearchFragment.class);
                builder.putString("search_hint", "关键字搜索");
                builder.putInt("quality_type", qualityType);
                builder.putString("search_content", searchContent);
                builder.putInt("search_id", searchId);
                // The stored extras are added as well, which carries choice_position from the last
                // submit.
                builder.addArguments(extras);
                builder.setTargetClass(CommonSelectSearchActivity.class);
                builder.start();
            }
        });
        searchView.setText(searchContent);
    }

    @Override
    protected void onClickRight() {
        super.onClickRight();
        QualityEditFragment.start(this, qualityType);
    }

    @Subscribe
    public void searchEvent(BundleEvent event) {
        // The event bundle becomes the new extras, so the next time the picker opens it restores
        // this search's choices.
        extras = event.getBundle();
        searchContent = event.getBundle().getString("search_content");
        searchId = event.getBundle().getInt("search_id");
        searchFragment.updateSearch(event.getBundle());
        searchView.setText(searchContent);
    }

}
