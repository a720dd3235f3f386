// Stand-in for com.ldf.calendar.interf.IDayRenderer of the ldf CalendarView library (not on Maven Central).
package com.ldf.calendar.interf;

import android.graphics.Canvas;

import com.ldf.calendar.view.Day;

public interface IDayRenderer {
    void refreshContent();

    void drawDay(Canvas canvas, Day day);

    IDayRenderer copy();
}
