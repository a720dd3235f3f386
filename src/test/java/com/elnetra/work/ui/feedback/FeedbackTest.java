/*
 * Drives the feedback screens through Robolectric against the server of the Backend class rule.
 * Each test starts the list activity and takes the intent it fires, builds the create or detail
 * activity from that intent, and fills and submits the form. It then checks the outcome through
 * FeedbackApi, as ApiFactory builds it, and for pictures it downloads the stored bytes again from
 * the server. The picture picker flow (a dialog, then an activity result) is in addPicture, and
 * the tap from list to detail is in openDetail, so each test can use them. Loads and uploads
 * finish asynchronously, so every check on a screen goes through waitFor, which polls.
 */
package com.elnetra.work.ui.feedback;

import static com.elnetra.work.ui.file.Screens.clickRowWithText;
import static com.elnetra.work.ui.file.Screens.clickText;
import static com.elnetra.work.ui.file.Screens.texts;
import static com.elnetra.work.ui.file.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.elnetra.work.ui.login.LogIn;
import com.salmontech.elnetra.R;
import com.elnetra.work.data.feedback.FeedbackBean;
import com.elnetra.work.data.feedback.FeedbackDetail;
import com.elnetra.work.ui.feedback.create.FeedbackActivity;
import com.elnetra.work.ui.feedback.detail.FeedbackDetailActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.common.ViewIds;
import app.network.api2.FeedbackApi;
import app.network.client.ApiFactory;
import server.Backend;

/**
 * 问题反馈 (D11-D13): the list of one's feedback, a new feedback with a picture, and the detail with
 * its replies, a new reply and finishing it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class FeedbackTest {

    /**
     * One server for the whole class: every test here talks to it, and backend.server.url() is the
     * base that stored file addresses are joined to.
     */
    @ClassRule
    public static Backend backend = new Backend();

    /**
     * Runs before each test, so each screen opens with a logged-in session; the value that
     * LogIn.as returns is not used here.
     */
    @Before
    public void logIn() throws Exception {
        LogIn.as("zhangsan", "123456");
    }

    @Test
    public void newFeedbackWithTextAndPictureIsStored() throws Exception {
        // createTempFile adds its own random part to the name, and the test later compares the
        // stored file's name with picture.getName(), so whatever name it gets must reach the
        // server unchanged.
        File picture = File.createTempFile("crack", ".jpg");
        // Kept in a variable so the copy downloaded from the server can be compared byte for byte.
        byte[] bytes = new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4};
        Files.write(picture.toPath(), bytes);

        // setup() runs the activity through create, start and resume. Waiting for a row that is
        // already on the server makes sure the first load is done before the create screen is
        // opened.
        FeedbackListActivity list = Robolectric.buildActivity(FeedbackListActivity.class).setup().get();
        waitFor(() -> texts(list).contains("安全检查页面提交后照片不显示"));
        // Robolectric records the started activity but does not launch it, so the test takes the
        // intent and builds the next screen from it, extras included.
        list.findViewById(ViewIds.tvSubmit).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
        FeedbackActivity create = Robolectric.buildActivity(FeedbackActivity.class, next).setup().get();

        // The picture goes on the form before the text; both go with the one submit below.
        addPicture(create, picture);

        ((EditText) create.findViewById(R.id.etFeedbackContent)).setText("塔吊检查表无法保存");
        // The create screen finishes only once its request has gone through, so isFinishing serves
        // as the signal that the server has the feedback.
        create.findViewById(R.id.btnSubmit).performClick();
        waitFor(create::isFinishing);

        // The test takes the first row of page 1 (page size 20) as the feedback just made, so it
        // relies on the newest entry coming first; blockingFirst waits for the response.
        FeedbackBean stored = ApiFactory.create(FeedbackApi.class).listFeedback("", 1, 20).blockingFirst().getData().get(0);
        assertEquals("塔吊检查表无法保存", stored.getRemark());
        // The status the server gives a new feedback is 3.
        assertEquals(3, stored.getStatus());
        FeedbackDetail detail = ApiFactory.create(FeedbackApi.class).getFeedbackInfo(stored.getId()).blockingFirst().getData();
        // Exactly one file is stored, under the temp file's own name.
        assertEquals(1, detail.getFiles().size());
        assertEquals(picture.getName(), detail.getFiles().get(0).getName());
        // The stored url is relative, so it is joined to the server base; try-with-resources
        // closes the stream even when the comparison fails.
        try (InputStream in = new URL(backend.server.url() + detail.getFiles().get(0).getUrl()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        // the list reloads
        waitFor(() -> texts(list).contains("塔吊检查表无法保存"));
    }

    /** "+" -> 图片 -> the picker's answer: the picture joins the form of the screen. */
    private static void addPicture(Activity screen, File picture) {
        // clickText finds the visible "+" view, taps it, and runs the main looper, so the dialog
        // already exists when it is read on the next line.
        clickText(screen, "+");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Choosing the photo entry makes the screen start the picker for a result, which is read
        // back on the next line.
        dialog.findViewById(ViewIds.photo).performClick();
        // Only the intent is kept; receiveResult finds the matching request code from that intent.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<String> selected = new ArrayList<>();
        selected.add(picture.getAbsolutePath());
        // The answer has the shape ImagePickerActivity returns: absolute paths in an ArrayList
        // under "select_result".
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", selected));
    }

    /** The list's first feedback, opened from its row. */
    private static FeedbackDetailActivity openDetail(FeedbackListActivity list) throws Exception {
        // A row that is already on the server; the detail tests open that one feedback.
        waitFor(() -> texts(list).contains("安全检查页面提交后照片不显示"));
        clickRowWithText(list, "安全检查页面提交后照片不显示");
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(FeedbackDetailActivity.class.getName(), next.getComponent().getClassName());
        // Built from the intent the row tap started, so the detail gets the extras (such as "id")
        // that the list put in it.
        FeedbackDetailActivity detail = Robolectric.buildActivity(FeedbackDetailActivity.class, next).setup().get();
        // This reply's text showing means the detail and its replies have loaded.
        waitFor(() -> texts(detail).contains("已修复，请更新到最新版本后再试"));
        return detail;
    }

    @Test
    public void detailShowsRepliesTakesAReplyAndFinishes() throws Exception {
        FeedbackListActivity list = Robolectric.buildActivity(FeedbackListActivity.class).setup().get();
        waitFor(() -> texts(list).contains("安全检查页面提交后照片不显示"));
        // Checked now because after finishing, the same list must no longer show 已回复.
        assertTrue(texts(list).contains("已回复"));
        FeedbackDetailActivity detail = openDetail(list);
        // The intent is kept so that the feedback's "id" extra can be read later and the server
        // queried directly.
        Intent next = detail.getIntent();
        assertTrue(texts(detail).contains("张三"));
        assertTrue(texts(detail).contains("问题描述"));

        ((EditText) detail.findViewById(R.id.etFeedbackContent)).setText("更新后仍然不显示");
        detail.findViewById(R.id.btnSubmit).performClick();
        // Both texts are waited for: the new reply in the thread and the 待回复 label the detail then
        // shows.
        waitFor(() -> texts(detail).contains("更新后仍然不显示") && texts(detail).contains("待回复"));
        String id = next.getStringExtra("id");
        List<FeedbackDetail.ReplyBean> replies = ApiFactory.create(FeedbackApi.class).getFeedbackInfo(id).blockingFirst().getData().getReply();
        // The test takes the last reply as the newest, so it relies on the server returning
        // replies in the order they were added.
        assertEquals("更新后仍然不显示", replies.get(replies.size() - 1).getRemark());

        // btnOver finishes the feedback; afterwards the reply area feedback_add is hidden and the
        // server status becomes 1.
        detail.findViewById(R.id.btnOver).performClick();
        waitFor(() -> texts(detail).contains("已完结"));
        assertEquals(View.GONE, detail.findViewById(R.id.feedback_add).getVisibility());
        assertEquals(1, ApiFactory.create(FeedbackApi.class).getFeedbackInfo(id).blockingFirst().getData().getStatus());
        // finishing tells the list to reload
        waitFor(() -> texts(list).contains("已完结"));
        assertFalse(texts(list).contains("已回复"));
    }

    /** A reply with a picture that does not reach the server says so, and its text stays to be sent again. */
    @Test
    public void aReplyWithAPictureThatFailsSaysSo() throws Exception {
        // A fresh temp file, so the upload has a real file to read before the request fails.
        File picture = File.createTempFile("crack", ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});
        FeedbackDetailActivity detail = openDetail(Robolectric.buildActivity(FeedbackListActivity.class).setup().get());
        // The same helper works on the detail screen, because its "+" opens the same dialog and
        // picker flow.
        addPicture(detail, picture);
        ((EditText) detail.findViewById(R.id.etFeedbackContent)).setText("照片仍然不显示");
        // whileDown makes the server unreachable only while the block runs. The submit and the
        // wait for the network error toast both stay inside the block, so the failure happens
        // before the server is back.
        backend.whileDown(() -> {
            detail.findViewById(R.id.btnSubmit).performClick();
            waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        });
        // The typed text is still in the field after the failure, so the user can send it again
        // without typing it anew.
        assertEquals("照片仍然不显示", ((EditText) detail.findViewById(R.id.etFeedbackContent)).getText().toString());
    }
}
