// Stand-in for com.ldf.calendar.component.CalendarViewAdapter of the ldf CalendarView library (not on Maven Central).
package com.ldf.calendar.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ldf.calendar.Utils;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 三个日历页轮流使用：第 position 页用 position % 3 的页，显示本月偏移 position - CURRENT_DAY_INDEX 个月。
 */
public class CalendarViewAdapter extends PagerAdapter {
    private static CalendarDate selectedDate = new CalendarDate();

    private final ArrayList<Calendar> calendars = new ArrayList<>();
    private final CalendarDate today = new CalendarDate();

    public CalendarViewAdapter(Context context, OnSelectDateListener onSelectDateListener,
                               CalendarAttr.CalendarType calendarType, CalendarAttr.WeekArrayType weekArrayType,
                               IDayRenderer dayView) {
        super();
        CalendarAttr attr = new CalendarAttr();
        attr.setCalendarType(calendarType);
        attr.setWeekArrayType(weekArrayType);
        selectedDate = new CalendarDate();
        for (int i = 0; i < 3; i++) {
            calendars.add(new Calendar(context, onSelectDateListener, attr, dayView.copy()));
        }
    }

    public static void saveSelectedDate(CalendarDate date) {
        selectedDate = date;
    }

    public static CalendarDate loadSelectedDate() {
        return selectedDate;
    }

    public ArrayList<Calendar> getPagers() {
        return calendars;
    }

    public void setMarkData(HashMap<String, String> markData) {
        Utils.setMarkData(markData);
    }

    public void notifyDataChanged() {
        for (Calendar calendar : calendars) {
            calendar.update();
            calendar.invalidate();
        }
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Calendar calendar = calendars.get(position % calendars.size());
        calendar.showDate(today.modifyMonth(position - MonthPager.CURRENT_DAY_INDEX));
        if (calendar.getParent() != null) {
            ((ViewGroup) calendar.getParent()).removeView(calendar);
        }
        container.addView(calendar, 0);
        return calendar;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (((View) object).getParent() == container && calendars.get(position % calendars.size()) == object) {
            container.removeView((View) object);
        }
    }
}
