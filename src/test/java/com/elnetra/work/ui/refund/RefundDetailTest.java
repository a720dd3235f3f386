/*
 * Robolectric tests that log in as zhangsan against the Backend class rule's server, open
 * RefundDetailActivity for one seeded reimbursement each, drive its buttons and dialogs, and then
 * read the record's stored status back through ReimbursementApi. Asynchronous work is awaited by
 * polling helpers that idle the main looper between checks, so results posted from network threads
 * get delivered. The print test continues into PrintEventActivity and, with a bound
 * PrintDownServer and a download manager driven by hand, walks the plug-in flow from download to
 * install.
 */
package com.elnetra.work.ui.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elnetra.work.app.FileUrlBuilder;
import com.elnetra.work.data.http.RefundDetailEntity;
import com.elnetra.work.server.PrintDownServer;
import com.elnetra.work.ui.print.PrintEventActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.elnetra.work.ui.login.LogIn;
import com.salmontech.elnetra.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.network.api.ReimbursementApi;
import app.network.client.ApiFactory;
import server.Backend;

/**
 * D16 detail, revoke and print, B18 write-off: zhangsan's seeded reimbursements R1001, R1005 and
 * R1006 are 处理中 (one per test, as each changes its record).
 */
@RunWith(RobolectricTestRunner.class)
public class RefundDetailTest {

    @ClassRule
    public static Backend backend = new Backend();

    /**
     * Logs in before each test, since each test opens screens that load zhangsan's reimbursements.
     */
    @Before
    public void logIn() throws Exception {
        LogIn.as("zhangsan", "123456");
    }

    /**
     * Polls the condition up to 500 times, sleeping 20 ms and idling the main looper each round,
     * so for about 10 seconds at most; it returns at once when the condition already holds and
     * fails the test if it never does.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Reads the status stored for the reimbursement through a blocking ReimbursementApi call, so
     * asserts see the server's record rather than what the screen shows.
     */
    private static int storedStatus(String reimbId) {
        return ApiFactory.create(ReimbursementApi.class).getReimbInfo(reimbId).blockingFirst().getData().getReimbStatus();
    }

    /**
     * Starts the detail screen with the id under the REFUND_ID extra and returns only after its
     * refundDetail field is filled, that is, once the record has loaded.
     */
    private static RefundDetailActivity openDetail(String reimbId) throws InterruptedException {
        Intent intent = new Intent().putExtra("REFUND_ID", reimbId);
        RefundDetailActivity detail = Robolectric.buildActivity(RefundDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.refundDetail != null);
        return detail;
    }

    @Test
    public void detailShowsTheReimbursementAndRevokeVoidsIt() throws Exception {
        RefundDetailActivity detail = openDetail("R1001");
        assertEquals("差旅费", ((TextView) detail.findViewById(R.id.refund_detail_type)).getText().toString());
        assertEquals("200", ((TextView) detail.findViewById(R.id.refund_detail_not_tax)).getText().toString());
        // the header's amounts of the record, beside their labels
        TextView total = detail.findViewById(R.id.refund_detail_tax_total);
        // The record shows 200 before tax and 218.00 in total, so it carries 18 of tax; the
        // uppercase view shows the same 218 in capital numerals.
        assertEquals("218.00", total.getText().toString());
        assertEquals("贰佰壹拾捌圆整", ((TextView) detail.findViewById(R.id.refund_detail_tax_uppercase)).getText().toString());
        // A positive width shows the total was laid out, not just given its text.
        assertTrue(total.getWidth() > 0);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bottom_layout).getVisibility());

        // Revoking asks for confirmation first; pressing the dialog's positive button sends the
        // request, and the bottom action bar going GONE marks it done before the stored status is
        // checked for 3.
        detail.findViewById(R.id.cancel).performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> detail.findViewById(R.id.bottom_layout).getVisibility() == View.GONE);
        assertEquals(3, storedStatus("R1001"));
    }

    @Test
    public void writeOffOfTheScannedReimbursementReachesTheStandIn() throws Exception {
        // The host activity is opened first so the dialog has a loaded screen to attach to; the
        // record it writes off is fetched straight from the API.
        RefundDetailActivity host = openDetail("R1005");
        RefundDetailEntity scanned = ApiFactory.create(ReimbursementApi.class).getReimbInfo("R1005").blockingFirst().getData();
        // A one-element array lets the close callback, a lambda, flag that the dialog closed.
        boolean[] closed = {false};
        RefundDetailDialog dialog = new RefundDetailDialog(host, scanned, host, () -> closed[0] = true);
        dialog.show();
        assertEquals("报销金额：103", ((TextView) dialog.findViewById(R.id.price)).getText().toString());

        // Confirming writes the record off; the test waits for the close callback, then expects
        // stored status 2.
        dialog.findViewById(R.id.confirm).performClick();
        waitFor(() -> closed[0]);
        assertEquals(2, storedStatus("R1005"));
    }

    /**
     * Requests the reimbursement's PDF URL with a fresh OkHttpClient and returns the HTTP status
     * code, or -1 if the call throws IOException; try-with-resources closes the response.
     */
    private static int printedPdf(String reimbId) {
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(FileUrlBuilder.instance.getReimbursePdfUrl(reimbId)).build()).execute()) {
            return response.code();
        } catch (java.io.IOException e) {
            return -1;
        }
    }

    @Test
    public void printOpensThePrintScreenWithTheStandInsPdf() throws Exception {
        RefundDetailActivity detail = openDetail("R1006");
        assertEquals(View.VISIBLE, detail.mMenuTitle.getVisibility());
        detail.mMenuTitle.performClick();
        // the detail asks the stand-in to print the reimbursement, then opens the print screen
        // from OkHttp's thread once the answer is in
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // Once the print screen is launched the PDF URL must answer 200, showing the record's PDF
        // can be fetched from the server.
        assertEquals(200, printedPdf("R1006"));
        // Unlike the peek used while waiting, getNextStartedActivity consumes the intent.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(PrintEventActivity.class.getName(), next.getComponent().getClassName());

        // The print screen puts a PDFView as the first child of its fullWebView container; a page
        // count of one means the PDF was read.
        PrintEventActivity print = Robolectric.buildActivity(PrintEventActivity.class, next).setup().get();
        FrameLayout container = print.findViewById(R.id.fullWebView);
        PDFView pdf = (PDFView) container.getChildAt(0);
        waitFor(() -> pdf.getPageCount() == 1);
        assertNotNull(print.findViewById(R.id.print));
        assertEquals("分享", print.mMenuTitle.getText().toString());

        // no print-service plug-in: 打印 → 确定 downloads it, and the next 打印 → 确定 installs it
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Binding to PrintDownServer is routed to the binder of a Robolectric-created instance, so
        // the print screen's bindService reaches a running service.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PrintDownServer.class), Robolectric.setupService(PrintDownServer.class).onBind(null));
        // First pass: with no plug-in present, confirming starts its download, which the toast
        // announces.
        print.findViewById(R.id.print).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        LogIn.idleUntil(() -> "正在下载打印服务插件".equals(ShadowToast.getTextOfLatestToast()));
        // The queued download is completed by hand before the second pass.
        finishDownloads(app);
        com.elnetra.work.ui.file.Screens.forgetFileProviderRoots();
        // Second pass: with the plug-in file in place, confirming launches an ACTION_VIEW intent
        // with the APK MIME type.
        print.findViewById(R.id.print).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent install = shadowOf(print).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** Android's download manager, beyond Robolectric: fetches each queued download and reports it done. */
    private static void finishDownloads(Context app) throws Exception {
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        try (Cursor queued = manager.query(new DownloadManager.Query())) {
            // Each queued row is handled in turn; with none queued, nothing is fetched or
            // broadcast.
            while (queued.moveToNext()) {
                long id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
                DownloadManager.Request request = shadowOf(manager).getRequest(id);
                // The request's URI is fetched with java.net.URL and its bytes are written to the
                // request's destination path, so the file exists before completion is reported.
                try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
                    Files.write(new File(shadowOf(request).getDestination().getPath()).toPath(), in.readAllBytes());
                }
                // The status is set to successful before the broadcast, so a receiver that queries
                // the download sees it finished.
                shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
                app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
                // Idling after each broadcast lets the receivers run before the next download is
                // handled.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }
}
