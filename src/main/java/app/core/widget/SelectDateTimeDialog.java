/*
 * Dialog with year, month and day wheels that reports the chosen date as text. onCreate fills the
 * wheels from the current date, with years from three back to three ahead, optionally moves them
 * to an initial "yyyy-MM[-dd]" value and calls updateSelectedValue. Every later wheel change goes
 * through onWheelChanged, which rebuilds the day range for the chosen month before updating
 * selectedValue again. The OK button hands selectedValue to the listener and dismisses; with
 * yearMonthOnly the day wheel is hidden and the result holds only year and month.
 */
package app.core.widget;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.base.TouchDismissDialog;
import com.elnetra.work.ui.safe.dialog.wheel.NumericWheelAdapter;
import com.elnetra.work.ui.safe.dialog.wheel.OnWheelChangedListener;
import com.elnetra.work.ui.safe.dialog.wheel.WheelView;
import com.elnetra.work.util.UiHelper;

import app.common.ViewIds;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class SelectDateTimeDialog extends TouchDismissDialog implements OnWheelChangedListener {
    public interface OnDateSelectListener
    {
        void onDateSelected(String date);
    }

    private final OnDateSelectListener listener;

    /**
     * Text handed to the listener on OK; starts as the initial value or empty and is rewritten
     * from the wheels at the end of onCreate and on each wheel change.
     */
    private String selectedValue;

    private final String initialValue;

    private final boolean yearMonthOnly;

    private final String title;

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        Calendar cal = Calendar.getInstance();

        WheelView days = (WheelView) findViewById(ViewIds.days);
        WheelView hour = (WheelView) findViewById(ViewIds.hour);
        int currentYear = cal.get(Calendar.YEAR);
        // Item index i maps to currentYear - 3 + i, matching the adapter built in onCreate: index
        // 3 is this year, index 0 three years back.
        int year = currentYear - (3 - days.getCurrentItem());
        cal.set(Calendar.YEAR, year);
        int month = hour.getCurrentItem();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // 设置年、月
        cal.set(Calendar.MONTH, month);

        if (!yearMonthOnly) {
            WheelView mins = (WheelView) findViewById(ViewIds.mins);
            int lastDay = cal.getActualMaximum(Calendar.DATE);
            // The old day index is read before the adapter is replaced and clamped if past the new
            // month, e.g. index 30 in a 28-day February becomes 27.
            int day = mins.getCurrentItem();
            mins.setAdapter(new NumericWheelAdapter(1, lastDay, "%02d"));
            if (day > lastDay - 1) {
                mins.setCurrentItem(lastDay - 1);
            }
        }

        updateSelectedValue();
    }

    /**
     * Rebuilds selectedValue from the wheels: the year from the year wheel, month and day as item
     * index plus one in two digits, e.g. month index 4 and day index 8 give "-05-09".
     */
    private void updateSelectedValue() {
        Calendar cal = Calendar.getInstance();
        WheelView days = (WheelView) findViewById(ViewIds.days);
        WheelView hour = (WheelView) findViewById(ViewIds.hour);
        int currentYear = cal.get(Calendar.YEAR);
        int year = currentYear - (3 - days.getCurrentItem());
        cal.set(Calendar.YEAR, year);
        int month = hour.getCurrentItem();
        // 设置年、月
        cal.set(Calendar.MONTH, month);
        if (!yearMonthOnly) {
            WheelView mins = (WheelView) findViewById(ViewIds.mins);
            selectedValue = cal.get(Calendar.YEAR) + "-" +
                    String.format(Locale.CHINA, "%02d", hour.getCurrentItem() + 1) + "-" +
                    String.format(Locale.CHINA, "%02d", mins.getCurrentItem() + 1);
        } else {
            selectedValue = cal.get(Calendar.YEAR) + "-" +
                    String.format(Locale.CHINA, "%02d", hour.getCurrentItem() + 1);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_select_time);
        if (title != null) {
            TextView titleText = (TextView) findViewById(ViewIds.select_date_time_title);
            titleText.setText(title);
        }
        OnWheelChangedListener wheelListener = this;
        // 18 dp converted to pixels, shared by all three wheels.
        int textSize = UiHelper.dpToPxInt(18);
        // year
        WheelView year = (WheelView) findViewById(ViewIds.days);
        year.setTextSize(textSize);
        year.setLabel("年");
        // month
        WheelView month = (WheelView) findViewById(ViewIds.hour);
        month.setTextSize(textSize);
        month.setLabel("月");
        // day
        WheelView day = (WheelView) findViewById(ViewIds.mins);
        day.setTextSize(textSize);
        day.setLabel("日");
        // set current time
        Calendar calendar = Calendar.getInstance();
        // Year
        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH);
        int curDate = calendar.get(Calendar.DAY_OF_MONTH);

        // Seven years with this year at index 3, the position onWheelChanged and
        // updateSelectedValue assume.
        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(curYear - 3, curYear + 3);
        year.setAdapter(yearAdapter);
        year.setCurrentItem(3);
        year.addChangingListener(wheelListener);

        // Month
        month.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
        // Calendar.MONTH is zero-based, so it is directly the index into the 1 to 12 adapter.
        month.setCurrentItem(curMonth);
        month.addChangingListener(wheelListener);

        // Day
        if (!yearMonthOnly) {
            UiHelper.setVisible(day);
            // The day range starts from the current month; onWheelChanged adjusts it only after a
            // wheel moves.
            int lastDay = calendar.getActualMaximum(Calendar.DATE);
            day.setAdapter(new NumericWheelAdapter(1, lastDay
                    , "%02d"));
            day.addChangingListener(wheelListener);
            day.setCurrentItem(curDate - 1);
        } else {
            UiHelper.setGone(day);
        }

        if (initialValue != null) {
            try {
                // Item 0 is the year, turned into an index by 3 - (curYear - year), so a year two
                // back gives 1; item 1 is the month, item 2 the day when present.
                List<String> items = Arrays.asList(initialValue.split("-", -1));
                year.setCurrentItem(3 - (curYear - Integer.parseInt(items.get(0))));
                month.setCurrentItem(Integer.parseInt(items.get(1)) - 1);
                if (items.size() > 2) {
                    day.setCurrentItem(Integer.parseInt(items.get(2)) - 1);
                }
            } catch (Exception ex) {
                // A malformed initial value leaves the current date selected
            }
        }

        // OK reports the current selectedValue and closes the dialog.
        TextView okBtn = (TextView) findViewById(ViewIds.btn_ok);
        okBtn.setOnClickListener(v -> {
            listener.onDateSelected(selectedValue);
            dismiss();
        });


        // Runs last so selectedValue reflects the wheels after any initial value is applied, not
        // the raw initDate.
        updateSelectedValue();
    }

    /**
     * A null initDate leaves the wheels on today; a null title keeps the layout's own title text.
     */
    public SelectDateTimeDialog(Context cxt, OnDateSelectListener onListener,
                                String initDate, boolean yearMonthOnly, String title) {
        super(cxt);
        this.listener = onListener;
        initialValue = initDate;
        this.yearMonthOnly = yearMonthOnly;
        this.title = title;
        this.selectedValue = initialValue == null ? "" : initialValue;
    }

    public SelectDateTimeDialog(Context cxt, OnDateSelectListener onListener, String initDate) {
        // Full date mode with no custom title.
        this(cxt, onListener, initDate, false, null);
    }

    // Bits 4, 8 and 16 of the mask select the defaults of the last three arguments
    public SelectDateTimeDialog(Context context, OnDateSelectListener onListener, String initDate,
                                boolean yearMonthOnly, String title, int mask,
                                DefaultConstructorMarker marker) {
        // For example mask 28 gives this(context, onListener, null, false, null), while mask 0
        // passes every argument through.
        this(context, onListener, (mask & 4) != 0 ? null : initDate, (mask & 8) != 0 ? false : yearMonthOnly,
                (mask & 16) != 0 ? null : title);
    }

}
