// Stand-in for com.ldf.calendar.view.Calendar of the ldf CalendarView library (not on Maven Central).
package com.ldf.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;

/**
 * 一个月的日历页：6 行 7 列，前后补上月、下月的日子；点本月的日子选中并回调 onSelectDate，点别的月回调 onSelectOtherMonth。
 */
public class Calendar extends View {
    private static final int ROWS = 6;
    private static final int COLS = 7;

    private final OnSelectDateListener onSelectDateListener;
    private final CalendarAttr attr;
    private final IDayRenderer dayRenderer;
    private final Day[][] days = new Day[ROWS][COLS];
    private CalendarDate seedDate = new CalendarDate();

    public Calendar(Context context, OnSelectDateListener onSelectDateListener, CalendarAttr attr, IDayRenderer dayRenderer) {
        super(context);
        this.onSelectDateListener = onSelectDateListener;
        this.attr = attr;
        this.dayRenderer = dayRenderer;
    }

    public CalendarDate getSeedDate() {
        return seedDate;
    }

    public void showDate(CalendarDate current) {
        seedDate = current;
        update();
        invalidate();
    }

    public void update() {
        int year = seedDate.getYear();
        int month = seedDate.getMonth();
        int monthDays = Utils.getMonthDays(year, month);
        int firstPos = Utils.getFirstDayWeekPosition(year, month);
        if (attr.getWeekArrayType() == CalendarAttr.WeekArrayType.Monday) {
            firstPos = (firstPos + 6) % 7;
        }
        CalendarDate past = seedDate.modifyMonth(-1);
        int pastDays = Utils.getMonthDays(past.getYear(), past.getMonth());
        CalendarDate next = seedDate.modifyMonth(1);
        CalendarDate selected = CalendarViewAdapter.loadSelectedDate();
        for (int i = 0; i < ROWS * COLS; i++) {
            int row = i / COLS;
            int col = i % COLS;
            int dayNumber = i - firstPos + 1;
            Day day;
            if (dayNumber < 1) {
                day = new Day(State.PAST_MONTH, new CalendarDate(past.getYear(), past.getMonth(), pastDays + dayNumber), row, col);
            } else if (dayNumber > monthDays) {
                day = new Day(State.NEXT_MONTH, new CalendarDate(next.getYear(), next.getMonth(), dayNumber - monthDays), row, col);
            } else {
                CalendarDate date = new CalendarDate(year, month, dayNumber);
                day = new Day(date.equals(selected) ? State.SELECT : State.CURRENT_MONTH, date, row, col);
            }
            days[row][col] = day;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (dayRenderer instanceof DayView && w > 0 && h > 0) {
            ((DayView) dayRenderer).setCellSize(w / COLS, h / ROWS);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Day[] row : days) {
            for (Day day : row) {
                if (day != null) {
                    dayRenderer.drawDay(canvas, day);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int col = (int) (event.getX() / (getWidth() / (float) COLS));
            int row = (int) (event.getY() / (getHeight() / (float) ROWS));
            if (row >= 0 && row < ROWS && col >= 0 && col < COLS) {
                onClickDate(days[row][col]);
            }
        }
        return true;
    }

    private void onClickDate(Day day) {
        if (day == null) {
            return;
        }
        if (day.getState() == State.PAST_MONTH) {
            onSelectDateListener.onSelectOtherMonth(-1);
        } else if (day.getState() == State.NEXT_MONTH) {
            onSelectDateListener.onSelectOtherMonth(1);
        } else {
            CalendarViewAdapter.saveSelectedDate(day.getDate());
            update();
            invalidate();
            onSelectDateListener.onSelectDate(day.getDate());
        }
    }
}
