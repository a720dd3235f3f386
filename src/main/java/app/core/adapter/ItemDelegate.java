/*
 * Base contract for one item type in a MultiTypeAdapter. Subclasses report a view type and create
 * and bind holders, and they may override the no-op lifecycle hooks and the id and span lookups.
 * The adapter reference is null until setCommonAdapter assigns it.
 */
package app.core.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * ItemDelegate 具体绑定解析
 */
public abstract class ItemDelegate<T, R extends BaseViewHolder> {

    public MultiTypeAdapter commonAdapter;

    public abstract int getItemViewType(int position);

    public R createViewHolder(ViewGroup viewGroup, int viewType) {
        return null;
    }

    public abstract void bindViewHolder(R holder, T item);

    public abstract BaseViewHolder createHolder(View rootView, int type);

    public View createItemView(ViewGroup parent, int type) {
        return null;
    }

    public long getItemId(int position, T item) {
        // Returns -1 unless overridden; this equals RecyclerView.NO_ID, which RecyclerView reads
        // as no stable id.
        return -1L;
    }

    public void onViewAttached(R holder) {
    }

    public void onViewDetached(R holder) {
    }

    public void onViewRecycled(R holder) {
    }

    public int getSpanSize(int position, T item) {
        return 0;
    }

    public final MultiTypeAdapter getAdapter() {
        return commonAdapter;
    }

    public final MultiTypeAdapter getCommonAdapter() {
        return commonAdapter;
    }

    public final void setCommonAdapter(@NonNull MultiTypeAdapter adapter) {
        commonAdapter = adapter;
    }


}
