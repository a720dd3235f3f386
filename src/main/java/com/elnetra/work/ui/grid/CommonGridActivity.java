/*
 * Opens a screen whose single fragment is chosen at run time. launch starts this activity through
 * the builder with GridMenuFragment and three int extras. initView then sets the title from the
 * "title" extra and loads the class named by the "fragment" extra, passing all extras on as
 * arguments.
 */
package com.elnetra.work.ui.grid;

import android.content.Context;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.base.BaseActivity;
import com.elnetra.work.ui.base.ZTFragmentActivity;

import lib.app.common.FragmentLauncher;

public class CommonGridActivity extends BaseActivity {
    public static void launch(Context context, int gridType, int titleId, int iconId) {
        ZTFragmentActivity.Builder builder = ZTFragmentActivity.withContext(context);
        builder.setTargetClass(CommonGridActivity.class);
        builder.setFragmentClass(GridMenuFragment.class);
        builder.putInt2("GRID_TYPE", gridType);
        builder.putInt2("ICON_LIST_ID", iconId);
        builder.putInt2("TITLE_LIST_ID", titleId);
        builder.start();
    }
    
    @Override
    protected int getLayoutViewId() {
        return R.layout.common_grid_activity;
    }
    
    @Override
    protected void initData() {
    
    }
    
    @Override
    protected void initView() {
        setTitle(getIntent().getStringExtra("title"));
        try {
            FragmentLauncher.FragmentBuilder builder = FragmentLauncher.with(this);
            builder.setFragmentClass(Class.forName(getIntent().getStringExtra("fragment")));
            builder.addArguments(getIntent().getExtras());
            builder.into(R.id.fragment_content);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(getString(R.string.open_fail));
        }
    }
}
