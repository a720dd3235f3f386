/*
 * Drives the supervision list and its detail screen against the Backend rule's in-process server,
 * and reads the results straight from the server's "events" array. The logged-in user's list must
 * show two events, and its first row must open the detail. A reply signed by the first user moves
 * event 1 to the first state string. After logging in as lisi, the same start intent opens the
 * detail again, and the validation signed there moves the event to the final state and hides the
 * bottom bar. Both signatures go through onSignatureSaved with a file holding only a PNG header,
 * so nothing is drawn.
 */
package com.elnetra.work.ui.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elnetra.work.ui.login.LogIn;
import com.alibaba.fastjson.JSONObject;
import com.elnetra.work.ui.safe.detail.SafeSupervisionDetailFragment;
import com.elnetra.work.ui.select.PickerScreens;
import com.salmontech.elnetra.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import server.Backend;

/**
 * B8 the supervision list shows the stand-in's events; B10 the detail shows its rows, and its reply +
 * sign, then the creator's validate + sign, change the event's state.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeSupervisionTest {

    /**
     * One server runs for the whole class, and the static helpers below read its data directly.
     */
    @ClassRule
    public static Backend backend = new Backend();

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        LogIn.idleUntil(condition);
    }

    /**
     * Events are found by position: id 1 maps to index 0. This only holds while the server's
     * events array keeps ids in order from 1 with no gaps.
     */
    private static JSONObject event(int id) {
        return backend.server.data.getJSONArray("events").getJSONObject(id - 1);
    }

    /**
     * Writes the first four bytes of the PNG signature to a new temp file and returns its path.
     * That is enough for code that takes a signature image path.
     */
    private static String signature() throws Exception {
        File png = File.createTempFile("sign", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        return png.getPath();
    }

    /**
     * The detail fragment sits in fragment_content of the create activity. The assertion fails
     * early if the intent does not lead to a detail.
     */
    private static SafeSupervisionDetailFragment openDetail(Intent intent) throws InterruptedException {
        SafeSupervisionCreateActivity host = Robolectric.buildActivity(SafeSupervisionCreateActivity.class, intent).setup().get();
        SafeSupervisionDetailFragment fragment = (SafeSupervisionDetailFragment)
                host.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        assertNotNull(fragment);
        return fragment;
    }

    @Test
    public void listShowsMyEventsAndItsDetailTakesReplyThenValidate() throws Exception {
        LogIn.as("zhangsan", "123456");
        SafeSupervisionActivity list = Robolectric.buildActivity(SafeSupervisionActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.supervision_list);
        // The list fills asynchronously, so the test idles until the adapter reports the two
        // events this user sees.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, rows.getAdapter().getItemCount());

        // the first row (event 1, found by lisi, zhangsan replies) opens its detail
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // A RecyclerView creates its row views only after measure and layout; without them
        // getChildAt(0) would be null.
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SafeSupervisionCreateActivity.class.getName(), next.getComponent().getClassName());

        SafeSupervisionDetailFragment detail = openDetail(next);
        waitFor(() -> detail.getView().findViewById(R.id.validate).getVisibility() == View.GONE); // the layout shows every button until the detail has loaded
        assertEquals(View.VISIBLE, detail.getView().findViewById(R.id.reply).getVisibility());
        assertEquals(View.GONE, detail.getView().findViewById(R.id.validate).getVisibility());
        PickerScreens.scrollToRow(detail.requireActivity(), R.id.list, "抄送"); // the detail's rows show
        // Hands the fragment a signature path with request code 1, as the signature pad would; the
        // state checks below follow from this call.
        detail.onSignatureSaved(1, signature());
        waitFor(() -> "待验证".equals(event(1).getString("state")));
        assertEquals("待验证", event(1).getString("state"));
        assertEquals(1, event(1).getJSONArray("replies").size());

        // lisi, who found it, validates it
        LogIn.as("lisi", "abc123");
        // Reusing the intent builds a fresh detail of event 1, now loaded under lisi's login,
        // where the validate button must become visible.
        SafeSupervisionDetailFragment validate = openDetail(next);
        waitFor(() -> validate.getView().findViewById(R.id.validate).getVisibility() == View.VISIBLE);
        validate.onSignatureSaved(2, signature());
        waitFor(() -> "已完结".equals(event(1).getString("state")));
        assertEquals("已完结", event(1).getString("state"));
        // The bottom bar is checked only after the state has changed on the server, because the
        // detail hides it on its own schedule.
        waitFor(() -> validate.getView().findViewById(R.id.bottom).getVisibility() == View.GONE);
        assertEquals(View.GONE, validate.getView().findViewById(R.id.bottom).getVisibility());
    }
}
