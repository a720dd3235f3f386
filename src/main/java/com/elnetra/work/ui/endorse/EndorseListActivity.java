/*
 * Endorsement list screen with three tabs, each backed by an EndorseFragment whose type is the tab
 * index. selectTab shows the chosen page and hides the others in one transaction. A page is
 * created only the first time its tab is chosen and is tagged so that a recreated activity finds
 * it again instead of adding a duplicate. The title bar's right button opens the editor for a new
 * endorsement, and DateHolder exposes the current month to the pages.
 */
package com.elnetra.work.ui.endorse;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.base.BaseActivity;
import com.elnetra.work.ui.endorse.file.EndorseEditLauncher;

import app.host.DateHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 公文流转：三页 EndorseFragment（0 全部、1 我发起的、2 我接收的），右上角发起公文。
 */
public class EndorseListActivity extends BaseActivity implements DateHolder {

    /**
     * Index i in both arrays is the tab type passed to EndorseFragment.newInstance, and the tag is
     * built from the same index.
     */
    private final TextView[] tabs = new TextView[3];
    private final Fragment[] pages = new Fragment[3];
    /**
     * Formatted once when the activity instance is created, as year and month, so it does not
     * change while the screen stays open.
     */
    private final String date = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());

    public static void start(Context context) {
        context.startActivity(new Intent(context, EndorseListActivity.class));
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.endorse_list_activity;
    }

    @Override
    protected void initView() {
        // setRightText makes the right title-bar button visible; its click reaches onClickRight
        // below.
        setTitle(getString(R.string.endorse_list_title));
        setRightText(getString(R.string.endorse_create));
        tabs[0] = findViewById(R.id.endorse_tab_all);
        tabs[1] = findViewById(R.id.endorse_tab_mine);
        tabs[2] = findViewById(R.id.endorse_tab_received);
        for (int i = 0; i < tabs.length; i++) {
            // A final copy of the index, so each lambda keeps its own tab number.
            final int type = i;
            tabs[i].setOnClickListener(v -> selectTab(type));
        }
    }

    @Override
    protected void initData() {
        // Opens on tab 0, the full list.
        selectTab(0);
    }

    private void selectTab(int type) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            tabs[i].setSelected(i == type);
            // After the activity is recreated the array starts empty, but the fragment manager has
            // restored the tagged pages, so they are looked up before any new one is made.
            if (pages[i] == null) {
                pages[i] = getSupportFragmentManager().findFragmentByTag("endorse_page_" + i);
            }
            // A page is created and added on its first selection only; later selections just show
            // it.
            if (i == type) {
                if (pages[i] == null) {
                    pages[i] = EndorseFragment.newInstance(i);
                    transaction.add(R.id.fragment_content, pages[i], "endorse_page_" + i);
                } else {
                    transaction.show(pages[i]);
                }
            } else if (pages[i] != null) {
                transaction.hide(pages[i]);
            }
        }
        // commitNow applies the change at once, so the next selectTab sees the pages already
        // added.
        transaction.commitNow();
    }

    @Override
    protected void onClickRight() {
        // Passing null opens the editor for a new endorsement.
        EndorseEditLauncher.launch(this, null);
    }

    @Override
    public String getDate() {
        return date;
    }
}
