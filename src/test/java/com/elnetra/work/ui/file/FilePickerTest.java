/*
 * Tests the file pickers that list the files of a fixed download folder on Robolectric's external
 * storage. Each test writes named files through wechatFile and opens a picker, either through
 * CommonFragmentActivity with the fragment's class name and a title as extras, or through
 * SelectVideoActivity directly. It then waits for the listing and checks which names appear. The
 * first test also follows the picked result through a Parcel round trip, as a caller on a device
 * would receive it.
 */
package com.elnetra.work.ui.file;

import static com.elnetra.work.ui.file.Screens.clickRowWithText;
import static com.elnetra.work.ui.file.Screens.texts;
import static com.elnetra.work.ui.file.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Parcel;

import com.elnetra.work.ui.feedback.detail.SelectVideoActivity;
import com.elnetra.work.ui.file.picker.FileEvent;
import com.elnetra.work.ui.setting.CommonFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The document / media pickers (D10) and the video picker (D12) list the local files of their kinds,
 * and the picked one goes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class FilePickerTest {

    /**
     * Creates the folder if it is not there yet (the result of mkdirs is ignored) and writes a
     * short text body. The File is returned so a test can overwrite its contents, as the size test
     * does.
     */
    private static File wechatFile(String name) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/Data/com.tencent.mm/MicroMsg/Download");
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), ("content of " + name).getBytes());
        return file;
    }

    @Test
    public void mediaPickerListsDocumentsAndPicturesAndReturnsThePick() throws Exception {
        // Three kinds of file: the media picker must show the .docx and the .jpg and leave the
        // .txt out.
        wechatFile("plan.docx");
        wechatFile("site.jpg");
        wechatFile("notes.txt");
        // CommonFragmentActivity hosts the fragment named in "fragment"; the "title" extra is
        // checked again in the result, so it goes back to the caller unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonFragmentActivity.class)
                .putExtra("fragment", MediaFileSelectFragment.class.getName())
                .putExtra("title", "选择文件");
        CommonFragmentActivity activity = Robolectric.buildActivity(CommonFragmentActivity.class, intent).setup().get();
        waitFor(() -> texts(activity).contains("plan.docx"));
        assertTrue(texts(activity).contains("site.jpg"));
        assertFalse(texts(activity).contains("notes.txt"));

        // Tapping a row picks the file and finishes the picker at once, with no confirm step.
        clickRowWithText(activity, "plan.docx");
        assertTrue(activity.isFinishing());
        Intent result = Shadows.shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals("选择文件", result.getStringExtra("title"));
        // Read here as Serializable from the in-memory intent; the same "list" extra is read as
        // Parcelable below, so FileEvent has to work both ways.
        ArrayList<FileEvent> picked = (ArrayList<FileEvent>) result.getSerializableExtra("list");
        assertTrue(picked.get(0).getPath().endsWith("/plan.docx"));

        // On a device the result reaches the caller through a Parcel, and the caller reads it as Parcelable.
        Parcel parcel = Parcel.obtain();
        // After writing, setDataPosition(0) rewinds the parcel so that createFromParcel reads from
        // the start.
        result.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        // Without the app's class loader the bundle could not rebuild FileEvent objects when
        // unparcelling the list.
        delivered.setExtrasClassLoader(FileEvent.class.getClassLoader());
        ArrayList<FileEvent> received = delivered.getParcelableArrayListExtra("list");
        assertEquals(picked.get(0).getPath(), received.get(0).getPath());
        assertEquals(picked.get(0).getName(), received.get(0).getName());
    }

    @Test
    public void documentPickerLeavesPicturesOut() throws Exception {
        // The document picker shows the .pdf but not the .jpg beside it.
        wechatFile("rules.pdf");
        wechatFile("site.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonFragmentActivity.class)
                .putExtra("fragment", DocFileSelectFragment.class.getName())
                .putExtra("title", "上传文件");
        CommonFragmentActivity activity = Robolectric.buildActivity(CommonFragmentActivity.class, intent).setup().get();
        waitFor(() -> texts(activity).contains("rules.pdf"));
        assertFalse(texts(activity).contains("site.jpg"));
    }

    @Test
    public void documentPickerShowsTheSizeOfAFileOfSomeMegabytes() throws Exception {
        // Overwrites the short body with 1536 × 1024 = 1,572,864 bytes; divided by 1024 × 1024
        // that is 1.5, which the list shows as "1.50MB" followed by a tab.
        Files.write(wechatFile("survey.pdf").toPath(), new byte[1536 * 1024]);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonFragmentActivity.class)
                .putExtra("fragment", DocFileSelectFragment.class.getName())
                .putExtra("title", "上传文件");
        CommonFragmentActivity activity = Robolectric.buildActivity(CommonFragmentActivity.class, intent).setup().get();
        waitFor(() -> texts(activity).contains("survey.pdf"));
        // Only the start of the row text is matched; what follows the tab is not checked.
        assertTrue(texts(activity).stream().anyMatch(text -> text.startsWith("1.50MB\t")));
    }

    @Test
    public void videoPickerListsMp4Files() throws Exception {
        // The video picker needs no fragment extra. Of these two files only the .mp4 may appear.
        wechatFile("pour.mp4");
        wechatFile("rules.pdf");
        SelectVideoActivity activity = Robolectric.buildActivity(SelectVideoActivity.class).setup().get();
        waitFor(() -> texts(activity).contains("pour.mp4"));
        assertFalse(texts(activity).contains("rules.pdf"));
    }
}
