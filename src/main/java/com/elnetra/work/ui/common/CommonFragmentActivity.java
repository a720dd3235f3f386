/*
 * Generic host screen that shows one fragment chosen at launch. The Builder collects the fragment
 * class name, the theme and any arguments into one Bundle and starts the activity. On creation the
 * activity applies the theme, instantiates the named fragment by reflection and gives it all the
 * extras as its arguments. Back presses go to that fragment before the activity handles them.
 */
package com.elnetra.work.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.base.BaseActivity;
import com.elnetra.work.util.parse.BindKey;

import app.FragmentLauncher;

import java.io.Serializable;

public class CommonFragmentActivity extends BaseActivity {

    /**
     * Holds the value bound under common_theme, which the Builder's theme methods write; 1 selects
     * the gray theme and any other value the white one, and the default 1 applies when nothing is
     * bound.
     */
    @BindKey("common_theme")
    private int themeMode = 1;

    @Override
    protected int getLayoutViewId() {
        setTheme(themeMode == 1 ? R.style.GrayTheme : R.style.WhiteTheme);
        return R.layout.common_no_title_activity;
    }

    @Override
    protected void initData() {
        try {
            FragmentLauncher.Request transition = FragmentLauncher.with(this);
            // Class.forName throws when the fragment extra is missing or names no class, and any
            // such failure ends in the open_fail toast instead of a crash.
            Class clazz = Class.forName(getIntent().getStringExtra("fragment"));
            transition.setFragmentClass(clazz);
            // All extras, including the fragment and common_theme entries, become the fragment's
            // arguments.
            transition.setArguments(getIntent().getExtras());
            transition.replace(R.id.fragment_content);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(getString(R.string.open_fail));
        }
    }

    @Override
    protected void initView() {

    }

    /**
     * The back key goes to the fragment first; a fragment that handles it (e.g. asks to keep a
     * draft) closes the screen itself.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        if (fragment instanceof com.elnetra.work.ui.base.BaseFragment
                && ((com.elnetra.work.ui.base.BaseFragment) fragment).dispatchBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {

        private Class activityClass;

        private boolean newTask;

        private Context context;

        private Fragment fragment;

        private int requestCode;

        private int theme;

        private Bundle extras = new Bundle();

        private Bundle getExtras() {
            return extras;
        }

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Stores only the class name, which initData resolves again with Class.forName.
         */
        public Builder setFragment(Class itemToFragmentClass) {
            extras.putString("fragment", itemToFragmentClass.getName());
            return this;
        }

        public Builder useGrayTheme() {
            theme = 1;
            putInt("common_theme", 1);
            return this;
        }

        public Builder useWhiteTheme() {
            theme = 2;
            putInt("common_theme", 2);
            return this;
        }

        public Builder putInt(String key, int value) {
            getExtras().putInt(key, value);
            return this;
        }

        public Builder putString(String key, String value) {
            getExtras().putString(key, value);
            return this;
        }

        /**
         * putInt3, putString3 and put only forward to putInt or putString.
         */
        public Builder putInt3(String key, int value) {
            return putInt(key, value);
        }

        public Builder putString3(String key, String value) {
            return putString(key, value);
        }

        public Builder put(String key, String value) {
            return putString(key, value);
        }

        public Builder putBoolean(String key, boolean value) {
            getExtras().putBoolean(key, value);
            return this;
        }

        public Builder putSerializable(String key, Serializable value) {
            getExtras().putSerializable(key, value);
            return this;
        }

        /**
         * Without a set activity class it launches CommonFragmentActivity. A set fragment is
         * preferred as the launcher so results return to it; otherwise the context is used. A
         * requestCode of 0 means a plain start, and any other value asks for a result, which
         * through the context needs it to be an Activity or the cast throws ClassCastException.
         * With neither fragment nor context nothing starts.
         */
        public final void start() {

            Class tmpActivityClass = activityClass == null ? CommonFragmentActivity.class : activityClass;

            Intent intent = new Intent(context, tmpActivityClass);

            intent.putExtras(extras);

            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            if (fragment != null) {
                if (requestCode == 0) {
                    fragment.startActivity(intent);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else if (context != null) {
                if (requestCode == 0) {
                    context.startActivity(intent);
                } else {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                }
            }

        }

    }

}
