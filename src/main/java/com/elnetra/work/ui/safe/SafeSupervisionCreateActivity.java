/*
 * Host activity that opens a given Fragment class through the ZTFragmentActivity builder, with a
 * title and optional extra arguments. A back press goes first to the hosted fragment when it is a
 * BaseFragment. The activity's normal back handling runs only if the fragment does not consume the
 * press.
 */
package com.elnetra.work.ui.safe;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.base.BaseFragment;
import com.elnetra.work.ui.base.ZTFragmentActivity;

/**
 * 督导、处罚、公文等新建页与详情页的宿主：打开 extra "fragment" 指定的页面，标题为 "title"，
 * 其余 extra 作为页面参数；返回键先交给页面。
 */
public class SafeSupervisionCreateActivity extends ZTFragmentActivity {

    public static void start(Context context, Class<? extends Fragment> fragment, String title, Bundle bundle) {
        ZTFragmentActivity.Builder builder = ZTFragmentActivity.withContext(context);
        builder.setTargetClass(SafeSupervisionCreateActivity.class);
        builder.setFragmentClass(fragment);
        // The title is always put. A null bundle just adds no further arguments.
        builder.putString2("title", title);
        if (bundle != null) {
            builder.addArguments(bundle);
        }
        builder.start();
    }

    /**
     * Behaves exactly like start.
     */
    public static void startFragment(Context context, Class<? extends Fragment> fragment, String title, Bundle bundle) {
        start(context, fragment, title, bundle);
    }

    @Override
    public void onBackPressed() {
        // Looks up the fragment in the fragment_content container. Any other fragment type, or a
        // false result, falls through to super.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        if (fragment instanceof BaseFragment && ((BaseFragment) fragment).dispatchBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
