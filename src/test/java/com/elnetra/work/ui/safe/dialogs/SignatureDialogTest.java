/*
 * Shows SignatureDialog on a bare FragmentActivity. It checks that confirming an empty pad only
 * shows a toast and never calls back. It then signs through DetailActions.sign and checks that the
 * file given to the callback starts with the PNG signature. Finally it checks that uploading that
 * file stores the same bytes on the Backend server under the id the upload returns.
 */
package com.elnetra.work.ui.safe.dialogs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.elnetra.work.ui.login.LogIn;
import com.elnetra.work.data.bean.UploadSignImageBean;
import com.elnetra.work.util.upload.UploadUtil;
import com.salmontech.elnetra.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import app.core.widget.DetailActions;
import server.Backend;

/**
 * E5: a signature drawn on the pad is saved as a PNG, which the forms then upload in blocks.
 */
@RunWith(RobolectricTestRunner.class)
public class SignatureDialogTest {

    @ClassRule
    public static Backend backend = new Backend();

    @Test
    public void aDrawnSignatureIsSavedAsPngAndUploaded() throws Exception {
        LogIn.as("zhangsan", "123456");

        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-element array lets the lambda record the path it is given; it stays null until a
        // signature is saved.
        String[] signed = {null};
        SignatureDialog dialog = new SignatureDialog(activity, path -> signed[0] = path);
        dialog.show();
        // Idling runs the dialog's posted layout work before its views are clicked.
        shadowOf(Looper.getMainLooper()).idle();

        // nothing drawn yet
        dialog.findViewById(R.id.update_back_ground_download).performClick();
        assertEquals("未检测到签字笔迹", ShadowToast.getTextOfLatestToast());
        assertNull(signed[0]);

        DetailActions.sign();
        assertNotNull(signed[0]);
        // The whole file is read back so the same bytes can later be compared with what the server
        // stored.
        byte[] png = Files.readAllBytes(new File(signed[0]).toPath());
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));

        // blockingFirst waits for the upload's first result, so the server already holds the file
        // when the check runs. The returned id is the key into uploadedFiles.
        UploadSignImageBean uploaded = UploadUtil.uploadSignPNGV3(signed[0]).blockingFirst();
        assertArrayEquals(png, (byte[]) backend.server.data.getJSONObject("uploadedFiles").get(uploaded.getId()));
    }
}
