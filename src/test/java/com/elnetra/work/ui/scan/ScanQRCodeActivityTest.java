/*
 * Feeds decoded text straight into the ZXing scanner view of ScanQRCodeActivity, skipping the
 * camera, and checks two outcomes. A worker code shows the worker's info and lets a violation be
 * filed; the violation lands in the server's "wrongs" array and then appears on the info screen. A
 * JSON code whose operate is writeOff opens RefundDetailDialog with its confirm button visible.
 * Each test logs in directly through UserSession rather than through the log-in screen.
 */
package com.elnetra.work.ui.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elnetra.work.app.UserSession;
import com.elnetra.work.data.LoginEntity;
import com.elnetra.work.ui.refund.RefundDetailDialog;
import com.salmontech.elnetra.R;
import com.elnetra.work.ui.login.LogIn;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import me.dm7.barcodescanner.zxing.ZXingScannerView;
import server.Backend;

/**
 * B16/B17: a scanned worker code opens the worker's info and records a violation; a scanned
 * reimbursement code opens the write-off dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanQRCodeActivityTest {

    @ClassRule
    public static Backend backend = new Backend();

    /**
     * The session here lists only the ReimburseExpense module and carries a fixed token for user
     * 1001.
     */
    @Before
    public void logIn() {
        LoginEntity login = new LoginEntity();
        login.setUserId("1001");
        login.setToken("scan-token");
        login.setModules(Collections.singletonList("ReimburseExpense"));
        UserSession.login(login, "zhangsan");
        // The server's token map must tie the session's token to the same user 1001 that the
        // stored violation later records as wrongByid.
        backend.server.tokens.put("scan-token", "1001");
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        LogIn.idleUntil(condition);
    }

    /** Hands a code to the scanner view, as the camera would. */
    private static void scan(ScanQRCodeActivity activity, String code) {
        // The scanner is taken as the first child of content_view, so this depends on the activity
        // placing it there.
        ViewGroup content = activity.findViewById(R.id.content_view);
        ZXingScannerView scanner = (ZXingScannerView) content.getChildAt(0);
        // After the decoded text is delivered, idling the main looper runs whatever the scan
        // result posts.
        scanner.handleDecodedText(code);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scannedWorkerCodeShowsTheWorkerAndRecordsAViolation() throws Exception {
        ScanQRCodeActivity activity = Robolectric.buildActivity(ScanQRCodeActivity.class).setup().get();
        // The worker id 1002 carried by this code is the one the stored violation must record as
        // wronguserid.
        scan(activity, "https://example.invalid/worker?id=1002");

        // The name view may not exist yet right after the scan, so the null check keeps the
        // condition from throwing while idling.
        waitFor(() -> activity.findViewById(R.id.user_info_name) != null
                && "李四".contentEquals(((TextView) activity.findViewById(R.id.user_info_name)).getText()));
        assertEquals("李四", ((TextView) activity.findViewById(R.id.user_info_name)).getText().toString());

        activity.findViewById(R.id.add_violate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.violation_content)).setText("未戴安全帽");
        dialog.findViewById(R.id.finish).performClick();

        // The violation is saved asynchronously; waiting for a non-empty array avoids reading
        // index 0 before it exists.
        waitFor(() -> !backend.server.data.getJSONArray("wrongs").isEmpty());
        JSONObject wrong = backend.server.data.getJSONArray("wrongs").getJSONObject(0);
        assertEquals("1002", wrong.getString("wronguserid"));
        assertEquals("1001", wrong.getString("wrongByid"));
        assertEquals("未戴安全帽", wrong.getString("detail"));
        // The error list is read only after the dialog has closed, giving the screen time to show
        // the new entry.
        waitFor(() -> !dialog.isShowing());
        assertTrue(((TextView) activity.findViewById(R.id.info_error_list)).getText().toString().contains("未戴安全帽"));
    }

    @Test
    public void scannedReimbursementCodeOpensTheWriteOffDialog() throws Exception {
        ScanQRCodeActivity activity = Robolectric.buildActivity(ScanQRCodeActivity.class).setup().get();
        // A JSON code with operate writeOff and id R1001 must open the refund dialog instead of
        // worker info.
        scan(activity, "{\"operate\":\"writeOff\",\"id\":\"R1001\"}");

        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RefundDetailDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RefundDetailDialog);
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.confirm));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.confirm).getVisibility());
    }
}
