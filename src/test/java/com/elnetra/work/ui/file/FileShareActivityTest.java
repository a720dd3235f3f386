/*
 * Tests the shared-file screen of unit "11" against the Backend server. Each test builds the
 * session directly and registers its token with the server. The tests cover the root listing,
 * opening a folder in place, searching in CommonSelectSearchActivity, downloading through the file
 * downloader's service (bound by hand) and opening the file, and uploading a local file through
 * FileUploadSelectV2Activity. The upload is checked both in the server's listing and by fetching
 * the stored bytes.
 */
package com.elnetra.work.ui.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.elnetra.work.ui.file.Screens.clickRowWithText;
import static com.elnetra.work.ui.file.Screens.clickText;
import static com.elnetra.work.ui.file.Screens.texts;
import static com.elnetra.work.ui.file.Screens.waitFor;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.app.UserSession;
import com.elnetra.work.data.LoginEntity;
import com.elnetra.work.data.file.NewFileBean;
import com.elnetra.work.ui.file.file.FileUploadSelectV2Activity;
import com.elnetra.work.ui.select.CommonSelectSearchActivity;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.network.api.FileShareApi;
import app.network.client.ApiFactory;
import server.Backend;

/**
 * 知识平台 (D8, D9): the shared folders and files of the chosen unit, opening a folder, searching by
 * file name, downloading a file and opening it, and uploading a local file into the open folder.
 */
@RunWith(RobolectricTestRunner.class)
public class FileShareActivityTest {

    /**
     * One server for the whole class; its tokens map is filled by the set-up below, and its url is
     * the base used to fetch uploaded files.
     */
    @ClassRule
    public static Backend backend = new Backend();

    @Before
    public void logIn() {
        // The session is written directly instead of through a login screen: user 1001, token
        // "file-token", and company 11, whose share getFileList("11") and the
        // /Resources/FileShare/11/ path read.
        LoginEntity login = new LoginEntity();
        login.setUserId("1001");
        login.setToken("file-token");
        UserSession.login(login, "zhangsan");
        UserSession.setChoiceCompanyId("11");
        // Registers the token with the server under the same user id, so the server accepts the
        // requests the screens send with it.
        backend.server.tokens.put("file-token", "1001");
    }

    @Test
    public void listShowsTheUnitsFoldersAndFilesAndSearchFiltersByName() throws Exception {
        FileShareActivity activity = Robolectric.buildActivity(FileShareActivity.class).setup().get();
        // The root file name is awaited first, because the listing loads asynchronously.
        waitFor(() -> texts(activity).contains("通讯录.txt"));
        List<String> root = texts(activity);
        assertTrue(root.contains("安全资料"));
        assertTrue(root.contains("质量资料"));
        // A folder row shows its counts, here zero folders and two files.
        assertTrue(root.contains("文件夹0个,文件2个"));

        // a folder opens in place, back returns to the root
        clickRowWithText(activity, "安全资料");
        // The open folder now lists its own files, and the root file is no longer shown.
        waitFor(() -> texts(activity).contains("高处作业规范.doc"));
        assertTrue(texts(activity).contains("安全生产管理制度.pdf"));
        assertFalse(texts(activity).contains("通讯录.txt"));

        // search runs over all files, whatever folder is open
        activity.findViewById(R.id.title_refresh).performClick();
        // The title_refresh button starts the search screen, which the test builds from the
        // recorded intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonSelectSearchActivity.class.getName(), intent.getComponent().getClassName());
        CommonSelectSearchActivity search = Robolectric.buildActivity(CommonSelectSearchActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.search)).setText("规范");
        search.findViewById(R.id.search_btn).performClick();
        // Only names containing "规范" come back: neither the other file of the same folder nor the
        // root file.
        waitFor(() -> texts(search).contains("高处作业规范.doc"));
        List<String> found = texts(search);
        assertFalse(found.contains("安全生产管理制度.pdf"));
        assertFalse(found.contains("通讯录.txt"));
    }

    @Test
    public void aSelectedFileDownloadsAndOpens() throws Exception {
        // Android binds the download service the library declares; Robolectric is handed its binder
        Application app = RuntimeEnvironment.getApplication();
        // The intent names the downloader's separate-process service, whose binder is handed to
        // Robolectric on the next line.
        Intent service = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // The binder comes from the service's own onBind, so the library's bindService call is
        // answered in-process.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, service.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, service).create().get().onBind(service));

        FileShareActivity activity = Robolectric.buildActivity(FileShareActivity.class).setup().get();
        // a Chinese name in a Chinese-named folder: its address goes out percent-encoded
        waitFor(() -> texts(activity).contains("安全资料"));
        // The folder must be opened first; its file is downloaded into a subfolder of the same
        // name.
        clickRowWithText(activity, "安全资料");
        waitFor(() -> texts(activity).contains("安全生产管理制度.pdf"));
        clickRowWithText(activity, "安全生产管理制度.pdf");
        // Selecting the row makes file_download act on that file; "打开" shows once the download has
        // finished.
        activity.findViewById(R.id.file_download).performClick();
        waitFor(() -> texts(activity).contains("打开"));
        // The copy lands under FileShareFragment.ROOT_PATH, at the folder name plus the file name,
        // and its bytes begin with "%PDF".
        assertTrue(new String(Files.readAllBytes(new File(FileShareFragment.ROOT_PATH, "安全资料/安全生产管理制度.pdf").toPath()),
                StandardCharsets.UTF_8).startsWith("%PDF"));

        // Must run before the tap on 打开, since that tap hands the file on through FileProvider.
        Screens.forgetFileProviderRoots();
        clickText(activity, "打开");
        // The intent is read from the application's shadow, so the view intent is started through
        // the application and not the activity.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The MIME type follows from the .pdf extension.
        assertEquals("application/pdf", view.getType());
    }

    @Test
    public void aPickedLocalFileIsUploadedIntoTheOpenFolder() throws Exception {
        // A local file under external storage, in a "reports" folder the upload picker lists at
        // its top level.
        File dir = new File(Environment.getExternalStorageDirectory(), "reports");
        dir.mkdirs();
        byte[] bytes = "weekly safety report".getBytes(StandardCharsets.UTF_8);
        Files.write(new File(dir, "week50.pdf").toPath(), bytes);

        FileShareActivity activity = Robolectric.buildActivity(FileShareActivity.class).setup().get();
        waitFor(() -> texts(activity).contains("质量资料"));
        clickRowWithText(activity, "质量资料");
        waitFor(() -> texts(activity).contains("混凝土验收标准.xlsx"));

        // title_right opens the upload picker and passes the open folder's path, with a leading
        // slash, as "upload_path".
        activity.findViewById(R.id.title_right).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileUploadSelectV2Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("/质量资料", intent.getStringExtra("upload_path"));
        FileUploadSelectV2Activity picker = Robolectric.buildActivity(FileUploadSelectV2Activity.class, intent).setup().get();
        // The picker starts at the storage root, so the test first opens "reports" and then taps
        // the file.
        waitFor(() -> texts(picker).contains("reports"));
        clickRowWithText(picker, "reports");
        waitFor(() -> texts(picker).contains("week50.pdf"));
        clickRowWithText(picker, "week50.pdf");

        // the confirmation dialog, then the upload
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping the file only opens a confirmation; nothing is uploaded until consent is
        // clicked, and the picker finishes after the upload.
        assertNotNull(dialog);
        dialog.findViewById(R.id.consent).performClick();
        waitFor(picker::isFinishing);

        // The listing returns the top-level entries, each folder with its files in subEntries; if
        // a name appears twice, the last match is kept.
        List<NewFileBean> share = ApiFactory.create(FileShareApi.class).getFileList("11").blockingFirst().getData();
        NewFileBean uploaded = null;
        for (NewFileBean folder : share) {
            if ("质量资料".equals(folder.getName())) {
                for (NewFileBean file : folder.getSubEntries()) {
                    if ("week50.pdf".equals(file.getName())) {
                        uploaded = file;
                    }
                }
            }
        }
        assertNotNull(uploaded);
        // The stored url is the folder path from upload_path plus the file name.
        assertEquals("/质量资料/week50.pdf", uploaded.getUrl());
        // The folder segment is written already percent-encoded, because java.net.URL sends the
        // path as it is given.
        try (InputStream in = new URL(backend.server.url() + "/Resources/FileShare/11/" + "%E8%B4%A8%E9%87%8F%E8%B5%84%E6%96%99/week50.pdf").openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        // the open folder shows it at once, with its local copy
        waitFor(() -> texts(activity).contains("week50.pdf"));
    }
}
