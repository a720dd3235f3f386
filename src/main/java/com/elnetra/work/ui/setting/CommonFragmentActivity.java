/*
 * Hosts a Fragment chosen at run time. The static starters put the Fragment's class name and a
 * title into an Intent. On creation the activity sets the title, builds the named class by
 * reflection and places it in fragment_content, passing all extras as its arguments. The list
 * variants also attach a list and start for a result from the host Fragment.
 */
package com.elnetra.work.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 带标题栏的通用页面：打开 extra "fragment" 指定的 Fragment，标题为 "title"，其余 extra 作为它的参数。
 */
public class CommonFragmentActivity extends BaseActivity {

    public static void start(Context context, Class<? extends Fragment> fragment, String title) {
        context.startActivity(intent(context, fragment, title));
    }

    public static void startFragment(Context context, Class<? extends Fragment> fragment, int titleId) {
        start(context, fragment, context.getString(titleId));
    }

    /**
     * 带一个列表参数（"list"）打开，选择结果以请求码 10003 回到 host。
     */
    public static void start(Fragment host, Class<? extends Fragment> fragment, String title, List<?> list) {
        Intent intent = intent(host.requireContext(), fragment, title);
        // Intent extras need a Serializable. A list that isn't one is copied into an ArrayList,
        // which is, so the list must not be null.
        intent.putExtra("list", list instanceof Serializable ? (Serializable) list : new ArrayList<>(list));
        host.startActivityForResult(intent, 10003);
    }

    public static void startFragment(Fragment host, Class<? extends Fragment> fragment, String title, List<?> list) {
        start(host, fragment, title, list);
    }

    private static Intent intent(Context context, Class<? extends Fragment> fragment, String title) {
        Intent intent = new Intent(context, CommonFragmentActivity.class);
        // Only the class name travels. initData rebuilds the Fragment with Class.forName and
        // newInstance, so the class needs a public no-argument constructor.
        intent.putExtra("fragment", fragment.getName());
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.common_activity;
    }

    @Override
    protected void initView() {
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initData() {
        try {
            Fragment fragment = (Fragment) Class.forName(getIntent().getStringExtra("fragment")).newInstance();
            // All extras become the Fragment's arguments, including "fragment" and "title"
            // themselves, so the Fragment can read "list" or any extra its caller added.
            Bundle arguments = getIntent().getExtras();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, fragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
            // A missing or unloadable class name, or a constructor that throws, ends here. The
            // page keeps its title, shows no content and reports the failure in a toast.
            showToast(getString(R.string.open_fail));
        }
    }
}
