/*
 * Walks the document flow through real screens against the backend started by the class rule, and
 * every test begins logged in as user 1001. texts() and document() let tests read what a screen
 * shows and what the backend stored; openPicker and pick drive the member and unit pickers from
 * the create form. The main test creates a document and checks the backend's copy for signer,
 * reading unit and file. It then logs in as the signer, opens the document from the received tab,
 * signs it and waits for the stored signer entry to change.
 */
package com.elnetra.work.ui.endorse;

import static com.elnetra.work.ui.select.PickerScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.alibaba.fastjson.JSONObject;
import com.elnetra.work.ui.file.picker.FileEvent;
import com.elnetra.work.ui.login.LogIn;
import com.elnetra.work.ui.select.PickerScreens;
import com.salmontech.elnetra.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.common.ViewIds;
import app.core.widget.DetailActions;
import server.Backend;

/**
 * D1-D3 公文流转 as zhangsan (1001): the list shows the stand-in's document; a new document with a
 * signer and a reading unit chosen in the pickers and a file is stored, and reaches the signer, who
 * signs it from its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class EndorseTest {

    /**
     * Started once for the class; tests read its stored data directly through backend.server.data.
     */
    @ClassRule
    public static Backend backend = new Backend();

    @Before
    public void logIn() throws Exception {
        LogIn.as("zhangsan", "123456");
    }

    /**
     * Collects the texts of shown TextViews depth first; isShown also drops views that sit inside
     * hidden parents.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static JSONObject document(String title) {
        // Returns the first stored document with a matching title, or null, which the wait in the
        // main test polls on.
        for (Object o : backend.server.data.getJSONArray("documents")) {
            if (title.equals(((JSONObject) o).getString("title"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    @Test
    public void listShowsTheStandInsDocuments() throws Exception {
        EndorseListActivity list = Robolectric.buildActivity(EndorseListActivity.class).setup().get();
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("关于加强冬季施工安全管理的通知"));
    }

    @Test
    public void theListShowsOnePageAfterRotation() throws Exception {
        ActivityController<EndorseListActivity> controller = Robolectric.buildActivity(EndorseListActivity.class).setup();
        // recreate() runs the rotation path; afterwards only one child of fragment_content may be
        // shown, so a restored page must not sit on top of a new one.
        controller.recreate();
        ViewGroup content = controller.get().findViewById(R.id.fragment_content);
        int shown = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            shown += content.getChildAt(i).isShown() ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    /** Taps the add icon of the create form's row with that title and builds the picker it opens. */
    private static Activity openPicker(Activity create, String row) throws Exception {
        return PickerScreens.open(create, () -> PickerScreens.tap(PickerScreens.row(create, row).findViewById(R.id.item_user_add_img)));
    }

    /** Steps from the chosen company into its units and members, taps the row and confirms. */
    private static void pick(Activity picker, String row) throws Exception {
        // Waits for the company row to load, then taps its children area to go one level down.
        PickerScreens.waitForText(picker, "宏远建设第一工程公司(2)");
        PickerScreens.tap(PickerScreens.row(picker, "宏远建设第一工程公司(2)").findViewById(ViewIds.lyChildren));
        // the project-level units come first, the members below
        PickerScreens.waitForText(picker, "地铁三号线项目(0)");
        // The target row is tapped whether it is a member or a unit, and the submit button
        // confirms the choice.
        PickerScreens.tap(PickerScreens.row(picker, row));
        PickerScreens.tap(picker.findViewById(ViewIds.tvSelectUserSubmit));
    }

    @Test
    public void aCreatedDocumentReachesItsSignerWhoSignsIt() throws Exception {
        EndorseListActivity list = Robolectric.buildActivity(EndorseListActivity.class).setup().get();
        Activity create = PickerScreens.open(list, () -> list.findViewById(R.id.title_right).performClick());
        // Lets the create screen run what its setup posted before its fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) create.findViewById(R.id.endorse_title_input)).setText("关于节后复工检查的通知");
        pick(openPicker(create, "签认人"), "李四");
        // readers by unit: only the project-level units (grade 5) are offered
        pick(openPicker(create, "查阅部门"), "地铁三号线项目(0)");
        // The file holds 4 characters at 3 UTF-8 bytes each, 12 bytes in all, which the detail
        // later shows as 12B.
        File file = File.createTempFile("notice", ".docx");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("复工检查".getBytes("UTF-8"));
        }
        FileEvent picked = new FileEvent();
        picked.setName(file.getName());
        picked.setPath(file.getPath());
        picked.setSize(file.length());
        // The file reaches the form as a posted FileEvent rather than through a picker screen;
        // idling the looper lets the form handle it.
        picked.post();
        shadowOf(Looper.getMainLooper()).idle();

        create.findViewById(R.id.endorse_submit).performClick();
        // Submitting is asynchronous, so the backend's documents are polled until the new title
        // appears.
        waitFor(() -> document("关于节后复工检查的通知") != null);
        JSONObject stored = document("关于节后复工检查的通知");
        assertEquals("李四", stored.getJSONArray("signMembers").getJSONObject(0).getString("signusername"));
        assertEquals("地铁三号线项目", stored.getJSONArray("readerList").getJSONObject(0).getString("name"));
        assertTrue(stored.getJSONObject("file").getString("name").endsWith(".docx"));
        // The form finishes itself once the document is stored.
        waitFor(create::isFinishing);

        // the signer finds it under 我接收的, and its detail signs
        LogIn.as("lisi", "abc123");
        EndorseListActivity received = Robolectric.buildActivity(EndorseListActivity.class).setup().get();
        received.findViewById(R.id.endorse_tab_received).performClick();
        PickerScreens.waitForText(received, "关于节后复工检查的通知");
        Activity detail = PickerScreens.open(received, () -> PickerScreens.tap(PickerScreens.row(received, "关于节后复工检查的通知")));
        View sign = detail.findViewById(R.id.sign);
        // the file shows with its size (12 bytes)
        waitFor(() -> sign.isShown() && PickerScreens.texts(detail).contains("地铁三号线项目") && PickerScreens.texts(detail).contains("12B"));
        // The sign button is clicked only after the detail has shown the reading unit and the file
        // size.
        sign.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DetailActions.sign();
        // signer is read from the entry fetched before signing, so the wait relies on the backend
        // changing that entry in place.
        JSONObject signer = stored.getJSONArray("signMembers").getJSONObject(0);
        waitFor(() -> !signer.getString("signtime").isEmpty());
        assertFalse(signer.getString("sign").isEmpty());
    }
}
