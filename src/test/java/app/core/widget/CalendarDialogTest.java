/*
 * Stores one safety check through SafetyApi for the chosen company on a day of the current month.
 * It then opens CalendarDialog and waits until the calendar library's mark data is filled. Finally
 * it asserts that this day carries a mark and the following day has none.
 */
package app.core.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elnetra.work.app.DraftCache;
import com.elnetra.work.network.request.SafeCheckRequest;
import com.elnetra.work.ui.login.LogIn;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Collections;

import app.network.api.SafetyApi;
import app.network.client.ApiFactory;
import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class CalendarDialogTest {

    @ClassRule
    public static Backend backend = new Backend();

    /** B1: the date dialog of 新安全督导 marks the days of this month that have checks, with the
     *  number still open; a day without checks has no mark. */
    @Test
    public void calendarMarksTheDaysWithChecksOfTheChosenCompany() throws Exception {
        LogIn.as("zhangsan", "123456");
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, which is why 1 is added.
        int month = today.get(Calendar.MONTH) + 1;
        // Uses day 1, or day 2 when today is the 1st, so the check never falls on today; the
        // following day, 2 or 3, is the one expected to have no mark.
        int day = today.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1;
        SafeCheckRequest request = new SafeCheckRequest();
        request.setSUnitId(DraftCache.getChoiceCompany());
        // The request date is zero-padded but the mark keys read below are not: month 3, day 1 is
        // sent as 03-01 and looked up as 3-1.
        request.setSTime(String.format("%04d-%02d-%02d", year, month, day));
        request.setSType("2");
        SafeCheckRequest.ARecordsBean record = new SafeCheckRequest.ARecordsBean();
        record.setDetail("脚手架未挂安全网");
        record.setLevel(1);
        request.setARecords(Collections.singletonList(record));
        // Blocks until the server has stored the check, so the dialog's load already finds it.
        ApiFactory.create(SafetyApi.class).editRecords(request).blockingFirst();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarDialog dialog = new CalendarDialog(activity, null);
        dialog.show();
        LogIn.idleUntil(() -> !com.ldf.calendar.Utils.loadMarkData().isEmpty());

        assertEquals("1", com.ldf.calendar.Utils.loadMarkData().get(year + "-" + month + "-" + day));
        assertFalse(com.ldf.calendar.Utils.loadMarkData().containsKey(year + "-" + month + "-" + (day + 1)));
        assertTrue(dialog.isShowing());
    }
}
