package com.elnetra.work.ui.grid;

import static com.elnetra.work.ui.select.PickerScreens.build;
import static com.elnetra.work.ui.select.PickerScreens.open;
import static com.elnetra.work.ui.select.PickerScreens.row;
import static com.elnetra.work.ui.select.PickerScreens.tap;
import static com.elnetra.work.ui.select.PickerScreens.texts;
import static com.elnetra.work.ui.select.PickerScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.elnetra.work.ui.login.LogIn;
import com.salmontech.elnetra.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class GridMenuTest {

    @ClassRule
    public static Backend backend = new Backend();

    /**
     * A4: the home grid's 安全流程 and 质量流程 open their sub-menus; 新安全督导 is left out for a
     * company without the SafetySupervising module, and an item with no screen says it is being
     * developed.
     */
    @Test
    public void subMenusShowTheirItemsGatedByModule() throws Exception {
        Activity main = build(LogIn.as("lisi", "abc123"));
        waitForText(main, "安全流程");
        Activity safety = open(main, () -> tap(row(main, "安全流程")));
        waitForText(safety, "安全处罚");
        assertFalse(texts(safety).contains("新安全督导"));

        Activity quality = open(main, () -> tap(row(main, "质量流程")));
        waitForText(quality, "物资管理");
        tap(row(quality, "物资管理"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.developing), ShadowToast.getTextOfLatestToast());
    }
}
