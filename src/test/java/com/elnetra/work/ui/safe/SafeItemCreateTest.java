package com.elnetra.work.ui.safe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnetra.work.ui.file.Screens;
import com.elnetra.work.ui.login.LogIn;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elnetra.work.ui.safe.detail.SafeSupervisionDetailFragment;
import com.elnetra.work.ui.select.PickerScreens;
import com.salmontech.elnetra.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.Backend;

/**
 * B9: a new safety event filled in on the form, its 整改负责人 picked in the people picker, is stored
 * by the stand-in, with the 整改期限 and 问题类型 picked on the form.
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

    /** Opens the form as 安全督导's 新建 does and fills 检查部位 and 问题描述. */
    private static SafeSupervisionCreateActivity openForm() throws InterruptedException {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        SafeItemListFragment.launch(launcher, "安全督导", 0);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        SafeSupervisionCreateActivity host = Robolectric.buildActivity(SafeSupervisionCreateActivity.class, intent).setup().get();
        RecyclerView list = host.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        layOut(list);
        ((EditText) list.getChildAt(0).findViewById(R.id.create_modify_content)).setText("3号楼五层");
        ((EditText) list.getChildAt(1).findViewById(R.id.create_modify_content)).setText("脚手架未挂安全网");
        return host;
    }

    /** Picks 整改负责人 李四 in the people picker, submits, and returns the event the stand-in stored. */
    private static JSONObject submit(SafeSupervisionCreateActivity host) throws Exception {
        // 整改负责人: the people picker lists the company's people; the one ticked comes back to the form
        View row = PickerScreens.scrollToRow(host, R.id.list, "整改负责人");
        Activity picker = PickerScreens.open(host, () -> PickerScreens.tap(row.findViewById(R.id.item_user_add_img)));
        PickerScreens.waitForText(picker, "李四");
        PickerScreens.tap(PickerScreens.row(picker, "李四"));
        PickerScreens.tap(picker.findViewById(R.id.select_edit_submit));
        PickerScreens.returnResult(host, picker);
        PickerScreens.scrollToRow(host, R.id.list, "整改负责人\t(1)");
        layOut(host.findViewById(R.id.list));
        JSONArray events = backend.server.data.getJSONArray("events");
        int before = events.size();
        host.findViewById(R.id.modify_password).performClick();
        waitFor(() -> events.size() > before);
        waitFor(host::isFinishing);
        assertEquals(true, host.isFinishing());
        return events.getJSONObject(events.size() - 1);
    }

    @Test
    public void newEventIsStored() throws Exception {
        LogIn.as("zhangsan", "123456");
        JSONObject stored = submit(openForm());
        assertEquals("3号楼五层", stored.getString("local"));
        assertEquals("脚手架未挂安全网", stored.getString("detail"));
        assertEquals("1002", stored.getString("responsible"));
        assertEquals(0, stored.getIntValue("kind"));
    }

    /** 整改期限: the row's add icon opens the date picker; the day confirmed shows on the row and is stored. */
    @Test
    public void deadlinePickedIsStored() throws Exception {
        LogIn.as("zhangsan", "123456");
        SafeSupervisionCreateActivity host = openForm();
        View row = PickerScreens.scrollToRow(host, R.id.list, "整改期限");
        PickerScreens.tap(row.findViewById(R.id.add_img));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the day wheel fills 100 ms after the picker shows
        PickerScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        assertEquals(today, ((TextView) row.findViewById(R.id.deadline)).getText().toString());
        assertEquals(today, submit(host).getString("deadline"));
    }

    /** 问题类型: the first form after a log-in lists the company's issue types; the one ticked is
     *  stored and the event's detail head shows it. */
    @Test
    public void issueTypeTickedIsStoredAndShown() throws Exception {
        LogIn.as("zhangsan", "123456");
        SafeSupervisionCreateActivity host = openForm();
        PickerScreens.waitForText(host, "临边防护缺失");
        Screens.clickText(host, "临边防护缺失");
        JSONObject stored = submit(host);
        assertEquals("临边防护缺失", stored.getString("troubletype"));
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        Activity detail = PickerScreens.open(launcher, () -> SafeSupervisionDetailFragment.start(launcher, stored.getIntValue("id"), 0));
        PickerScreens.waitForText(detail, "临边防护缺失");
    }
}
