package com.elnetra.work.util.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elnetra.work.ui.login.LogIn;
import com.elnetra.work.data.bean.UploadSignImageBean;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class UploadUtilTest {

    @ClassRule
    public static Backend backend = new Backend();

    @Before
    public void logIn() throws Exception {
        LogIn.as("zhangsan", "123456");
    }

    /** A form's pictures go up in 512000-byte blocks to fileManage/UploadFileBlock; the stand-in
     *  holds the whole file and the names come back in the list's order. Addresses already on the
     *  server are not sent again. */
    @Test
    public void localPicturesAreUploadedInBlocksAndServerPathsPassThrough() throws Exception {
        byte[] bytes = new byte[700000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 31);
        }
        File file = File.createTempFile("check", ".jpg");
        Files.write(file.toPath(), bytes);

        List<UploadSignImageBean> result = UploadUtil.uploadListV3(
                Arrays.asList(file.getAbsolutePath(), "http://host/upload/old.jpg")).blockingFirst();

        assertEquals(2, result.size());
        assertTrue(result.get(0).getFileName().endsWith("/" + file.getName()));
        assertArrayEquals(bytes, backend.server.data.getJSONObject("uploadedFiles").getBytes(result.get(0).getId()));
        assertEquals("http://host/upload/old.jpg", result.get(1).getFileName());
    }
}
