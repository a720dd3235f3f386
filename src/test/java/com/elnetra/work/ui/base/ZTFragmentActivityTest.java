/*
 * Checks that the fragment host's builder carries a fragment class and an int argument through an
 * intent: the caller activity starts it, the test reads the started intent and builds the host
 * from it. PageFragment shows what the host must deliver: its @BindKey field receives the
 * argument, and its initData writes that value and sets the host's title.
 */
package com.elnetra.work.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;


import com.elnetra.work.util.parse.BindKey;
import com.salmontech.elnetra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ZTFragmentActivityTest {

    /**
     * Public and static so the host can create it from its class name; it reuses the title-bar
     * layout, so its own title_text can be told apart from the host's.
     */
    public static class PageFragment extends BaseFragment {
        /**
         * Filled from the argument put under the same key, "id".
         */
        @BindKey("id")
        int id;

        @Override
        protected int getLayoutId() {
            return R.layout.layout_title_bar;
        }

        @Override
        protected void initData() {
            ((TextView) findView(R.id.title_text)).setText("page " + id);
            setTitle("Page title");
        }
    }

    @Test
    public void builderOpensTheFragmentWithItsArgumentsAndTitle() {
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ZTFragmentActivity.withContext(caller)
                .setFragmentClass(PageFragment.class)
                .putInt2("id", 42)
                .start();
        Intent started = Shadows.shadowOf(caller).getNextStartedActivity();

        ZTFragmentActivity host = Robolectric.buildActivity(ZTFragmentActivity.class, started).setup().get();

        // The fragment is found in the host's fragment_content container.
        PageFragment page = (PageFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        assertEquals(42, page.id);
        assertEquals("page 42", ((TextView) page.requireView().findViewById(R.id.title_text)).getText().toString());
        // The host's own title_text carries the title set by the fragment, separate from the
        // fragment's text showing the id.
        assertEquals("Page title", ((TextView) host.findViewById(R.id.title_text)).getText().toString());
        // The host must have attached a click listener to title_left.
        assertTrue(host.findViewById(R.id.title_left).hasOnClickListeners());
    }
}
