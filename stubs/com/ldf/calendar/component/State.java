// Stand-in for com.ldf.calendar.component.State of the ldf CalendarView library (not on Maven Central).
package com.ldf.calendar.component;

public enum State {
    CURRENT_MONTH, PAST_MONTH, NEXT_MONTH, SELECT
}
