/*
 * Shows a list of punishment records for one month in two tabs, numbered 0 and 1, and loads each
 * list through the presenter. The query is formed by two pieces of shared state, the month
 * Calendar and tabIndex. selectTab changes the tab and moveMonth changes the month, and each then
 * calls load. load formats the month and asks the presenter for the list. The presenter answers
 * through showList or onLoadFailed, which refill the items list that the current adapter wraps.
 * Tapping a row opens the detail page for its id, and the right title button opens the edit page.
 */
package com.elnetra.work.ui.rewardpunish;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.RewardPunishEntity;
import com.elnetra.work.ui.base.PresenterActivity;
import com.elnetra.work.ui.rewardpunish.adapter.RewardPunishCreateAdapter;
import com.elnetra.work.ui.rewardpunish.detail.RewardPunishDetailFragment;
import com.elnetra.work.ui.rewardpunish.adapter.RewardPunishCreateUserAdapter;
import com.elnetra.work.ui.rewardpunish.contract.RewardPunishListPresenter;
import com.elnetra.work.ui.rewardpunish.contract.RewardPunishListPresenterImpl;
import com.elnetra.work.ui.rewardpunish.contract.RewardPunishListView;

import app.core.adapter.MultiTypeAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 安全处罚列表：两页，0 我发起的，1 我接收的；按月份查询，左右切换上一月/下一月。
 */
public class RewardPunishActivity extends PresenterActivity<RewardPunishListPresenter> implements RewardPunishListView {

    /**
     * Month being viewed. It starts at the current time and only moveMonth changes it, so
     * switching tabs keeps the chosen month.
     */
    private final Calendar month = Calendar.getInstance();
    /**
     * Either 0 or 1, passed unchanged to the presenter as the list kind. Only selectTab sets it.
     */
    private int tabIndex;

    private TextView myTab;
    private TextView readerTab;
    private TextView monthText;
    private TextView emptyText;
    private MultiTypeAdapter adapter;
    /**
     * The adapter reads this list, and it is never replaced. showList and onLoadFailed change its
     * contents in place and then call notifyDataSetChanged.
     */
    private final List<Object> items = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, RewardPunishActivity.class));
    }

    @Override
    protected RewardPunishListPresenter createPresenter() {
        return new RewardPunishListPresenterImpl();
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_reward_punish;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.safe_punish_title));
        setRightText(getString(R.string.safe_create));
        myTab = findViewById(R.id.punish_tab_my);
        readerTab = findViewById(R.id.punish_tab_reader);
        monthText = findViewById(R.id.punish_month);
        emptyText = findViewById(R.id.punish_empty);
        RecyclerView listView = findViewById(R.id.punish_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // No row type is registered on this first adapter. selectTab installs a new adapter that
        // has one.
        adapter = new MultiTypeAdapter(items);
        listView.setAdapter(adapter);
        myTab.setOnClickListener(v -> selectTab(0));
        readerTab.setOnClickListener(v -> selectTab(1));
        findViewById(R.id.punish_month_prev).setOnClickListener(v -> moveMonth(-1));
        findViewById(R.id.punish_month_next).setOnClickListener(v -> moveMonth(1));
    }

    @Override
    protected void initData() {
        selectTab(0);
    }

    /**
     * The adapter is rebuilt because the row type depends on the tab: tab 1 registers the user-row
     * adapter and tab 0 the plain one. The new adapter wraps the same items list, so rows from the
     * previous tab stay on screen until load's answer arrives.
     */
    private void selectTab(int index) {
        tabIndex = index;
        myTab.setSelected(index == 0);
        readerTab.setSelected(index == 1);
        // 我发起的不显示发起人头像，我接收的显示
        adapter = new MultiTypeAdapter(items);
        adapter.register(index == 1 ? RewardPunishCreateUserAdapter.class : RewardPunishCreateAdapter.class);
        adapter.setOnItemClickListener((item, position) ->
                RewardPunishDetailFragment.start(this, ((RewardPunishEntity) item).getId()));
        ((RecyclerView) findViewById(R.id.punish_list)).setAdapter(adapter);
        // Reloads at once so the list matches the newly selected tab while keeping the current
        // month.
        load();
    }

    @Override
    protected void onClickRight() {
        RewardPunishEditFragment.start(this);
    }

    /**
     * step is -1 or +1 from the arrow buttons. Calendar.add rolls the year over, so stepping back
     * from January gives December of the year before.
     */
    private void moveMonth(int step) {
        month.add(Calendar.MONTH, step);
        load();
    }

    private void load() {
        // The yyyy-MM string is used both as the header text and as the query key, so the header
        // always names the month that was requested.
        String time = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(month.getTime());
        monthText.setText(time);
        presenter.loadList(time, tabIndex, 1);
    }

    @Override
    public void showList(List<RewardPunishEntity> entityList) {
        // Replaces every row with the presenter's result. An empty result shows the empty text and
        // hides nothing else.
        items.clear();
        items.addAll(entityList);
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadFailed() {
        // Clears rows left from the previous month or tab, so on screen a failed load looks the
        // same as an empty month.
        items.clear();
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(View.VISIBLE);
    }
}
