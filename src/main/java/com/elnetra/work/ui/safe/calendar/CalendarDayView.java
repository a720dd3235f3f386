/*
 * Draws one day cell of the ldf month calendar. The library calls refreshContent, which reads the
 * inherited day's date and state and updates three things in order: the day number with its today
 * background, the selection background with the text colour, and the marker icon. It then hands on
 * to the superclass. Marker data comes from the library's shared mark map, keyed by the date's
 * toString(), which CalendarDialog fills with counts.
 */
package com.elnetra.work.ui.safe.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.calendar.view.DayView;
import com.salmontech.elnetra.R;

import com.ldf.calendar.component.State;
import com.ldf.calendar.model.CalendarDate;

public class CalendarDayView extends DayView {
    /**
     * Captured once when the cell is built; updateDate compares against it with equals and
     * updateMarker with toString().
     */
    private final CalendarDate today = new CalendarDate();

    private TextView dayText;

    private ImageView markerView;

    private View selectedBackground;

    private View todayBackground;

    public CalendarDayView(Context context, int resource) {
        super(context, resource);
        dayText = findViewById(R.id.date);
        markerView = findViewById(R.id.maker);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground = findViewById(R.id.today_background);
    }

    @Override
    public com.ldf.calendar.interf.IDayRenderer copy() {
        // Each copy inflates the same layout and looks up its own child views, so cells never
        // share views.
        return new CalendarDayView(context, layoutResource);
    }

    private void updateMarker(CalendarDate date, State type) {
        // The marker stays hidden when the day has no mark entry, when the day is selected, or
        // when it is today.
        if (!com.ldf.calendar.Utils.loadMarkData().containsKey(date.toString()) || (type == State.SELECT) || date.toString().equals(today.toString())) {
            markerView.setVisibility(View.GONE);
        } else {
            markerView.setVisibility(VISIBLE);
            // A stored value of "0" enables the marker and any other value disables it;
            // CalendarDialog stores counts as text, so a count of 0 gives an enabled marker.
            if (((String) com.ldf.calendar.Utils.loadMarkData().get(date.toString())).equals("0")) {
                markerView.setEnabled(true);
            } else {
                markerView.setEnabled(false);
            }
        }
    }

    private void updateTextColor(State type) {
        if (type == State.SELECT) {
            selectedBackground.setVisibility(VISIBLE);
            dayText.setTextColor(Color.WHITE);
        } else if (type == State.PAST_MONTH || type == State.NEXT_MONTH) {
            selectedBackground.setVisibility(GONE);
            dayText.setTextColor(Color.parseColor("#d5d5d5"));
        } else {
            selectedBackground.setVisibility(GONE);
            dayText.setTextColor(Color.parseColor("#111111"));
        }
    }

    private void updateDate(CalendarDate date) {
        if (date == null) {
            return;
        }
        if (date.equals(today)) {
            dayText.setText("" + date.day);
            todayBackground.setVisibility(VISIBLE);
        } else {
            todayBackground.setVisibility(GONE);
            dayText.setText("" + date.day);
        }
    }

    @Override
    public void refreshContent() {
        updateDate(day.getDate());
        updateTextColor(day.getState());
        updateMarker(day.getDate(), day.getState());
        super.refreshContent();
    }
}
