/*
 * Year picker dialog that shows one wheel of year entries and reports the chosen entry as an int
 * to an OnYearSelectedListener. The constructor keeps the given list. onCreate inflates the shared
 * time layout and hides two wheels, then setupWheels fills the visible one. OK parses the current
 * entry and closes the dialog; cancel or any touch only closes it.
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

public class YearPickerDialog extends TouchDismissDialog implements View.OnTouchListener, View.OnClickListener, OnWheelChangedListener {

    private List<String> years;

    public WheelView yearWheel, monthWheel;
    private OnYearSelectedListener listener;
    private TextView okButton, titleView;
    private String selectedValue;

    /**
     * The caller's list is stored as given. An empty list gets the current year added, so the
     * wheel is never empty.
     */
    public YearPickerDialog(Context context, List<String> items) {
        super(context);
        this.years = items;
        if (years.isEmpty())
            years.add(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
    }

    private String selectedItem() {
        return (String) yearWheel.getAdapter().getItem(currentIndex());
    }

    private int currentIndex() {
        return yearWheel.getCurrentItem();
    }

    private void setupWheels() {
        int textSize = DensityUtil.dpToPx(18);
        yearWheel.setTextSize(textSize);
        // Only the wheels carry the "年" and "月" labels. The entries themselves stay unsuffixed, so
        // the selected text can be parsed as a number as it is.
        yearWheel.setLabel("年");
        monthWheel.setTextSize(textSize);
        monthWheel.setLabel("月");

        String[] items = new String[years.size()];
        for (int i = 0; i < years.size(); i++) {
            items[i] = years.get(i);
        }

        WheelAdapter adapter = new WheelAdapter(items);
        yearWheel.setAdapter(adapter);
        // The wheel starts on the first entry. onChanged does nothing, so the selection is read
        // only on OK.
        yearWheel.setCurrentItem(0);
        yearWheel.addChangingListener(this);
    }

    @Override
    public void onChanged(WheelView wheel, int oldIndex, int newIndex) {
    }

    public void setListener(OnYearSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // An entry such as "12" yields 12. A non-numeric entry makes Integer.valueOf throw
                // NumberFormatException before cancel runs. With no break, a successful OK falls
                // into the cancel case and closes the dialog.
                selectedValue = String.format("%s", selectedItem());
                if (listener != null)
                    listener.onYearSelected(Integer.valueOf(selectedValue));
            case R.id.btn_canel:
                cancel();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_select_time);

        // The layout's days wheel serves as the year wheel. setupWheels must follow these lookups
        // because it uses both wheel fields.
        yearWheel = (WheelView) findViewById(R.id.days);
        monthWheel = (WheelView) findViewById(R.id.hour);
        WheelView minWheel = (WheelView) findViewById(R.id.mins);

        monthWheel.setVisibility(View.GONE);
        minWheel.setVisibility(View.GONE);

        titleView = (TextView) findViewById(R.id.select_date_time_title);
        titleView.setText("选择年份");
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
     * Any touch event reaching the dialog dismisses it before normal touch handling runs.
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

    public interface OnYearSelectedListener {
        void onYearSelected(int year);
    }
}
