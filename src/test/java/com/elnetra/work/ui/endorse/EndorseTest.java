package com.elnetra.work.ui.endorse;

import static com.elnetra.work.ui.select.PickerScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elnetra.work.db.OfflineOrgListTable;
import com.elnetra.work.db.OfflineUserTable;
import com.elnetra.work.ui.endorse.detail.EndorseDetailFragment;
import com.elnetra.work.ui.endorse.file.EndorseEditLauncher;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.widget.DetailActions;
import app.event.SelectionEvent;
import server.Backend;

/**
 * D1-D3 公文流转 as zhangsan (1001): the list shows the stand-in's document, a new document with
 * signers, a reading department and a file is stored, and signing the seeded document reaches the
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EndorseTest {

    @ClassRule
    public static Backend backend = new Backend();

    @Before
    public void logIn() throws Exception {
        LogIn.as("zhangsan", "123456");
    }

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
        for (Object o : backend.server.data.getJSONArray("documents")) {
            if (title.equals(((JSONObject) o).getString("title"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void listShowsTheStandInsDocuments() throws Exception {
        EndorseListActivity list = Robolectric.buildActivity(EndorseListActivity.class).setup().get();
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("关于加强冬季施工安全管理的通知"));
    }

    @Test
    public void createWithMembersAndFileStoresIt() throws Exception {
        EndorseListActivity list = Robolectric.buildActivity(EndorseListActivity.class).setup().get();
        EndorseEditLauncher.launch(list, null);
        Activity create = next(list);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) create.findViewById(R.id.endorse_title_input)).setText("关于节后复工检查的通知");

        OfflineUserTable signer = new OfflineUserTable();
        signer.setGuid("1003");
        signer.setName("王五");
        new SelectionEvent(1, Collections.singletonList(signer), new ArrayList<>(), 1002).post();
        OfflineOrgListTable org = new OfflineOrgListTable();
        org.setId("11");
        org.setName("城东项目部");
        new SelectionEvent(2, new ArrayList<>(), Collections.singletonList(org), 1001).post();
        File file = File.createTempFile("notice", ".docx");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("复工检查".getBytes("UTF-8"));
        }
        FileEvent picked = new FileEvent();
        picked.setName(file.getName());
        picked.setPath(file.getPath());
        picked.setSize(file.length());
        picked.post();
        shadowOf(Looper.getMainLooper()).idle();

        create.findViewById(R.id.endorse_submit).performClick();
        waitFor(() -> document("关于节后复工检查的通知") != null);
        JSONObject stored = document("关于节后复工检查的通知");
        assertEquals("1003", stored.getJSONArray("signMembers").getJSONObject(0).getString("signuserid"));
        assertEquals("11", stored.getJSONArray("readerList").getJSONObject(0).getString("id"));
        assertTrue(stored.getJSONObject("file").getString("name").endsWith(".docx"));
        waitFor(create::isFinishing);
    }

    @Test
    public void detailSignReachesTheStandIn() throws Exception {
        Activity start = Robolectric.buildActivity(EndorseListActivity.class).setup().get();
        EndorseDetailFragment.launch(start, "d1");
        Activity detail = next(start);
        View sign = detail.findViewById(R.id.sign);
        // the layout shows the button before the detail has loaded
        waitFor(() -> sign.isShown() && PickerScreens.texts(detail).contains("关于加强冬季施工安全管理的通知"));
        sign.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DetailActions.sign();

        JSONArray members = document("关于加强冬季施工安全管理的通知").getJSONArray("signMembers");
        waitFor(() -> !members.getJSONObject(0).getString("signtime").isEmpty());
        assertFalse(members.getJSONObject(0).getString("sign").isEmpty());
        assertTrue(members.getJSONObject(1).getString("signtime").isEmpty());
    }
}
