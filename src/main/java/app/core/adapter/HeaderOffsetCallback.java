/*
 * Forwards DiffUtil list updates to a MultiTypeAdapter, shifting each data-relative position by
 * the adapter's header count so the notifications reach the right adapter rows. The header count
 * is read again on every call, so it must already match the headers on screen when the updates are
 * dispatched.
 */
package app.core.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListUpdateCallback;

/**
 * 主要用来处理RecyclerView更新数据index的临界点刷新
 * 1、支持局部刷新
 * 2、解决Header模式，偏移量变化刷新
 */
public final class HeaderOffsetCallback implements ListUpdateCallback {
    private final MultiTypeAdapter adapter;

    public HeaderOffsetCallback(@NonNull MultiTypeAdapter commonAdapter) {
        this.adapter = commonAdapter;
    }

    @Override
    public void onMoved(int position, int count) {
        adapter.notifyItemMoved(position + adapter.getHeaderCount(), count + adapter.getHeaderCount());
    }

    @Override
    public void onInserted(int position, int count) {
        // Example: with 2 headers, inserting 3 items at data position 0 notifies adapter rows 2 to
        // 4.
        adapter.notifyItemRangeInserted(position + adapter.getHeaderCount(), count);
    }

    @Override
    public void onRemoved(int fromPosition, int toPosition) {
        adapter.notifyItemRangeRemoved(fromPosition + adapter.getHeaderCount(), toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        adapter.notifyItemRangeChanged(position + adapter.getHeaderCount(), count, payload);

    }
}
