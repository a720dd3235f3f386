package com.elnetra.work.ui.safe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elnetra.work.ui.login.LogIn;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elnetra.work.ui.select.PickerScreens;
import com.salmontech.elnetra.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import server.Backend;

/**
 * B9: a new safety event filled in on the form, its 整改负责人 picked in the people picker, is stored
 * by the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeItemCreateTest {

    @ClassRule
    public static Backend backend = new Backend();

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        LogIn.idleUntil(condition);
    }

    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    @Test
    public void newEventIsStored() throws Exception {
        LogIn.as("zhangsan", "123456");

        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        SafeItemListFragment.launch(launcher, "安全督导", 0);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        SafeSupervisionCreateActivity host = Robolectric.buildActivity(SafeSupervisionCreateActivity.class, intent).setup().get();
        SafeItemListFragment form = (SafeItemListFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        RecyclerView list = form.getView().findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        layOut(list);

        ((EditText) list.getChildAt(0).findViewById(R.id.create_modify_content)).setText("3号楼五层");
        ((EditText) list.getChildAt(1).findViewById(R.id.create_modify_content)).setText("脚手架未挂安全网");
        // 整改负责人: the people picker lists the company's people; the one ticked comes back to the form
        View row = PickerScreens.scrollToRow(host, R.id.list, "整改负责人");
        Activity picker = PickerScreens.open(host, () -> PickerScreens.tap(row.findViewById(R.id.item_user_add_img)));
        PickerScreens.waitForText(picker, "李四");
        PickerScreens.tap(PickerScreens.row(picker, "李四"));
        PickerScreens.tap(picker.findViewById(R.id.select_edit_submit));
        PickerScreens.returnResult(host, picker);
        PickerScreens.scrollToRow(host, R.id.list, "整改负责人\t(1)");
        layOut(list);
        form.getView().findViewById(R.id.modify_password).performClick();

        JSONArray events = backend.server.data.getJSONArray("events");
        int before = 3;
        waitFor(() -> events.size() > before);
        JSONObject stored = events.getJSONObject(events.size() - 1);
        assertEquals("3号楼五层", stored.getString("local"));
        assertEquals("脚手架未挂安全网", stored.getString("detail"));
        assertEquals("1002", stored.getString("responsible"));
        assertEquals(0, stored.getIntValue("kind"));
        waitFor(host::isFinishing);
        assertEquals(true, host.isFinishing());
    }
}
