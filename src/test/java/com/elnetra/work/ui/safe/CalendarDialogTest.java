/*
 * Opens CalendarDialog on a bare activity for each calendar type and checks the per-day marks kept
 * in the calendar library's Utils.loadMarkData, keyed by date text and valued by event count. The
 * constructor's third argument picks the type: 1 counts safety events, 0 counts quality problems.
 */
package com.elnetra.work.ui.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.elnetra.work.ui.login.LogIn;
import com.elnetra.work.ui.safe.calendar.CalendarDialog;
import com.ldf.calendar.Utils;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import server.Backend;

/**
 * B11: the event calendar marks each day of the month with the count of that day's events (safety
 * events with monthType 1, quality problems otherwise).
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarDialogTest {

    @ClassRule
    public static Backend backend = new Backend();

    @Before
    public void logIn() throws Exception {
        LogIn.as("zhangsan", "123456");
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        LogIn.idleUntil(condition);
    }

    /**
     * Builds the mark key for a day of the current month without zero padding: in month 3, day 5
     * gives year-3-5.
     */
    private static String day(int day) {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + day;
    }

    @Test
    public void safetyCalendarMarksTheDaysWithEvents() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new CalendarDialog(activity, date -> { }, 1).show();

        // Marks arrive only after the dialog's request; waiting for day 5's key means they have
        // been written.
        waitFor(() -> Utils.loadMarkData().containsKey(day(5)));
        assertEquals("1", Utils.loadMarkData().get(day(3)));
        assertEquals("1", Utils.loadMarkData().get(day(5)));
    }

    @Test
    public void qualityCalendarCountsQualityProblemsOnly() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new CalendarDialog(activity, date -> { }, 0).show();

        waitFor(() -> Utils.loadMarkData().containsKey(day(5)));
        assertEquals("1", Utils.loadMarkData().get(day(5)));
        // Day 3 holds only a safety event, so the quality calendar has no key for it.
        assertFalse(Utils.loadMarkData().containsKey(day(3)));
    }
}
