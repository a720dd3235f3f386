/*
 * Checks that the recent-items fragment, opened in SafeSupervisionCreateActivity with a
 * LATELY_TYPE argument, lists the expected number of rows for each of four type values served by
 * the Backend rule. Each check starts the host from a plain launcher activity and rebuilds it from
 * the captured intent. It then finds the first list under the fragment content and waits for the
 * list's adapter to reach the expected count.
 */
package app.quality.lately;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elnetra.work.ui.login.LogIn;
import com.elnetra.work.ui.safe.SafeSupervisionCreateActivity;
import com.salmontech.elnetra.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

/**
 * B12: the recent-items list of each kind shows the stand-in's records of that kind.
 */
@RunWith(RobolectricTestRunner.class)
public class QualityLatelyFragmentTest {

    /**
     * One Backend serves every test in the class; JUnit needs a class rule to be a public static
     * field.
     */
    @ClassRule
    public static Backend backend = new Backend();

    @Before
    public void logIn() throws Exception {
        LogIn.as("zhangsan", "123456");
    }

    /**
     * Depth-first search that returns the view itself or its first RecyclerView descendant in
     * child order; null when none is found, including for a null view.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the adapter's item count, or -1 when no adapter was ever set; expected is only the
     * wait target, and the count is read after the wait, so the caller's assertion sees the number
     * actually shown.
     */
    private static int rows(int latelyType, int expected) throws InterruptedException {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putInt("LATELY_TYPE", latelyType);
        SafeSupervisionCreateActivity.start(launcher, QualityLatelyFragment.class, "最近", args);
        // Under Robolectric the start call only records the intent; taking it here builds the host
        // with the same extras.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        SafeSupervisionCreateActivity host = Robolectric.buildActivity(SafeSupervisionCreateActivity.class, intent).setup().get();
        RecyclerView list = findList(host.findViewById(R.id.fragment_content));
        LogIn.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == expected);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void eachKindListsItsRecords() throws Exception {
        assertEquals(2, rows(101, 2));
        assertEquals(1, rows(102, 1));
        assertEquals(1, rows(103, 1));
        assertEquals(2, rows(104, 2));
    }
}
