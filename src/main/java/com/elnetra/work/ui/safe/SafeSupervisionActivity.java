/*
 * Lists one kind of record for a month or for a single day. keyType picks the service and the row
 * type. The shared month Calendar drives load(), which formats it and calls load(String). The
 * calendar dialog skips month and calls load(String) with the picked day, so the header shows that
 * day until an arrow press returns to month mode. Every load replaces the items list and toggles
 * the empty text. Loading happens in onResume, so the list is fetched again each time the screen
 * returns to the foreground.
 */
package com.elnetra.work.ui.safe;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.app.UserSession;
import com.elnetra.work.data.QualityEntity;
import com.elnetra.work.data.SupervisorInfoEntity;
import com.elnetra.work.ui.base.BaseActivity;
import com.elnetra.work.ui.safe.calendar.CalendarDialog;
import com.elnetra.work.ui.safe.detail.SafeSupervisionDetailFragment;
import com.elnetra.work.ui.safe.form.QualityAdapter;
import com.elnetra.work.ui.safe.form.SupervisorAdapter;
import com.elnetra.work.util.parse.BindKey;

import app.common.request.ApiClient;
import app.common.request.ResultUnwrapFunction;
import app.common.request.RxSchedulers;
import app.common.request.print.EventService;
import app.common.request.print.QualityService;
import app.core.adapter.MultiTypeAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 安全督导（key_type 0，安全事件）/质量督导（key_type 1，质量问题）列表：按月查询，左右切换月份，
 * 日历（标出每天的事件数）里选一天则只看那一天；点条目打开事件详情，标题栏右侧"新建"打开新建事件页。
 */
public class SafeSupervisionActivity extends BaseActivity {

    /**
     * Filled by the same "key_type" key that startWithType writes. 0 selects events; any other
     * value selects quality issues, both here and in title.
     */
    @BindKey("key_type")
    private int keyType;

    /**
     * Only the arrow buttons move it; picking a day in the calendar does not. The next arrow press
     * therefore steps from the month shown before the day was picked.
     */
    private final Calendar month = Calendar.getInstance();
    private final List<Object> items = new ArrayList<>();
    private MultiTypeAdapter adapter;
    private TextView monthText;
    private TextView emptyText;

    public static void start(Context context) {
        // start always opens the event list, type 0.
        startWithType(context, 0);
    }

    public static void startWithType(Context context, int type) {
        Intent intent = new Intent(context, SafeSupervisionActivity.class);
        intent.putExtra("key_type", type);
        context.startActivity(intent);
    }

    private String title() {
        return keyType == 0 ? "安全督导" : "质量督导";
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_safe_supervision;
    }

    @Override
    protected void initView() {
        setTitle(title());
        setRightText(getString(R.string.safe_create));
        monthText = findViewById(R.id.supervision_month);
        emptyText = findViewById(R.id.supervision_empty);
        RecyclerView listView = findViewById(R.id.supervision_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiTypeAdapter(items);
        // Both row types are registered, so one adapter can show either list kind.
        adapter.register(SupervisorAdapter.class);
        adapter.register(QualityAdapter.class);
        // Opens the detail page with the record's own id field, plus 0 for events or 1 for quality
        // issues. Other item types do nothing.
        adapter.setOnItemClickListener((item, index) -> {
            if (item instanceof SupervisorInfoEntity) {
                SafeSupervisionDetailFragment.start(this, ((SupervisorInfoEntity) item).getEventid(), 0);
            } else if (item instanceof QualityEntity) {
                SafeSupervisionDetailFragment.start(this, ((QualityEntity) item).getQuality_id(), 1);
            }
        });
        listView.setAdapter(adapter);
        findViewById(R.id.supervision_month_prev).setOnClickListener(v -> moveMonth(-1));
        findViewById(R.id.supervision_month_next).setOnClickListener(v -> moveMonth(1));
        // The picked day string goes straight to load(String) and leaves month unchanged.
        findViewById(R.id.supervision_calendar).setOnClickListener(v ->
                new CalendarDialog(this, date -> load(date), keyType == 0 ? 1 : 0).show());
    }

    /**
     * Left empty because onResume performs the first load and every later one.
     */
    @Override
    protected void initData() {
    }

    /**
     * Runs on first display and on each return from another page, for example from a detail or
     * create page, so changes made there appear in the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        load();
    }

    @Override
    protected void onClickRight() {
        // Passes the same title and keyType, so the create page matches this list.
        SafeItemListFragment.launch(this, title(), keyType);
    }

    private void moveMonth(int step) {
        month.add(Calendar.MONTH, step);
        load();
    }

    private void load() {
        load(new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(month.getTime()));
    }

    /**
     * time 为月份（yyyy-MM）或某一天（yyyy-MM-dd）。
     */
    private void load(String time) {
        monthText.setText(time);
        // The wildcard type lets either branch's list go into one variable. showList takes List<?>
        // for the same reason.
        io.reactivex.Flowable<? extends List<?>> request;
        if (keyType == 0) {
            request = ApiClient.create(EventService.class)
                    .getEventList(UserSession.getLoginUserId(), UserSession.getLoginUserCompany(), time, 0)
                    .map(new ResultUnwrapFunction<List<SupervisorInfoEntity>>());
        } else {
            request = ApiClient.create(QualityService.class)
                    .getQualityList(UserSession.getLoginUserId(), UserSession.getLoginUserCompany(), time, 0)
                    .map(new ResultUnwrapFunction<List<QualityEntity>>());
        }
        // On error the list is still emptied, so rows from the previous month or day do not stay
        // under the new header.
        addDispose(request
                .compose(RxSchedulers.applySchedulers())
                .subscribe(list -> showList(list), e -> {
                    e.printStackTrace();
                    showToast(e.getMessage());
                    showList(new ArrayList<>());
                }));
    }

    private void showList(List<?> list) {
        // The items list is changed in place, and the adapter is the one created in initView.
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
