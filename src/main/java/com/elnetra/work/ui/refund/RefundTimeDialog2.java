/*
 * Shows a two-wheel picker: the first wheel lists the keys of the supplied map (labelled 年, year),
 * the second lists that key's month numbers padded to two digits. onCreate inflates the layout,
 * hides the third wheel and calls setupWheels, which fills both wheels and preselects the
 * "year-month" value given to the constructor. Turning the first wheel calls onDayChanged, which
 * rebuilds the second wheel for the new key. Confirming sends the chosen "year-month" text to the
 * registered OnConfirmListener and closes the dialog; cancelling, or a touch the content views do
 * not consume, just closes it.
 */
package com.elnetra.work.ui.refund;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.base.TouchDismissDialog;
import com.elnetra.work.ui.safe.dialog.wheel.OnWheelChangedListener;
import com.elnetra.work.ui.safe.dialog.wheel.WheelAdapter;
import com.elnetra.work.ui.safe.dialog.wheel.WheelView;
import com.elnetra.work.util.DensityUtil;
import com.elnetra.work.util.StringUtils;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class RefundTimeDialog2 extends TouchDismissDialog implements View.OnTouchListener, View.OnClickListener, OnWheelChangedListener {
    private WheelView dayWheel;
    private WheelView hourWheel;
    private OnConfirmListener listener;
    /**
     * Each key feeds one entry of the first wheel, and its value list feeds the second wheel while
     * that key is shown; the constructor replaces this empty default.
     */
    private androidx.collection.ArrayMap<Integer,List<Integer>> dateMap=new androidx.collection.ArrayMap<>();
    private TextView confirmButton;
    /**
     * Initial choice such as "2020-3"; setupWheels splits it on '-' without a null check, so it
     * must be non-null when the dialog is created.
     */
    private String selectedTime;

    public RefundTimeDialog2(Context context, androidx.collection.ArrayMap<Integer,List<Integer>> dateMap, String selectedTime) {
        super(context);
        this.dateMap=dateMap;
        this.selectedTime=selectedTime;
    }

    public interface OnConfirmListener {
        void onConfirm(String date);
    }

    private int dayIndex() {
        return dayWheel.getCurrentItem();
    }

    private int hourIndex() {
        return hourWheel.getCurrentItem();
    }

    /**
     * Reads the label at the current position from the adapter, so the result is the key as text
     * (e.g. "2020"), not an index.
     */
    private String selectedDay() {
        return dayWheel.getAdapter().getItem(dayIndex());
    }

    private String selectedHour() {
        return hourWheel.getAdapter().getItem(hourIndex());
    }

    private void setupWheels() {
        // 18dp converted to pixels for the device density, shared by both wheels.
        int size = DensityUtil.dpToPx(18.0F);
        dayWheel.setTextSize(size);
        dayWheel.setLabel("年");
        hourWheel.setTextSize(size);
        hourWheel.setLabel("月");
        // Keys are copied as strings in the map's iteration order, which fixes both the wheel
        // order and the keyIndex lookup below.
        Iterator<Integer> iterator=dateMap.keySet().iterator();
        List<String> keyList=new ArrayList<>();
        while (iterator.hasNext()){
            keyList.add(String.valueOf(iterator.next()));
        }
        String[] years = new String[keyList.size()];
        keyList.toArray(years);
        WheelAdapter adapter = new WheelAdapter<String>(years);
        dayWheel.setAdapter(adapter);
        dayWheel.setCurrentItem(keyList.size());
        dayWheel.addChangedListener(this);

        // For "2020-3", selectTime is ["2020","3"], keyIndex is the position of "2020" in keyList,
        // and years[keyIndex] is parsed back to the int key 2020 for the month lookup.
        String[] selectTime=selectedTime.split("-");
        int keyIndex=keyList.indexOf(selectTime[0]);
        int key = Integer.valueOf(years[keyIndex]);

        // Each month is formatted with a fixed locale, e.g. 3 becomes "03"; blockingGet runs the
        // conversion synchronously on the calling thread.
        List<String> monthList = Flowable
                .fromIterable(dateMap.get(key))
                .map(integer -> String.format(Locale.CHINA, "%02d", integer))
                .toList()
                .blockingGet();

        String[] months = new String[dateMap.get(key).size()];

        for (int i = 0; i < monthList.size(); i++) {
            months[i]=monthList.get(i);
        }
        WheelAdapter adapterMonth = new WheelAdapter<String>(months);
        hourWheel.setAdapter(adapterMonth);
        // Starts on the first month; replaced below when a preselection parses.
        hourWheel.setCurrentItem(0);
        if (!StringUtils.isEmpty(selectedTime)) {
            try {
                // The month part is normalised the same way, so "3" and "03" both find "03"; a
                // non-numeric part throws NumberFormatException, caught below, which leaves the
                // wheels as set above.
                int monthtemp=monthList.indexOf(String.format(Locale.CHINA, "%02d", Integer.valueOf(selectTime[1])));
                // The year is set before the month: if this triggers onDayChanged, the second
                // wheel is rebuilt and reset to its first item, which would undo a month set
                // earlier.
                dayWheel.setCurrentItem(keyIndex);
                hourWheel.setCurrentItem(monthtemp);
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDayChanged(WheelView wheel, int oldValue, int newValue) {
        int key = Integer.valueOf(selectedDay());
        List<String> monthList = Flowable
                .fromIterable(dateMap.get(key))
                .map(integer -> String.format(Locale.CHINA, "%02d", integer))
                .toList()
                .blockingGet();
        String[] months = new String[dateMap.get(key).size()];
        for (int i = 0; i < monthList.size(); i++) {
            months[i]=monthList.get(i);
        }
        WheelAdapter adapterMonth = new WheelAdapter<String>(months);
        hourWheel.setAdapter(adapterMonth);
        // Reset to the first item because the old index may not exist in the new key's list.
        hourWheel.setCurrentItem(0);

    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Alias of setListener; with no listener set, confirming only closes the dialog.
     */
    public void setOnConfirmListener(OnConfirmListener listener) {
        setListener(listener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // Joins the two shown labels, e.g. "2020" and "03" give "2020-03".
                String ok = String.format("%s-%s", selectedDay(), selectedHour());
                if (this.listener != null) {
                    this.listener.onConfirm(ok);
                }
                // falls through: confirming also closes the dialog
            case R.id.btn_canel:
                cancel();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_time);
        this.dayWheel = findViewById(R.id.days);
        this.hourWheel = findViewById(R.id.hour);
        findViewById(R.id.mins).setVisibility(View.GONE);
        TextView title = findViewById(R.id.select_date_time_title);
        this.confirmButton = findViewById(R.id.btn_ok);
        findViewById(R.id.btn_canel).setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        // Must run after both wheels are looked up.
        setupWheels();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false so the touched view still receives the event after the dismissal.
        dismiss();
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.dismiss();
        return super.onTouchEvent(event);
    }
}
