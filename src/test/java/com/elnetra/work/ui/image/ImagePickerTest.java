/*
 * Tests ImagePicker's gallery flow. Starting it from a fragment or an activity opens
 * ImagePickerActivity for a result, and that activity at once asks the system gallery with
 * ACTION_GET_CONTENT. The test answers for the gallery with content URIs whose streams the shadow
 * content resolver serves. The picker copies at most maxCount of them into local files and returns
 * their paths under "select_result". ImageReviewActivity is then opened on those paths at a given
 * index.
 */
package com.elnetra.work.ui.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.salmontech.elnetra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {

    /** A form picks images from the gallery: at most maxCount come back as local files under
     *  "select_result", and the preview pages through them. */
    @Test
    public void pickedGalleryImagesComeBackAsLocalFilesAndCanBePreviewed() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment form = new Fragment();
        // commitNow attaches the fragment at once, so it has a host before the picker is started
        // from it.
        host.getSupportFragmentManager().beginTransaction().add(form, "form").commitNow();

        // A cap of 2 and request code 10002; three images are offered below, so the cap is what is
        // tested.
        ImagePicker.builder().maxCount(2).start(form, 10002);

        // The fragment starts the picker through its host activity, which is why the host's shadow
        // records the intent.
        Intent pickerIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(ImagePickerActivity.class.getName(), pickerIntent.getComponent().getClassName());
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pickerIntent).setup().get();
        // Setting up the picker is enough to launch the gallery request; no tap is needed.
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertTrue(gallery.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        ClipData clip = null;
        // Three URIs, each serving two bytes: its own index and then 7, so every copied file shows
        // which URI it came from.
        for (int i = 1; i <= 3; i++) {
            Uri uri = Uri.parse("content://media/external/images/media/" + i);
            shadowOf(picker.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{(byte) i, 7}));
            // The first URI creates the ClipData, and the rest are added as items, so all three
            // arrive in one result.
            if (clip == null) {
                clip = ClipData.newRawUri("image", uri);
            } else {
                clip.addItem(new ClipData.Item(uri));
            }
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, picked);

        // The picker finishes as soon as the gallery answers, with RESULT_OK.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<String> paths = shadowOf(picker).getResultIntent().getStringArrayListExtra("select_result");
        // Only 2 of the 3 come back, because of maxCount(2). The contents below show that the
        // first two are kept in order and their bytes are copied into the local files.
        assertEquals(2, paths.size());
        assertArrayEquals(new byte[]{1, 7}, Files.readAllBytes(Paths.get(paths.get(0))));
        assertArrayEquals(new byte[]{2, 7}, Files.readAllBytes(Paths.get(paths.get(1))));

        // Index 1 is the second path, so the counter reads "2/2": the position counted from 1, out
        // of two.
        ImageReviewActivity.start(host, 1, paths);
        Intent reviewIntent = shadowOf(host).getNextStartedActivity();
        ImageReviewActivity review = Robolectric.buildActivity(ImageReviewActivity.class, reviewIntent).setup().get();
        assertEquals("2/2", ((TextView) review.findViewById(R.id.tvImageIndex)).getText().toString());
    }

    @Test
    public void cancelledGalleryReturnsNothing() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Started this time from the activity itself rather than from a fragment.
        ImagePicker.getInstance().setMaxCount(-1).start(host, 10002);
        Intent pickerIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pickerIntent).setup().get();
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        // A cancelled gallery with no data: the picker finishes with RESULT_CANCELED as well.
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }
}
