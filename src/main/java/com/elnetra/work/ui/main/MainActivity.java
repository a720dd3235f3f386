package com.elnetra.work.ui.main;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.base.BaseActivity;

/**
 * 主页。
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
