/*
 * Month picker dialog that shows one wheel of entries and reports the chosen entry to an
 * OnMonthSelectedListener. The constructor keeps the given list. onCreate inflates the shared time
 * layout and hides two of its three wheels, then setupWheels fills the visible wheel with suffixed
 * labels. OK passes the current entry with the suffix removed and closes the dialog; cancel or any
 * touch only closes it.
 */
package app.ui.timepicker;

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

import java.util.Calendar;
import java.util.List;

public class MonthPickerDialog extends TouchDismissDialog implements View.OnTouchListener, View.OnClickListener, OnWheelChangedListener {

    private List<String> months;

    public WheelView monthWheel, hourWheel;
    private OnMonthSelectedListener listener;
    private TextView okButton, titleView;
    private String selectedMonth;

    /**
     * The caller's list is stored as given. If it is empty, the current year is added to it, so
     * the wheel always has at least one entry.
     */
    public MonthPickerDialog(Context context, List<String> items) {
        super(context);
        this.months = items;
        if (months.isEmpty())
            months.add(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
    }

    private String selectedItem() {
        return (String) monthWheel.getAdapter().getItem(currentIndex());
    }

    private int currentIndex() {
        return monthWheel.getCurrentItem();
    }

    private void setupWheels() {
        int textSize = DensityUtil.dpToPx(18);
        monthWheel.setTextSize(textSize);
        monthWheel.setLabel("");
        hourWheel.setTextSize(textSize);
        hourWheel.setLabel("");

        // Every entry except "合计" gets "月" appended for display; for example, "3" becomes "3月",
        // while "合计" is left unchanged.
        String[] items = new String[months.size()];
        for (int i = 0; i < months.size(); i++) {
            String item = months.get(i);
            if (!item.equals("合计"))
                item = item += "月";
            items[i] = item;
        }
        WheelAdapter adapter = new WheelAdapter(items);
        monthWheel.setAdapter(adapter);
        // The wheel starts on the first entry. onChanged does nothing, so the selection is read
        // only when OK is pressed.
        monthWheel.setCurrentItem(0);
        monthWheel.addChangingListener(this);
    }

    @Override
    public void onChanged(WheelView wheel, int oldIndex, int newIndex) {
    }

    public void setListener(OnMonthSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // The OK case has no break and falls into the cancel case, so the dialog closes
                // after the listener runs. Replacing "月" turns "3月" back into "3", and "合计" passes
                // through unchanged.
                selectedMonth = String.format("%s", selectedItem());
                if (listener != null)
                    listener.onMonthSelected(selectedMonth.replace("月", ""));
            case R.id.btn_canel:
                cancel();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_select_time);

        // The layout's days wheel serves as the month wheel. setupWheels must run after these
        // lookups because it configures both wheel fields.
        monthWheel = (WheelView) findViewById(R.id.days);
        hourWheel = (WheelView) findViewById(R.id.hour);
        WheelView minWheel = (WheelView) findViewById(R.id.mins);

        hourWheel.setVisibility(View.GONE);
        minWheel.setVisibility(View.GONE);

        titleView = (TextView) findViewById(R.id.select_date_time_title);
        titleView.setText("选择月份");
        okButton = (TextView) findViewById(R.id.btn_ok);
        findViewById(R.id.btn_canel).setOnClickListener(this);
        okButton.setOnClickListener(this);

        setupWheels();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        dismiss();
        return false;
    }

    /**
     * Any touch event the dialog receives dismisses it before normal touch handling runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.dismiss();
        return super.onTouchEvent(event);
    }

    @Override
    public void show() {
        super.show();
    }

    public interface OnMonthSelectedListener {
        void onMonthSelected(String month);
    }
}
