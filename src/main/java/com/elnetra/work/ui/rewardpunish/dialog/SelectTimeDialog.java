/*
 * Year-and-month picker dialog configured by its Builder. onCreate inflates the layout and hides
 * the third wheel. Only for modes 32 and 512 does it fill daysWheel with years and hourWheel with
 * zero-padded months. Each wheel change calls updateMonthWheel, which for picker type 16 trims the
 * last year's months to those up to the current month. OK formats the selection as year-month and
 * sends it and the indexes with the request code. Year and month bounds come from the current time
 * shifted by builder.timeOffset.
 */
package com.elnetra.work.ui.rewardpunish.dialog;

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

public class SelectTimeDialog extends TouchDismissDialog implements View.OnTouchListener, View.OnClickListener,OnWheelChangedListener {
    public WheelView daysWheel;
    public WheelView hourWheel;
    private TextView      titleView;
    private SelectTimeCallback        listener;
    private TextView      confirmButton;
    /**
     * Replaced in onCreate by the builder's array, so OK writes the chosen indexes into that
     * shared array.
     */
    private int[]         selectedIndexes = new int[3];
    private String        selectedValue;
    private Builder       builder;
    private String        dateValue;
    /**
     * Zero-based month parsed from builder.date, only for picker type 16. The init pass in
     * updateMonthWheel later moves the month wheel to the current month instead.
     */
    private int           monthIndex      = 0;

    public SelectTimeDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
        this.listener = builder.listener;
    }

    private String getSelectedYear() {
        return daysWheel.getAdapter().getItem(getSelectedYearIndex());
    }

    private String getSelectedMonth() {
        return hourWheel.getAdapter().getItem(getSelectedMonthIndex());
    }

    private int getSelectedMonthIndex() {
        return hourWheel.getCurrentItem();
    }

    private int getSelectedYearIndex() {
        return daysWheel.getCurrentItem();
    }

    private void setupWheels() {
        int textSize = DensityUtil.dip2px(18.0F);
        daysWheel.setTextSize(textSize);
        daysWheel.setLabel("年");
        hourWheel.setTextSize(textSize);
        hourWheel.setLabel("月");
        Calendar instance = Calendar.getInstance();
        instance.setTime(DateUtils.addTimeOffset(instance.getTime(), builder.timeOffset));
        int year = instance.get(Calendar.YEAR);
        String date = builder.date;
        this.dateValue = date;
        // Expects at least three hyphen-separated numbers. Fewer parts throw
        // ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException. The second
        // part minus one becomes the month index, so 03 gives index 2.
        if (date != null && date.contains("-") && builder.pickerType == 16) {
            String[] split = dateValue.split("-");
            int y = Integer.parseInt(split[0]);
            monthIndex = Integer.parseInt(split[1]) - 1;
            int d = Integer.parseInt(split[2]);
        }
        // Other picker types allow ten years past now, and the result is then raised to at least
        // 2017.
        if (builder.pickerType != 16) {
            year += 10;
        }
        if (year < 2017) {
            year = 2017;
        }
        int mode = builder.getMode();
        // Mode 32 starts the year wheel at 2017 and every other mode at 2018. The selection below
        // counts its index from that first year.
        int min = mode == 32 ? 2017 : 2018;
        NumericWheelAdapter adapter = new NumericWheelAdapter(min, year);
        daysWheel.setAdapter(adapter);
        // Selects the upper year, so the wheel opens on its last item. Example: mode 32 and picker
        // type 32 with current year N give a range of 2017 to N+10 and an index of N+10-2017.
        daysWheel.setCurrentItem(year - min);
        daysWheel.addChangingListener(this);

        NumericWheelAdapter hoursAdapter = new NumericWheelAdapter(1, 12, "%02d");
        hourWheel.setAdapter(hoursAdapter);
        hourWheel.setCurrentItem(monthIndex);
        hourWheel.addChangingListener(this);
        // Deferred through the wheel's message queue so it runs after setup has finished, with
        // init true.
        hourWheel.post(() -> updateMonthWheel(daysWheel, hourWheel, true));
    }

    private void updateMonthWheel(WheelView daysWheel, WheelView hourWheel, boolean init) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(DateUtils.addTimeOffset(instance.getTime(), builder.timeOffset));
        instance.set(Calendar.YEAR, instance.get(Calendar.YEAR) + daysWheel.getCurrentItem());

        int currentMonth = instance.get(Calendar.MONTH) + 1;
        int maxDay = instance.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (builder.pickerType == 16) {
            // When the last year is selected, only months 1 to the current month are offered; any
            // earlier year gets all twelve.
            if (getSelectedYearIndex() == this.daysWheel.getAdapter().getItemsCount() - 1) {
                hourWheel.setAdapter(new NumericWheelAdapter(1, currentMonth, "%02d"));
                if (getSelectedMonthIndex() == this.hourWheel.getAdapter().getItemsCount() - 1) {
                    instance.get(Calendar.DAY_OF_MONTH);
                }
            } else {
                hourWheel.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));

            }
        }
        if (!init) {
            // After a change, a month beyond the shortened range is clamped: index 11 with 5
            // months becomes 4.
            if (hourWheel.getCurrentItem() >= hourWheel.getAdapter().getItemsCount()) {
                hourWheel.setCurrentItem(hourWheel.getAdapter().getItemsCount() - 1);
            }
        } else {
            hourWheel.setCurrentItem(currentMonth-1);
            hourWheel.requestLayout();
        }
        int month = hourWheel.getCurrentItem()+1;
        this.dateValue = (instance.get(Calendar.YEAR) + builder.pickerType == 16 ? -100 : 20)
                + "-"+month;
    }


    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        // Both wheels register this listener, so a change to either rebuilds the month range.
        updateMonthWheel(daysWheel, hourWheel, false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok: {
                int mode = builder.getMode();
                // Reads the wheels only in the modes that set them up. The year and month strings
                // come from the adapters, with months zero-padded.
                if (mode == 32 || mode == 512) {
                    selectedIndexes[0] = getSelectedYearIndex();
                    selectedIndexes[1] = getSelectedMonthIndex();
                    selectedValue = String.format("%s-%s", getSelectedYear(), getSelectedMonth());
                }
                if (listener != null) {
                    listener.onDateSelected(selectedValue, builder.requestCode);
                    listener.onIndexesSelected(selectedIndexes,builder.requestCode);
                }
            }
            // OK has no break, so after notifying it also reaches cancel() and closes the dialog.
            case R.id.btn_canel:
                cancel();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_time);
        daysWheel = (WheelView) findViewById(R.id.days);
        hourWheel = (WheelView) findViewById(R.id.hour);
        ((WheelView) findViewById(R.id.mins)).setVisibility(View.GONE);
        titleView = (TextView) findViewById(R.id.select_date_time_title);
        confirmButton = (TextView) findViewById(R.id.btn_ok);
        findViewById(R.id.btn_canel).setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        titleView.setText(builder.title);
        this.selectedIndexes = builder.indexes;
        int mode = builder.getMode();
        if (mode == 32 || mode == 512) {
            setupWheels();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false so the touched view still handles the event after the dismissal.
        dismiss();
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

    /**
     * The dialog keeps this builder. The listener is copied in the constructor, while title,
     * indexes, mode, date, picker type, time offset and request code are read later. Changes made
     * after build therefore reach those fields but not the listener.
     */
    public static class Builder {
        private String title      = "选择日期";
        private int[]  indexes    = new int[]{0, 0, 0};
        private int    mode;
        private String date;
        /**
         * Default 32. Picker type 16 turns on date parsing and month trimming and drops the
         * ten-year extension.
         */
        private int pickerType = 32;
        private SelectTimeCallback listener;
        private int timeOffset = 0;
        private Context context;
        /**
         * 请求码，回调时原样返回，默认为0
         */
        private int     requestCode;

        public Builder(Context context) {
            this.context = context;
        }

        public SelectTimeDialog build() {
            return new SelectTimeDialog(context, this);
        }


        public Builder setPickerType(int pickerType) {
            this.pickerType = pickerType;
            return this;
        }

        public Builder setListener(SelectTimeCallback listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Mode decides whether the wheels are set up at all. With the default 0 they are not, and
         * OK reports a null value.
         */
        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public int getMode() {
            return mode;
        }
    }

    public interface SelectTimeCallback {
        void onDateSelected(String time,int requestCode);

        void onIndexesSelected(int[] indexes,int requestCode);
    }

}
