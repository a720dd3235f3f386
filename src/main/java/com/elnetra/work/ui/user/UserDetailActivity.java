/*
 * Shows one user's details by hosting the scan user-info fragment, passing it the user id from the
 * launching intent. A single static Launcher puts the id under the key the annotated field reads,
 * and start and launch both go through it. Toolbar lookups are cached by view id.
 */
package com.elnetra.work.ui.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.base.BaseActivity;
import com.elnetra.work.ui.scan.userinfo.UserInfoFragment;
import com.elnetra.work.util.parse.BindKey;
import com.elnetra.work.widget.NormalToolbar;

import app.core.common.FragmentArguments;
import app.common.ViewIds;

import java.util.HashMap;

public final class UserDetailActivity extends BaseActivity {

    private HashMap viewCache;

    @BindKey("user_id")
    private String userId = "";

    /**
     * Looks each id up once and keeps the result. A null result is stored but still reads back as
     * null, so that id is looked up again next time.
     */
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.user_group_detail_activity;
    }

    @Override
    protected void initView() {
        // This UserInfoFragment is the one imported from the scan user-info package, not the one
        // beside this class. It receives the id with a fixed prefix and the IS_V2 flag set.
        FragmentArguments.Builder builder = FragmentArguments.of(this);
        builder.setFragment(UserInfoFragment.class);
        builder.putString("user_id", "test?id=" + userId);
        builder.putBoolean("IS_V2", true);
        builder.commit(R.id.fragment_content);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void setTitle(String title) {
        // The base class gets the title exactly as given, while the toolbar falls back to a fixed
        // default when the title is null.
        super.setTitle(title);
        ((NormalToolbar) _$_findCachedViewById(ViewIds.normalToolbar)).setTitle(title == null ? "详情" : title);
    }

    public static final class Launcher {

        private Launcher() {
            super();
        }

        public final void launch(Context context, String userId) {
            Intent intent = new Intent(context, UserDetailActivity.class);
            intent.putExtra("user_id", userId);
            context.startActivity(intent);
        }
    }

    public static final UserDetailActivity.Launcher starter = new UserDetailActivity.Launcher();

    public static final void start(Context context, String userId) {
        UserDetailActivity.starter.launch(context, userId);
    }

    public static final void launch(Context context, String userId) {
        UserDetailActivity.starter.launch(context, userId);
    }
}
