/*
 * Generic host activity that shows a fragment, named by class in its launch extras, with an
 * optional title and theme; the nested Builder assembles those extras and starts it. Builder
 * gathers every argument in one Bundle, which start copies into the intent. It launches from the
 * fragment when one was given, else from the context, and uses startActivityForResult only for a
 * non-zero request code. On the receiving side, getLayoutViewId applies the theme, initView may
 * hide the title bar, and initData loads the fragment into fragment_content.
 */
package com.elnetra.work.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.salmontech.elnetra.R;
import com.elnetra.work.util.parse.BindKey;

import java.io.Serializable;

public class ZTFragmentActivity extends BaseActivity {

    /**
     * Defaults to 1, the gray theme; the Builder writes 1 or 2 under this same common_theme key.
     */
    @BindKey("common_theme")
    private int commonTheme = 1;

    public static Builder withContext(Context context) {
        return new Builder(context);
    }

    public static Builder withFragment(Fragment fragment) {
        return new Builder(fragment);
    }

    @Override
    protected int getLayoutViewId() {
        // Any value other than 1, including 2, picks the white theme.
        int id = commonTheme == 1 ? R.style.GrayTheme : R.style.WhiteTheme;
        setTheme(id);
        return R.layout.common_activity;
    }

    @Override
    protected void initView() {
        // Set by Builder.hideTitle; when the extra is absent the title bar stays visible.
        if (getIntent().getBooleanExtra("hide_title", false)) {
            findViewById(R.id.title_bar).setVisibility(android.view.View.GONE);
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        final String title = intent.getStringExtra("title");
        setTitle(title);

        // The fragment extra holds a fully qualified class name from setFragmentClass; a missing
        // or unknown name, or any failure while loading, is caught here and shown as an open-fail
        // toast.
        try {
            app.common.core.FragmentRouter.FragmentBuilder loader = app.common.core.FragmentRouter.with(this);
            Class fragmentClass = Class.forName(getIntent().getStringExtra("fragment"));
            loader.fragment(fragmentClass);
            // All launch extras, including the fragment, title and theme keys, are passed on as
            // the fragment's arguments.
            loader.args(getIntent().getExtras());
            loader.into(R.id.fragment_content);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(getString(R.string.open_fail));
        }
    }

    public static final class Builder {

        private int themeType;

        private Context context;
        private Fragment fragment;
        private Class targetClass;

        /**
         * Every put method writes into this one Bundle.
         */
        private Bundle args = new Bundle();

        private int requestCode;
        private boolean newTask;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Fragment fragment) {
            // The context comes from the fragment's activity at construction, so it is null if the
            // fragment is not attached at that moment.
            context = fragment.getActivity();
            this.fragment = fragment;
        }

        public Builder setTargetClass(Class v) {
            targetClass = v;
            return this;
        }


        public Builder setFragmentClass(Class v) {
            // Only the class name is stored; the host activity resolves it with Class.forName.
            args.putString("fragment", v.getName());
            return this;
        }

        public Builder setGrayTheme() {
            themeType = 1;
            // 1 means gray and 2 means white, matching the check in getLayoutViewId.
            return putInt2("common_theme", 1);
        }

        public Builder setWhiteTheme() {
            themeType = 2;
            return putInt2("common_theme", 2);
        }

        /**
         * Returns void and cannot be chained; newTask() is the chaining form.
         */
        public void setNewTask() {
            this.newTask = true;
        }


        private Bundle getArguments() {
            return args;
        }

        public Builder addArguments(Bundle bundle) {
            // Keys already present are overwritten by the bundle's values.
            getArguments().putAll(bundle);
            return this;
        }

        public Builder putInt2(String k, int v) {
            getArguments().putInt(k, v);
            return this;
        }

        public Builder newTask() {
            setNewTask();
            return this;
        }

        public Builder arguments(Bundle bundle) {
            return addArguments(bundle);
        }

        public Builder fragment(Class v) {
            return setFragmentClass(v);
        }

        public Builder activity(Class v) {
            return setTargetClass(v);
        }

        /**
         * The page opens without the title bar.
         */
        public Builder hideTitle() {
            getArguments().putBoolean("hide_title", true);
            return this;
        }

        public Builder putInt(String k, int v) {
            return putInt2(k, v);
        }

        public Builder putString(String k, String v) {
            return putString2(k, v);
        }

        public Builder putString2(String k, String v) {
            getArguments().putString(k, v);
            return this;
        }

        public Builder putSerializable2(String k, Serializable v) {
            getArguments().putSerializable(k, v);
            return this;
        }

        public Builder setRequestCode(int v) {
            this.requestCode = v;
            return this;
        }

        public final void start() {

            // Without setTargetClass the intent opens ZTFragmentActivity itself.
            final Intent intent = new Intent(context, targetClass == null ? ZTFragmentActivity.class : targetClass);
            intent.putExtras(args);
            if (newTask) {
                // Needed when the context is not an activity, such as an application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            if (fragment != null) {
                // A request code of 0, the default, means a plain start; any other value asks for
                // a result, so setRequestCode(5) leads to startActivityForResult(intent, 5).
                if (requestCode == 0) {
                    fragment.startActivity(intent);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
                return;
            }

            if (context != null) {
                // A null context starts nothing; with a non-zero request code the context must be
                // an Activity for the cast to succeed.
                if (requestCode == 0) {
                    context.startActivity(intent);
                } else {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                }
            }
        }

    }
}
