/*
 * Shows a month calendar in a dialog and reports the tapped day as a formatted string. onCreate
 * binds the views and calls initCalendar, which builds the adapter with CalendarDayView cells and
 * loads the current month's counts. Each page change updates the title and loads that month's
 * counts. They come from the event service when monthType is 1 and from the quality service
 * otherwise. Loaded counts are merged into countMap, which the adapter gets as marker data, and
 * loadedMonths stops a month from being fetched twice.
 */
package com.elnetra.work.ui.safe.calendar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.ldf.calendar.view.MonthPager;
import com.salmontech.elnetra.R;
import com.elnetra.work.app.UserSession;
import com.elnetra.work.model.EventCountData;
import com.elnetra.work.ui.base.TouchDismissDialog;
import com.elnetra.work.util.DensityUtil;

import app.common.request.ApiClient;
import app.common.request.ResultUnwrapFunction;
import app.common.request.RxSchedulers;
import app.common.request.print.EventService;
import app.common.request.print.QualityService;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;

public class CalendarDialog extends TouchDismissDialog implements com.ldf.calendar.interf.OnSelectDateListener, View.OnClickListener,
        MonthPager.OnPageChangeListener {

    private AppCompatImageView upButton;
    private TextView dateText;
    private AppCompatImageView nextButton;
    private MonthPager pager;

    private ArrayList<com.ldf.calendar.view.Calendar> days = new ArrayList<>();

    private com.ldf.calendar.component.CalendarViewAdapter adapter;

    /**
     * Holds the per-day counts of every month loaded so far, keyed as year-month-day without
     * leading zeros.
     */
    private HashMap<String, String> countMap = new HashMap<>();

    private com.ldf.calendar.model.CalendarDate selectedDate;

    // months (year + month) whose event counts were already loaded
    private androidx.collection.ArrayMap<String, Boolean> loadedMonths = new androidx.collection.ArrayMap<>();

    private Context context;
    /**
     * 1 selects the event count service; any other value selects the quality count service.
     */
    private int monthType = 1;

    /**
     * 返回选择日期的回调接口
     */
    public interface DateSelectListener {
        void onDateChosen(String date);
    }

    private DateSelectListener listener;

    public CalendarDialog(Context context, DateSelectListener listener) {
        this(context, listener, 1);
    }

    public CalendarDialog(Context context, DateSelectListener listener, int monthType) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.monthType = monthType;
    }

    private void loadEventCounts(int year, int month, com.ldf.calendar.model.CalendarDate now) {
        String userId = UserSession.getLoginUserId();
        // The key is the year and month joined as text. It is written only after a successful
        // load, so a failed request is retried the next time that month's page is selected.
        boolean isLoaded = loadedMonths.get("" + year + month) != null;
        if (isLoaded) {
            return;
        }

        Flowable.just(monthType)
                .flatMap(typeInt -> {
                    if(typeInt == 1){
                        return ApiClient.create(EventService.class)
                                .getEventListMonthCount(userId, UserSession.getLoginUserCompany(), year, month);
                    }
                    return ApiClient.create(QualityService.class)
                            .getQualityListMonthCount(userId, UserSession.getLoginUserCompany(), year, month);
                })
                .map(new ResultUnwrapFunction<>())
                .compose(RxSchedulers.applySchedulers())
                .map(eventCountData -> {
                    HashMap<String, String> countMap = new HashMap<>(eventCountData.size());
                    for (int i = 0; i < eventCountData.size(); i++) {
                        EventCountData countData = eventCountData.get(i);
                        String[] ym = countData.getDay().split("-");
                        // Strips leading zeros, so the parts "03" and "09" become "3" and "9",
                        // giving the un-padded form used for marker keys.
                        String monthNoZero = "" + ym[0] + "-" + Integer.valueOf(ym[1]) + "-" + Integer.valueOf(ym[2]);
                        // The count is stored as text; CalendarDayView enables the marker only for
                        // the value "0".
                        countMap.put(monthNoZero, "" + countData.getCount());
                    }
                    return countMap;
                })
                .compose(RxSchedulers.applySchedulers())
                .subscribe(
                        (countMap) -> {
                            loadedMonths.put("" + year + month, true);
                            // Checked before merging: the first load refreshes the adapter
                            // directly, while later loads post a full refresh to the pager's queue
                            // so it runs after the current UI work.
                            boolean firstInit = this.countMap.isEmpty();
                            this.countMap.putAll(countMap);
                            adapter.setMarkData(this.countMap);
                            if (firstInit) {
                                adapter.notifyDataChanged();
                            } else {
                                pager.post(() -> adapter.notifyDataSetChanged());
                            }
                        }
                        , Throwable::printStackTrace
                );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_calendar);

        TextView leftButton = findViewById(R.id.cancel);
        TextView rightButton = findViewById(R.id.finish);

        pager = findViewById(R.id.calendar_view);
        pager.setViewHeight(DensityUtil.dp2px(232));
        upButton = findViewById(R.id.up);
        dateText = findViewById(R.id.calendar_date);
        nextButton = findViewById(R.id.next);

        upButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // Runs last because initCalendar uses the pager and date text found above.
        initCalendar();
    }

    private void initCalendar() {
        selectedDate = new com.ldf.calendar.model.CalendarDate();
        dateText.setText(getContext().getString(R.string.select_date, selectedDate.getYear(), selectedDate.getMonth()));
        CalendarDayView dayView = new CalendarDayView(context, R.layout.custom_day);
        adapter = new com.ldf.calendar.component.CalendarViewAdapter(context, this, com.ldf.calendar.component.CalendarAttr.CalendarType.MONTH, com.ldf.calendar.component.CalendarAttr.WeekArrayType.Monday, dayView);
        adapter.setMarkData(countMap);
        pager.setAdapter(adapter);
        pager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        // Fades pages by the square root of their distance from centre: position 0.75 gives alpha
        // sqrt(0.25) = 0.5, and a page one full width or more away gets alpha 0.
        pager.setPageTransformer(false, (page, position) -> page.setAlpha((float) Math.sqrt(Math.max(0f, 1 - Math.abs(position)))));
        pager.addOnPageChangeListener(this);
        // Loads the current month at once; later months load from onPageSelected.
        loadEventCounts(selectedDate.year, selectedDate.month, selectedDate);
    }

    @Override
    public void onSelectDate(com.ldf.calendar.model.CalendarDate date) {
        // Dismisses before notifying, so the dialog closes even when the listener is null.
        dismiss();

        if (listener != null) {
            String titleDate = getContext().getResources().getString(R.string.safe_select_title_date, date.getYear(), date.getMonth(), date.getDay());
            listener.onDateChosen(titleDate);
        }
    }

    @Override
    public void onSelectOtherMonth(int month) {
        pager.selectOtherMonth(month);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
            // Cancel and finish both only close the dialog; a date is reported only through
            // onSelectDate.
            case R.id.finish:
                dismiss();
                break;
            case R.id.up:
                // Moving the pager by one page fires onPageSelected, which updates the title and
                // loads that month.
                pager.setCurrentItem(pager.getCurrentPosition() - 1);
                break;
            case R.id.next:
                pager.setCurrentItem(pager.getCurrentPosition() + 1);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        days = adapter.getPagers();
        // The library's page list is reused cyclically, so the index wraps: with 3 pagers, page 5
        // maps to index 2.
        if (days.get(arg0 % days.size()) == null) {
            return;
        }
        selectedDate = days.get(arg0 % days.size()).getSeedDate();
        dateText.setText(getContext().getString(R.string.select_date, selectedDate.getYear(), selectedDate.getMonth()));
        loadEventCounts(selectedDate.year, selectedDate.month, selectedDate);
    }
}
