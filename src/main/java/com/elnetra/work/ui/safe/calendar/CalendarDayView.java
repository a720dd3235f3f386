package com.elnetra.work.ui.safe.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.calendar.view.c_2;
import com.salmontech.elnetra.R;

import e.i.a.b.d_2;
import e.i.a.d.a;

/**
 * One calendar cell. It shows the day number, a today background, a selected background and a
 * count marker.
 */
public class CalendarDayView extends c_2 {
    private final a today = new a();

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
    public e.i.a.c.a a() {
        // This returns a new cell built from the same inherited arguments, not this instance.
        return new CalendarDayView(b, c);
    }

    private void updateMarker(a date, d_2 type) {
        // The marker is hidden when the date has no count entry, when the cell is selected, or
        // when it is today.
        if (!e.i.a.a.j().containsKey(date.toString()) || (type == d_2.SELECT) || date.toString().equals(today.toString())) {
            markerView.setVisibility(View.GONE);
        } else {
            markerView.setVisibility(VISIBLE);
            // A count of exactly "0" enables the marker and any other count disables it. The
            // stored values are strings.
            if (((String) e.i.a.a.j().get(date.toString())).equals("0")) {
                markerView.setEnabled(true);
            } else {
                markerView.setEnabled(false);
            }
        }
    }

    private void updateTextColor(d_2 type) {
        if (type == d_2.SELECT) {
            selectedBackground.setVisibility(VISIBLE);
            dayText.setTextColor(Color.WHITE);
        } else if (type == d_2.PAST_MONTH || type == d_2.NEXT_MONTH) {
            selectedBackground.setVisibility(GONE);
            dayText.setTextColor(Color.parseColor("#d5d5d5"));
        } else {
            selectedBackground.setVisibility(GONE);
            dayText.setTextColor(Color.parseColor("#111111"));
        }
    }

    private void updateDate(a date) {
        if (date == null) {
            return;
        }
        // The day number is set on both branches; only the today background differs.
        if (date.a(today)) {
            dayText.setText("" + date.c);
            todayBackground.setVisibility(VISIBLE);
        } else {
            todayBackground.setVisibility(GONE);
            dayText.setText("" + date.c);
        }
    }

    @Override
    public void d() {
        updateDate(a_4.a());
        updateTextColor(a_4.d());
        updateMarker(a_4.a(), a_4.d());
        // All three updates run before the superclass method.
        super.d();
    }
}
