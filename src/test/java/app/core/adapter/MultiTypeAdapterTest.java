/*
 * Checks that MultiTypeAdapter sends each item to the delegate registered for its class even when
 * two delegates share a layout, and that item clicks report the data index without the header
 * rows. The two delegates are registered in both supported ways, one by class and one by instance,
 * and a header is added before the layout pass.
 */
package app.core.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.content.Context;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiTypeAdapterTest {

    /** Two delegates on one layout, as BacklogAdapter and SafeAdapter share item_backlog. */
    @ItemDelegates(String.class)
    public static class TextDelegate extends SimpleItemDelegate<Object> {
        /**
         * Both delegates return the same layout id as their view type; the test later asserts that
         * the adapter still gives their holders different types.
         */
        @Override
        public int getItemViewType(int position) {
            return R.layout.layout_title_bar;
        }

        @Override
        public void bindItem(BaseViewHolder holder, Object item) {
            ((TextView) holder.findView(R.id.title_text)).setText("text " + item);
        }
    }

    public static class NumberDelegate extends SimpleItemDelegate<Integer> {
        @Override
        public int getItemViewType(int position) {
            return R.layout.layout_title_bar;
        }

        @Override
        public void bindItem(BaseViewHolder holder, Integer item) {
            ((TextView) holder.findView(R.id.title_text)).setText("number " + item);
        }
    }

    @Test
    public void rowsGoToTheDelegateOfTheirTypeAndClicksSkipHeaders() {
        List<Object> items = new ArrayList<>(Arrays.asList("a", 7));
        MultiTypeAdapter adapter = new MultiTypeAdapter(items);
        // NumberDelegate has no @ItemDelegates annotation and is registered by class, while
        // TextDelegate is added as an instance.
        adapter.register(NumberDelegate.class);
        adapter.addDelegate(new TextDelegate());
        Context context = RuntimeEnvironment.getApplication();
        // The header takes adapter position 0, which moves "a" to position 1 and 7 to position 2.
        adapter.addHeaderView(new View(context));
        // The results go into an array because the lambda can only capture effectively final
        // locals.
        final Object[] clicked = new Object[2];
        adapter.setOnItemClickListener((item, index) -> {
            clicked[0] = item;
            clicked[1] = index;
        });

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // Three children: the header and both items.
        assertEquals(3, list.getChildCount());
        BaseViewHolder textHolder = (BaseViewHolder) list.findViewHolderForAdapterPosition(1);
        BaseViewHolder numberHolder = (BaseViewHolder) list.findViewHolderForAdapterPosition(2);
        assertNotEquals(textHolder.getItemViewType(), numberHolder.getItemViewType());
        assertEquals("text a", ((TextView) textHolder.findView(R.id.title_text)).getText().toString());
        assertEquals("number 7", ((TextView) numberHolder.findView(R.id.title_text)).getText().toString());

        numberHolder.getItemView().performClick();
        assertSame(items.get(1), clicked[0]);
        // The listener receives the index in items, not the adapter position: 7 sits at position
        // 2, and subtracting the one header gives 1.
        assertEquals(1, clicked[1]);
    }
}
