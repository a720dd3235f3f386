/*
 * Opens a screen titled from a string resource that hosts this package's UserInfoFragment.
 */
package com.elnetra.work.ui.user;

import android.content.Context;
import android.content.Intent;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.base.BaseActivity;

import app.core.common.FragmentArguments;

public class UserInfoActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.common_activity;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.user_info_title));
        FragmentArguments.Builder builder = FragmentArguments.of(this);
        // The fragment is committed into fragment_content without any arguments.
        builder.setFragment(UserInfoFragment.class);
        builder.commit(R.id.fragment_content);
    }

    @Override
    protected void initData() {

    }
}
