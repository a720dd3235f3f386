/*
 * Static Java-facing wrappers that pass every argument, mask and marker included, unchanged to the
 * matching CommonAdapterKt function and return the MultiTypeAdapter it builds. The two wrappers
 * differ only in whether they take delegate instances or delegate classes.
 */
package lib.common.core.widget.list;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.core.adapter.ItemDelegate;
import app.core.adapter.MultiTypeAdapter;
import app.core.widget.CommonAdapterKt;

/**
 * Java entry to the RecyclerView list helpers of app.core.widget.CommonAdapter.kt; a set bit in mask
 * (2 layoutManager, 4 itemDecoration, 16 autoGen, 32 tTitle, 64 title) takes that parameter's default.
 */
public final class RecyclerViewExt {

    private RecyclerViewExt() {
    }

    /**
     * Under the mask rule above, mask 6 (2 | 4) leaves the layoutManager and itemDecoration passed
     * here unused so their defaults apply, while mask 0 uses every argument as given.
     */
    public static MultiTypeAdapter commonAdapter(RecyclerView recyclerView, List list, RecyclerView.LayoutManager layoutManager,
            RecyclerView.ItemDecoration itemDecoration, ItemDelegate[] itemViews, boolean autoGen, TextView tTitle,
            String title, int mask, Object marker) {
        return CommonAdapterKt.commonAdapterDefault(recyclerView, list, layoutManager, itemDecoration, itemViews, autoGen,
                tTitle, title, mask, marker);
    }

    public static MultiTypeAdapter commonAdapterByClass(RecyclerView recyclerView, List list,
            RecyclerView.LayoutManager layoutManager, RecyclerView.ItemDecoration itemDecoration, Class[] itemClass,
            boolean autoGen, TextView tTitle, String title, int mask, Object marker) {
        return CommonAdapterKt.commonAdapterByClass(recyclerView, list, layoutManager, itemDecoration, itemClass, autoGen,
                tTitle, title, mask, marker);
    }
}
