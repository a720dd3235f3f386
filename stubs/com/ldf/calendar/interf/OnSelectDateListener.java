// Stand-in for com.ldf.calendar.interf.OnSelectDateListener of the ldf CalendarView library (not on Maven Central).
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

public interface OnSelectDateListener {
    void onSelectDate(CalendarDate date);

    /** offset: -1 上个月，1 下个月 */
    void onSelectOtherMonth(int offset);
}
