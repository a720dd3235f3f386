/*
 * Opens the profile screen the way a user does, from the drawer of MainActivity after login, then
 * checks its rows and the password change. openFromTheDrawer lays out the menu list, clicks the
 * row labelled 个人信息 and builds UserInfoActivity from the started intent. Each row lookup lays the
 * list out again so its children exist. The password test reads the stored password straight from
 * the backend's data, and the empty case checks that it stays at the seed value.
 */
package com.elnetra.work.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.elnetra.work.ui.login.LogIn;
import com.elnetra.work.ui.main.MainActivity;
import com.salmontech.elnetra.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

/**
 * The drawer's 个人信息: the user's rows and the password change.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    /**
     * Each class gets fresh seed data, so the stored password starts as 123456 in both tests.
     */
    @ClassRule
    public static Backend backend = new Backend();

    private UserInfoActivity page;

    private static RecyclerView laidOut(RecyclerView list) {
        // RecyclerView creates its children only when laid out, so the list is measured at 480 by
        // 1600 and laid out at that size.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    @Before
    public void openFromTheDrawer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, LogIn.as("zhangsan", "123456")).setup().get();
        RecyclerView menu = laidOut(main.findViewById(R.id.left_menu).findViewById(R.id.list));
        View row = null;
        // Scans the laid-out menu children for the label; a later matching row replaces an earlier
        // one.
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView label = menu.getChildAt(i).findViewById(R.id.menu_text);
            // Rows without a menu_text view are skipped.
            if (label != null && "个人信息".contentEquals(label.getText())) {
                row = menu.getChildAt(i);
            }
        }
        assertNotNull(row);
        row.performClick();
        // The click only starts an intent, which is taken from the shadow and built into the
        // activity.
        Intent next = shadowOf(main).getNextStartedActivity();
        page = Robolectric.buildActivity(UserInfoActivity.class, next).setup().get();
    }

    /**
     * Lays the list out on every call so getChildAt finds the row views.
     */
    private RecyclerView rows() {
        return laidOut(page.findViewById(R.id.list));
    }

    /**
     * Joins a row's title and content, e.g. "姓名:" and "张三" give "姓名:张三".
     */
    private String row(int i) {
        return ((TextView) rows().getChildAt(i).findViewById(R.id.info_title)).getText().toString()
                + ((TextView) rows().getChildAt(i).findViewById(R.id.info_content)).getText().toString();
    }

    @Test
    public void passwordChangeReachesTheBackend() throws Exception {
        assertEquals("姓名:张三", row(0));
        assertEquals("公司:宏远建设第一工程公司", row(3));

        ((EditText) rows().getChildAt(1).findViewById(R.id.info_password)).setText("654321");
        page.findViewById(R.id.modify_password).performClick();

        // The first user in the backend's data is the logged-in user whose password is checked.
        JSONObject user = (JSONObject) backend.server.data.getJSONArray("users").get(0);
        // The request is asynchronous; the page finishes once it succeeds, so the looper runs
        // until then.
        LogIn.idleUntil(page::isFinishing);
        assertEquals("654321", user.getString("password"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void anEmptyPasswordIsRefusedWithoutARequest() {
        // Nothing was typed, so the password field is empty.
        page.findViewById(R.id.modify_password).performClick();

        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        JSONObject user = (JSONObject) backend.server.data.getJSONArray("users").get(0);
        // The stored password keeps its seed value, showing no change reached the backend.
        assertEquals("123456", user.getString("password"));
    }
}
