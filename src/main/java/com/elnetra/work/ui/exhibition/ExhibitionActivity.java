/*
 * Hosts a stack of ExhibitionFragment pages for highlight classes plus a bottom bar with create,
 * mine and pending entries. The root fragment is added without arguments; each opened class
 * replaces it with a fragment whose "DATA" argument is that class, pushed on the back stack.
 * Creating a highlight reads the class from the fragment currently shown. The mine and pending
 * counts come from HighlightsApi for the chosen company and are re-fetched whenever a SyncEvent or
 * ClickEvent arrives.
 */
package com.elnetra.work.ui.exhibition;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.app.DraftCache;
import com.elnetra.work.data.exhibition.ExhibitionClass;
import com.elnetra.work.data.exhibition.ExhibitionCount;
import com.elnetra.work.ui.base.BaseActivity;

import app.event.ClickEvent;
import app.event.SyncEvent;
import app.network.api2.HighlightsApi;
import app.network.client.ApiFactory;
import app.project.main.net.NetHelper;

import org.greenrobot.eventbus.Subscribe;

/**
 * 亮点展示：分类与文件（ExhibitionFragment，逐级打开分类），底部发起、我发起的、待审批（带数量）。
 */
public class ExhibitionActivity extends BaseActivity {

    private TextView mineText;
    private TextView pendingText;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ExhibitionActivity.class));
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.exhibition_activity;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.exhibition_title));
        mineText = findViewById(R.id.exhibition_mine);
        pendingText = findViewById(R.id.exhibition_pending);
        findViewById(R.id.exhibition_create).setOnClickListener(v -> createInCurrentClass());
        // Mode 1 opens the list of highlights the user started, mode 2 the list pending approval.
        mineText.setOnClickListener(v -> ExhibitionCreateListActivity.LAUNCHER.start(this, 1));
        pendingText.setOnClickListener(v -> ExhibitionCreateListActivity.LAUNCHER.start(this, 2));
        // commitNow adds the root fragment at once, so findFragmentById in createInCurrentClass
        // finds it even before any other transaction runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, new ExhibitionFragment()).commitNow();
    }

    @Override
    protected void initData() {
        loadCounts();
    }

    /**
     * 打开下一级分类，返回键回到上一级
     */
    public void openExhibitionClass(ExhibitionClass exhibitionClass) {
        ExhibitionFragment fragment = new ExhibitionFragment();
        Bundle args = new Bundle();
        args.putSerializable("DATA", exhibitionClass);
        fragment.setArguments(args);
        // Named after the class id; back pops this entry and restores the parent class's fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, fragment)
                .addToBackStack(exhibitionClass.getId()).commit();
    }

    /**
     * 发起的亮点归入用户所在的分类；首页还没有分类，先提示进入
     */
    private void createInCurrentClass() {
        // The root fragment has no arguments, so null means the user is still on the top page;
        // deeper fragments carry their class under "DATA".
        Bundle args = getSupportFragmentManager().findFragmentById(R.id.fragment_content).getArguments();
        if (args == null) {
            showToast("请先进入亮点分类");
            return;
        }
        ExhibitionCreateActivity.LAUNCHER.start(this, null, (ExhibitionClass) args.getSerializable("DATA"));
    }

    private void loadCounts() {
        // Wraps the count request with the error handler, IO scheduling and lifecycle binding; on
        // failure the error is only printed and both labels keep their previous text.
        addDispose(NetHelper.bindLifecycle(NetHelper.applyIo(NetHelper.applyErrorHandler(
                ApiFactory.create(HighlightsApi.class).getInitiateAndToDoCount(DraftCache.getChoiceCompany()))), this)
                .subscribe((ExhibitionCount count) -> {
                    // Both counts are formatted into string resources with a placeholder.
                    mineText.setText(getString(R.string.exhibition_mine_count, count.getInitiateCount()));
                    pendingText.setText(getString(R.string.exhibition_pending_count, count.getToDoCount()));
                }, Throwable::printStackTrace));
    }

    /**
     * Any SyncEvent re-fetches both counts.
     */
    @Subscribe
    public void onExhibitionChanged(SyncEvent event) {
        loadCounts();
    }

    /**
     * Any ClickEvent also re-fetches both counts.
     */
    @Subscribe
    public void onExhibitionSigned(ClickEvent event) {
        loadCounts();
    }
}
