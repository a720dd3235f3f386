package com.elnetra.work.ui.refund;

import static com.elnetra.work.ui.select.PickerScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetra.work.data.http.RefundEntity;
import com.elnetra.work.ui.image.ImagePickerActivity;
import com.elnetra.work.ui.login.LogIn;
import com.elnetra.work.ui.select.PickerScreens;
import com.salmontech.elnetra.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import app.common.ViewIds;
import app.event.StringPairEvent;
import app.network.api.ReimbursementApi;
import app.network.client.ApiFactory;
import server.Backend;

/**
 * D15: a reimbursement with one invoice typed in by hand and an org picked in the chooser, made from
 * the list's "+", is stored by the stand-in; the invoice dialog refuses an empty amount.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundCreateTest {

    @ClassRule
    public static Backend backend = new Backend();

    @Before
    public void logIn() throws Exception {
        LogIn.as("zhangsan", "123456");
    }

    private static List<RefundEntity> stored(String status) {
        Calendar c = Calendar.getInstance();
        String month = new SimpleDateFormat("yyyy-MM").format(c.getTime());
        return ApiFactory.create(ReimbursementApi.class)
                .getSelfReimbList(month + "-01", month + "-" + c.getActualMaximum(Calendar.DAY_OF_MONTH), status)
                .blockingFirst().getData();
    }

    /** The invoice row's 拍照识别 or 手动输入 button (the screen's root shares their ids). */
    private static View invoiceButton(RecyclerView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View found = list.getChildAt(i).findViewById(id);
            if (found instanceof LinearLayout) {
                return found;
            }
        }
        return null;
    }

    /** The form as the list's "+" opens it. */
    private static RefundActivity openForm() {
        Activity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RefundCreateFragment.start(list);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(RefundActivity.class.getName(), next.getComponent().getClassName());
        RefundActivity host = Robolectric.buildActivity(RefundActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void createWithAnInvoiceStoresItAndAnEmptyAmountIsRefused() throws Exception {
        int before = stored("1").size();
        RefundActivity host = openForm();

        // the type chooser and the org chooser hand their picks over as events
        new StringPairEvent("差旅费", "01").post();

        RecyclerView recycler = host.findViewById(R.id.list);
        // below the header: the invoice title, then its row
        recycler.scrollToPosition(2);
        waitFor(() -> invoiceButton(recycler, ViewIds.input) != null);
        invoiceButton(recycler, ViewIds.input).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        // its second field asks for the reimbursement's content, as the code stores it
        assertEquals("报销事由", ((EditText) input.findViewById(R.id.etContent)).getHint().toString());
        input.findViewById(R.id.confirm).performClick();
        assertEquals("请输入发票金额", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isShowing());

        ((EditText) input.findViewById(R.id.send_back_reason)).setText("100");
        ((EditText) input.findViewById(R.id.etContent)).setText("INV-20001");
        input.findViewById(R.id.confirm).performClick();
        assertFalse(input.isShowing());
        // the invoice shows in the list, with its amount without tax (3%) beside 不含税
        recycler.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = PickerScreens.texts(host);
        assertEquals(shown.toString(), "97.09", shown.get(shown.indexOf("不含税") + 1));

        // the org chooser offers the unit's project-level orgs
        Activity chooser = PickerScreens.open(host, () -> PickerScreens.tap(PickerScreens.row(host, "+ 选择项目机构")));
        PickerScreens.waitForText(chooser, "地铁三号线项目");
        PickerScreens.tap(PickerScreens.row(chooser, "地铁三号线项目"));
        assertTrue(chooser.isFinishing());

        ((EditText) host.findViewById(R.id.etReason)).setText("出差");
        host.findViewById(R.id.modify_password).performClick();
        waitFor(() -> stored("1").size() == before + 1);
        RefundEntity created = stored("1").stream().filter(r -> r.getReimbAmountIncludTax() == 100).findFirst().get();
        assertEquals("差旅费", created.getTypeText());
        assertEquals("地铁三号线项目", created.getOrg().get(0).getOrgName());
    }

    /** 报销金额 begun with its point or a zero, or with three decimals, is read as the user means it. */
    @Test
    public void theTotalIsReadAsTyped() throws Exception {
        RefundActivity host = openForm();
        TextView inWords = host.findViewById(R.id.fee_max);
        View header = (View) inWords.getParent();
        EditText total = header.findViewById(R.id.fee);
        total.setText(".");
        assertEquals("", ((TextView) header.findViewById(R.id.fee_min)).getText().toString());
        total.setText("0100");
        assertEquals("壹佰圆整", inWords.getText().toString());
        total.setText("100.056");
        assertEquals("壹佰圆零陆分", inWords.getText().toString());
    }

    /** A paper invoice read from its picture is no electronic one: 手动输入 still opens its dialog. */
    @Test
    public void anOcrReadPaperInvoiceLeavesManualInputOpen() throws Exception {
        RefundActivity host = openForm();
        RecyclerView recycler = host.findViewById(R.id.list);
        recycler.scrollToPosition(2);
        waitFor(() -> invoiceButton(recycler, ViewIds.camera) != null);
        // 拍照识别 → 从相册选择: the gallery gives the picture, the picker hands it back
        invoiceButton(recycler, ViewIds.camera).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo).performClick();
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick).setup().get();
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        Uri picture = Uri.parse("content://media/external/images/media/1");
        shadowOf(picker.getContentResolver()).registerInputStream(picture,
                new ByteArrayInputStream("增值税普通发票 价税合计 113.00 不含税 100.00 税率 13%".getBytes(StandardCharsets.UTF_8)));
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitFor(() -> "识别成功".equals(ShadowToast.getTextOfLatestToast()));

        // the read invoice now stands above the buttons
        recycler.scrollToPosition(3);
        waitFor(() -> invoiceButton(recycler, ViewIds.input) != null);
        invoiceButton(recycler, ViewIds.input).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RefundInputDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
