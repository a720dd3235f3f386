/*
 * Hosts a fragment, named by class in the launch extras, under a search box and passes the query
 * to it. Each text edit goes to the fragment's onQueryChanged. The search button or the keyboard's
 * search action sends non-empty text to onSearchSubmit after hiding the keyboard. The fragment is
 * kept as searchFragment only when it implements SearchableFragment, so any other fragment still
 * opens but gets no query calls.
 */
package com.elnetra.work.ui.select;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.common.core.FragmentLoader;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.base.BaseActivity;

public class CommonSelectSearchActivity extends BaseActivity implements TextWatcher {
    private EditText searchInput;

    /**
     * Null until initData loads a SearchableFragment, and every callback checks it before use.
     */
    private SearchableFragment searchFragment;

    private ImageView searchButton;

    /**
     * Opens the screen without expecting a result; the title also serves as the search box hint.
     */
    public static void startSearch(Context context, Class fragmentClass, String title) {
        Intent intent = new Intent(context, CommonSelectSearchActivity.class);
        intent.putExtra("fragment", fragmentClass.getName());
        intent.putExtra("title", title);
        intent.putExtra("search_hint", title);

        context.startActivity(intent);
    }

    /**
     * Writes the fragment class name into the caller's bundle itself, then sends all its keys as
     * extras; the result comes back to the calling fragment under request code 10003.
     */
    public static void startSearchForResult(Fragment fragment, Class fragmentClass, Bundle bundle) {
        Intent intent = new Intent(fragment.getContext(), CommonSelectSearchActivity.class);
        bundle.putString("fragment", fragmentClass.getName());
        intent.putExtras(bundle);

        fragment.startActivityForResult(intent, 10003);
    }

    /**
     * otherBundle is merged after the title, so a "title" key inside it replaces the given title.
     */
    public static void startSearchWithTitle(Fragment fragment, Class fragmentClass, String title, Bundle otherBundle) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putAll(otherBundle);
        startSearchForResult(fragment, fragmentClass, bundle);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, but edits made before initData sets searchFragment are not
        // forwarded.
        if (searchFragment != null) {
            searchFragment.onQueryChanged(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Each exit path below hides the soft keyboard after the parent handling.
     */
    @Override
    public void finish() {
        super.finish();
        hideInput();
    }

    @Override
    protected void onClickLeft() {
        super.onClickLeft();
        hideInput();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideInput();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideInput();
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.search_activity;
    }

    @Override
    protected void initView() {
        LinearLayout backButton = findViewById(R.id.title_back);
        searchInput = findViewById(R.id.search);
        // initData reads searchInput, which is set here, so initView has to run first.
        searchInput.addTextChangedListener(this);
        backButton.setOnClickListener(view -> finish());
    }

    @Override
    protected void initData() {
        searchInput.setHint(getIntent().getStringExtra("search_hint"));
        // setText fires onTextChanged now, while searchFragment is still null, so preloaded text
        // is not sent as a query.
        searchInput.setText(getIntent().getStringExtra("search_content"));
        try {
            FragmentLoader.Builder builder = FragmentLoader.with(CommonSelectSearchActivity.this);
            builder.setFragmentClass(Class.forName(getIntent().getStringExtra("fragment")));
            // All launch extras, including the fragment and title keys, become the fragment's
            // arguments.
            builder.setArguments(getIntent().getExtras());
            Fragment fragment = builder.into(R.id.fragment_content);

            if (fragment instanceof SearchableFragment) {
                searchFragment = (SearchableFragment) fragment;
            }
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded leaves searchFragment null, so later searches do
            // nothing beyond this toast.
            e.printStackTrace();
            showToast(getString(R.string.open_fail));
        }
        searchButton = findViewById(R.id.search_btn);
        searchButton.setOnClickListener(v -> {
            // Empty text only shows a prompt toast, and nothing is submitted.
            if (searchInput.getText().toString().isEmpty()) {
                showToast("请输入关键字");
                return;
            }
            if (searchFragment != null) {
                hideInput();
                searchFragment.onSearchSubmit(searchInput.getText().toString());
            }
        });

        // Returning false in every case lets the keyboard keep its default handling of the action.
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (searchInput.getText().toString().isEmpty()) {
                    showToast("请输入关键字");
                    return false;
                }
                if (searchFragment != null) {
                    hideInput();
                    searchFragment.onSearchSubmit(searchInput.getText().toString());
                }
            }
            return false;
        });

    }

    /**
     * 隐藏软键盘
     */
    @Override
    public void hideInput() {
        try {
            // The keyboard is hidden through the focused view's window token; with no focused view
            // nothing happens, and any exception is only printed.
            View view = getCurrentFocus();
            if (view != null) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
