/*
 * Lets the user pick a date and time on five wheels: year, month, day, hour and minute. The choice
 * is reported as text to OnTimeSelectedListener. onCreate binds the wheels and calls setupWheels,
 * which starts each wheel at the current moment. Changes on the year or month wheel rebuild the
 * day range through updateDays. OK reports the choice and cancels. The cancel button, touches on
 * views using this dialog as OnTouchListener, and touch events reaching the dialog all close it.
 */
package com.elnetra.work.ui.refund;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.base.TouchDismissDialog;
import com.elnetra.work.ui.safe.dialog.wheel.NumericWheelAdapter;
import com.elnetra.work.ui.safe.dialog.wheel.OnWheelChangedListener;
import com.elnetra.work.ui.safe.dialog.wheel.WheelView;
import com.elnetra.work.util.DensityUtil;

import java.util.Calendar;
import java.util.Locale;

public class RefundTimeDialog extends TouchDismissDialog implements View.OnTouchListener,
        View.OnClickListener,
        OnWheelChangedListener {

    private OnTimeSelectedListener listener;
    private TextView titleView;
    private TextView confirmButton;

    /**
     * minuteWheel holds hours 0–23 and secondWheel holds minutes 0–59, as set up in setupWheels.
     */
    private WheelView minuteWheel;
    private WheelView secondWheel;
    private String selectedText;

    /**
     * Bound in onCreate and null until then, so the value and index getters work only after the
     * dialog is created.
     */
    public WheelView yearWheel;
    public WheelView monthWheel;
    public WheelView dayWheel;

    public RefundTimeDialog(Context context) {
        super(context);
    }

    private String getYearValue() {
        return yearWheel.getAdapter().getItem(getYearIndex());
    }

    private String getMonthValue() {
        return monthWheel.getAdapter().getItem(getMonthIndex());
    }

    private String getDayValue() {
        return dayWheel.getAdapter().getItem(getDayIndex());
    }

    private int getDayIndex() {
        return dayWheel.getCurrentItem();
    }

    private int getMonthIndex() {
        return monthWheel.getCurrentItem();
    }

    private int getYearIndex() {
        return yearWheel.getCurrentItem();
    }

    private void setupWheels() {
        int textSize = DensityUtil.dpToPx(18f);
        yearWheel.setTextSize(textSize);
        yearWheel.setLabel("年");

        monthWheel.setTextSize(textSize);
        monthWheel.setLabel("月");

        dayWheel.setTextSize(textSize);
        dayWheel.setLabel("日");

        Calendar instance = Calendar.getInstance();
        // The year range ends one year past the current year. In 2024, year is 2025, the adapter
        // covers 2017–2025, and index 2025 - 2017 - 1 = 7 selects 2024.
        int year = instance.get(Calendar.YEAR) + 1;

        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(2017, year);
        yearWheel.setAdapter(yearAdapter);
        yearWheel.setCurrentItem(year - 2017 - 1);
        yearWheel.addChangingListener(this);

        // month
        int month = instance.get(Calendar.MONTH);
        monthWheel.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
        // Calendar.MONTH is zero-based, so it is already the index of the current month among
        // 1–12.
        monthWheel.setCurrentItem(month);
        monthWheel.addChangingListener(this);

        // day
        int day_num = instance.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The first day range matches the current month's length, for example 30 entries in April.
        dayWheel.setAdapter(new NumericWheelAdapter(1, day_num, "%02d"));
        dayWheel.setCurrentItem(instance.get(Calendar.DAY_OF_MONTH) - 1);

        minuteWheel.setTextSize(textSize);
        minuteWheel.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
        minuteWheel.setCurrentItem(instance.get(Calendar.HOUR_OF_DAY));
        minuteWheel.setLabel("时");

        secondWheel.setTextSize(textSize);
        secondWheel.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
        secondWheel.setCurrentItem(instance.get(Calendar.MINUTE));
        secondWheel.setLabel("分");
    }

    /**
     * Rebuilds the day wheel for the selected year and month. For example, year index 7 (2024) and
     * month index 1 (February) give 29 days, so a day index above 28 is moved to 28. This happens
     * before the smaller adapter is installed, which keeps the index in range. The month adapter
     * is also reinstalled with the same 1–12 range.
     */
    private void updateDays(WheelView year, WheelView month, WheelView day, boolean hasPreDateDay) {
        Calendar calendar = Calendar.getInstance();
        // 先置为 1 号，避免设置月份时日期溢出到下个月
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // 年份滚轮从 2017 开始
        calendar.set(Calendar.YEAR, 2017 + year.getCurrentItem());
        calendar.set(Calendar.MONTH, month.getCurrentItem());

        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        int curDay = day.getCurrentItem();
        if (curDay > maxDay - 1) {
            day.setCurrentItem(maxDay - 1);
        }
        month.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
        day.setAdapter(new NumericWheelAdapter(1, maxDay, "%02d"));
    }

    /**
     * Registered only on the year and month wheels, so day, hour and minute changes do not reach
     * it.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        updateDays(yearWheel, monthWheel, dayWheel, false);
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Delegates to setOnTimeSelectedListener; only the last listener set is kept.
     */
    public void setOnTimeSelectListener(OnTimeSelectedListener listener) {
        setOnTimeSelectedListener(listener);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_canel:
                cancel();
                break;

            case R.id.btn_ok:
                // Hour and minute indexes equal their values, because both ranges start at 0. For
                // example, year, month and day entries 2024, 03 and 07 with indexes 9 and 5 give
                // "2024-03-07 09:05:00".
                selectedText = String.format(Locale.CHINA, "%s-%s-%s %02d:%02d:00",
                        getYearValue(),
                        getMonthValue(),
                        getDayValue(),
                        minuteWheel.getCurrentItem(),
                        secondWheel.getCurrentItem()
                );
                if (listener != null) {
                    listener.onTimeSelected(selectedText);
                }
                // The listener runs before the dialog closes; cancel runs whether or not a
                // listener is set.
                cancel();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refund_time_dialog);

        yearWheel = (WheelView) findViewById(R.id.days);
        monthWheel = (WheelView) findViewById(R.id.hour);
        dayWheel = (WheelView) findViewById(R.id.mins);

        titleView = (TextView) findViewById(R.id.select_date_time_title);
        confirmButton = (TextView) findViewById(R.id.btn_ok);

        titleView.setText("发起时间");

        minuteWheel = (WheelView) findViewById(R.id.minute);
        secondWheel = (WheelView) findViewById(R.id.second);

        findViewById(R.id.btn_canel).setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Runs last, because it uses all five wheels bound above.
        setupWheels();
    }

    /**
     * Returning false leaves the event to other handlers after the dialog is dismissed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent ev) {
        dismiss();
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the dialog close it first and are then passed to the normal handling.
        super.dismiss();
        return super.onTouchEvent(event);
    }

    @Override
    public void show() {
        super.show();
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(String value);
    }
}
