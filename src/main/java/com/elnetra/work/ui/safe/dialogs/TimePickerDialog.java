/*
 * Shows year, month and day wheels whose ranges depend on the Builder's mode and on a base date
 * shifted by its offset, and reports the pick to a TimeSelectListener. onCreate binds the views
 * and calls setupWheels, which fills the year and month wheels and then, after a 100 ms delay,
 * runs refreshDays to build the day wheel. Each year or month change reruns refreshDays, which
 * rebuilds the month and day adapters and clamps their selections. OK formats the selection by the
 * Builder's type, calls the listener and cancels.
 */
package com.elnetra.work.ui.safe.dialogs;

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
import com.elnetra.work.util.DateUtils;
import com.elnetra.work.util.DensityUtil;

import java.util.Calendar;

/**
 * 统一的时间选择对话框，包括年月时间选择/年月日时间选择
 */

public class TimePickerDialog extends TouchDismissDialog implements View.OnTouchListener, View.OnClickListener, OnWheelChangedListener {
    public WheelView dayWheel;
    public WheelView monthWheel;
    public WheelView yearWheel;
    private Builder builder;
    private TextView confirmButton;
    /**
     * onCreate replaces this with the Builder's initialValues array, so indexes written on OK land
     * in that same array.
     */
    private int[] selectedIndexes = new int[3];
    private String initialDate;
    /**
     * Day and month parsed from the date in MODE_Y_M. A value of 0 means no date was given, and
     * refreshDays then falls back to today and to the current month.
     */
    private int initDay = 0;
    private int initMonth = 0;
    private int initMonthIndex = 0;
    private TimeSelectListener listener;
    private String selectedTime;
    private TextView titleView;

    public TimePickerDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
        this.listener = builder.listener;
    }

    private String getSelectedYear() {
        return (this.yearWheel.getAdapter()).getItem(this.getYearIndex());
    }

    private String getSelectedMonth() {
        return (this.monthWheel.getAdapter()).getItem(this.getMonthIndex());
    }

    private String getSelectedDay() {
        return (this.dayWheel.getAdapter()).getItem(this.getDayIndex());
    }

    private int getDayIndex() {
        return this.dayWheel.getCurrentItem();
    }

    private int getMonthIndex() {
        return this.monthWheel.getCurrentItem();
    }

    private int getYearIndex() {
        return this.yearWheel.getCurrentItem();
    }

    private void setupWheels() {
        int size = DensityUtil.dp2px(18F);
        this.yearWheel.setTextSize(size);
        this.yearWheel.setLabel("年");
        this.monthWheel.setTextSize(size);
        this.monthWheel.setLabel("月");
        this.dayWheel.setTextSize(size);
        this.dayWheel.setLabel("日");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils.offsetDate(calendar.getTime(), builder.offset));
        int year = calendar.get(1);
        this.initialDate = builder.dateText;
        int initMonthIndex;
        // In age mode, a dash-separated date only sets the month wheel's starting index to the
        // month minus one. Its year and day parts are parsed but not kept, and a non-numeric part
        // throws NumberFormatException.
        if (initialDate != null && initialDate.contains("-") && builder.mode == Builder.MODE_CALC_AGE) {
            String[] parts = initialDate.split("-");
            initMonthIndex = Integer.parseInt(parts[0]);
            this.initMonthIndex = Integer.parseInt(parts[1]) - 1;
            Integer.parseInt(parts[2]);
        }

        // In MODE_Y_M the trimmed parts set the first year, first month and first day. For
        // example, month 5 and day 17 make the month wheel start at 05 and that month's days start
        // at 17.
        if (initialDate != null && initialDate.contains("-") && builder.mode == Builder.MODE_Y_M) {
            String[] parts = initialDate.split("-");
            year = Integer.parseInt(parts[0].trim());
            this.initMonth = Integer.parseInt(parts[1].trim());
            this.initDay = Integer.parseInt(parts[2].trim());
        }

        // Age mode spans the 100 years up to the base year: 101 items, with index 100 being the
        // base year. Other modes span the base year and the 10 years after it, with index 0
        // selected.
        int minYear = year;
        if (builder.mode == Builder.MODE_CALC_AGE) {
            minYear = year - 100;
        }

        int maxYear = year;
        if (builder.mode != Builder.MODE_CALC_AGE) {
            maxYear = year + 10;
        }

        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(minYear, maxYear);
        this.yearWheel.setAdapter(yearAdapter);
        this.yearWheel.setCurrentItem(builder.mode == Builder.MODE_CALC_AGE ? 100 : 0);
        this.yearWheel.addChangingListener(this);
        // Age and default modes start months at 1. MODE_Y_M starts at the parsed month, which
        // stays 0 when no date was given. In MODE_Y_M, refreshDays rebuilds this adapter.
        initMonthIndex = 1;
        if (builder.mode == Builder.MODE_Y_M) {
            initMonthIndex = this.initMonth;
        }

        this.monthWheel.setAdapter(new NumericWheelAdapter(initMonthIndex, 12, "%02d"));
        this.monthWheel.setCurrentItem(this.initMonthIndex);
        this.monthWheel.addChangingListener(this);
        // The day wheel gets its first adapter only in this delayed refresh.
        this.dayWheel.postDelayed(() -> {
            this.refreshDays(this.yearWheel, this.monthWheel, this.dayWheel, true);
            this.dayWheel.invalidateWheel();
        }, 100L);
    }

    private void refreshDays(WheelView yearWheel, WheelView monthWheel, WheelView dayWheel, boolean initial) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils.offsetDate(calendar.getTime(), builder.offset));
        int year = calendar.get(1);
        // Turns the wheel index back into a year. In age mode index 100 is the current year, so
        // index 98 is two years back. In MODE_Y_M the shown year is used. Otherwise index 0 is
        // the current year.
        year = builder.mode == Builder.MODE_CALC_AGE ? year - (100 - yearWheel.getCurrentItem()) : builder.mode == Builder.MODE_Y_M ? Integer.parseInt(getSelectedYear()) : year + yearWheel.getCurrentItem();
        calendar.set(1, year);
        // Calendar field 2 is the zero-based MONTH, so monthMax is the base date's month from 1 to
        // 12. Setting only the year leaves the month unchanged.
        int monthMax = calendar.get(2) + 1;
        int min;
        int max;
        NumericWheelAdapter adapter;
        if (builder.mode == Builder.MODE_CALC_AGE) {
            // On the last year item, which is the base year, months stop at the current month. In
            // that month, days stop at today.
            if (getYearIndex() == yearWheel.getAdapter().getItemsCount() - 1) {
                monthWheel.setAdapter(new NumericWheelAdapter(1, monthMax, "%02d"));
                int today = calendar.get(5);
                // Day 1 is set before the month so that a day such as 31 cannot roll the calendar
                // into the following month. The month index serves as the zero-based month because
                // this adapter starts at 1.
                calendar.set(5, 1);
                calendar.set(2, getMonthIndex());
                int currentItem = getMonthIndex();
                max = calendar.getActualMaximum(5);
                if (currentItem == monthWheel.getAdapter().getItemsCount() - 1) {
                    max = today;
                }
            } else {
                monthWheel.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
                calendar.set(5, 1);
                calendar.set(2, getMonthIndex());
                max = calendar.getActualMaximum(5);
            }

            min = 1;
        } else if (builder.mode == Builder.MODE_Y_M) {
            // On the first year, months start at the parsed month, or at the current month when
            // none was given. The calendar month is that start plus the index minus one: start 5
            // with index 2 shows 07 and sets field value 6.
            if (getYearIndex() == 0) {
                min = this.initMonth;
                int startMonth = min;
                if (min == 0) {
                    startMonth = monthMax;
                }

                adapter = new NumericWheelAdapter(startMonth, 12, "%02d");
                monthWheel.setAdapter(adapter);
                min = this.initMonth;
                int monthValue = min;
                if (min == 0) {
                    monthValue = monthMax;
                }

                int today = calendar.get(5);
                calendar.set(5, 1);
                calendar.set(2, monthValue + getMonthIndex() - 1);
                min = 1;
                // Only the first shown month starts its days at the parsed day, or at today when
                // none was given.
                if (getMonthIndex() == 0) {
                    min = this.initDay;
                    if (min == 0) {
                        min = today;
                    }
                }

                max = calendar.getActualMaximum(5);
            } else {
                adapter = new NumericWheelAdapter(1, 12, "%02d");
                monthWheel.setAdapter(adapter);
                calendar.set(5, 1);
                calendar.set(2, getMonthIndex());
                max = calendar.getActualMaximum(5);
                min = 1;
            }
        } else {
            calendar.set(5, 1);
            calendar.set(2, getMonthIndex());
            max = calendar.getActualMaximum(5);
            min = 1;
        }

        NumericWheelAdapter dayAdapter = new NumericWheelAdapter(min, max, "%02d");
        dayWheel.setAdapter(dayAdapter);
        // Keeps the day index within the new range of max - min + 1 items: index 30 with days 1 to
        // 28 becomes 27.
        int dayItem = Math.min(max - min, dayWheel.getCurrentItem());
        int monthItem = Math.min(max, monthWheel.getCurrentItem() + 1);
        // On the first refresh in age mode, the day wheel goes to its last item and the month
        // wheel to the current month.
        if (initial && builder.mode == Builder.MODE_CALC_AGE) {
            dayWheel.setCurrentItem(max - 1);
            monthWheel.setCurrentItem(monthMax - 1);
        } else {
            if (monthWheel.getCurrentItem() >= monthWheel.getAdapter().getItemsCount()) {
                monthWheel.setCurrentItem(monthWheel.getAdapter().getItemsCount() - 1);
            }

            dayWheel.setCurrentItem(dayItem, true);
        }

        year = calendar.get(1);
        min = year + builder.mode == 16 ? -100 : 20;
        initialDate = min + "-" + (monthWheel.getCurrentItem() + 1) + "-" + (dayWheel.getCurrentItem() + 1);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // This listener is registered only on the year and month wheels, so turning the day wheel
        // triggers no rebuild.
        this.refreshDays(this.yearWheel, this.monthWheel, this.dayWheel, false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_canel:
                this.cancel();
                return;
            case R.id.btn_ok:
                int type = this.builder.getType();
                // TYPE_YMD and TYPE_DAYS report a year-month-day string built from the adapter
                // items, plus all three indexes. TYPE_YM, and a type equal to MODE_Y_M, report
                // only the month text and its index.
                if (type != Builder.TYPE_YMD && type != Builder.TYPE_DAYS) {
                    if (type != Builder.TYPE_YM) {
                        if (type == Builder.MODE_Y_M) {
                            this.selectedTime = this.getSelectedMonth();
                            this.selectedIndexes[1] = this.getMonthIndex();
                        }
                    } else {
                        this.selectedTime = this.getSelectedMonth();
                        this.selectedIndexes[1] = this.getMonthIndex();
                    }
                } else {
                    this.selectedIndexes[0] = this.getYearIndex();
                    this.selectedIndexes[1] = this.getMonthIndex();
                    this.selectedIndexes[2] = this.getDayIndex();
                    this.selectedTime = String.format("%s-%s-%s", this.getSelectedYear(), this.getSelectedMonth(), this.getSelectedDay());
                }

                // The time string is sent first and the index array second, both with the
                // Builder's request code.
                if (this.listener != null) {
                    this.listener.onTimeSelected(this.selectedTime, this.builder.requestCode);
                    this.listener.onIndexesSelected(this.selectedIndexes, this.builder.requestCode);
                }
                this.cancel();
                break;
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_select_time);
        // The year, month and day wheels are bound to the views with ids days, hour and mins.
        // setupWheels must run after these lookups.
        this.yearWheel = this.findViewById(R.id.days);
        this.monthWheel = this.findViewById(R.id.hour);
        this.dayWheel = this.findViewById(R.id.mins);
        this.titleView = this.findViewById(R.id.select_date_time_title);
        this.confirmButton = this.findViewById(R.id.btn_ok);
        this.findViewById(R.id.btn_canel).setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        this.titleView.setText(this.builder.title);
        this.selectedIndexes = this.builder.initialValues;
        this.setupWheels();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.dismiss();
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.dismiss();
        return super.onTouchEvent(event);
    }

    @Override
    public void show() {
        super.show();
    }

    public interface TimeSelectListener {
        void onTimeSelected(String time, int requestCode);

        void onIndexesSelected(int[] indexes, int requestCode);
    }

    /**
     * The dialog's constructor copies the listener, so setListener must come before create. Title,
     * date and mode are read in onCreate and type is read on OK, so changes made before show still
     * apply.
     */
    public static class Builder {
        /**
         * onClick also tests the type against MODE_Y_M. MODE and TYPE_YMD share the value 32, and
         * MODE, the default mode, takes the plain branches in setupWheels and refreshDays.
         */
        public static final int MODE_CALC_AGE = 16;
        public static final int MODE = 32;
        public static final int TYPE_YMD = 32;
        public static final int TYPE_YM = 128;
        public static final int TYPE_DAYS = 256;
        public static final int MODE_Y_M = 2048;

        private Context context;
        private String dateText;
        private String title = "选择日期";
        private int[] initialValues = new int[]{0, 0, 0};
        private TimeSelectListener listener;
        private int mode = MODE;
        private int offset = 0;
        private int type;
        private int requestCode;

        public Builder(Context context) {
            this.context = context;
        }

        public TimePickerDialog create() {
            return new TimePickerDialog(this.context, this);
        }

        public int getType() {
            return this.type;
        }

        /**
         * In age mode and MODE_Y_M, a text containing a dash must split into at least three
         * numeric parts, or setupWheels throws.
         */
        public Builder setDate(String dateText) {
            this.dateText = dateText;
            return this;
        }

        public TimePickerDialog.Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public TimePickerDialog.Builder setListener(TimePickerDialog.TimeSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public TimePickerDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public TimePickerDialog.Builder setType(int type) {
            this.type = type;
            return this;
        }
    }
}
