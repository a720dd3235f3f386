/*
 * Forwards each whole-list change, range change, insert and removal from a nested adapter to
 * Listener, together with the outer row's holder fixed at construction. Moves are not overridden,
 * and RecyclerView's default onItemRangeMoved is empty, so moves trigger no callback.
 */
package app.core.base.observer;

import androidx.recyclerview.widget.RecyclerView;

import app.core.adapter.BaseViewHolder;

/**
 * 嵌套列表的数据变化（增、删、改）时通知外层条目的 holder，外层据此刷新标题和计数。
 */
public class HolderBinder extends RecyclerView.AdapterDataObserver {

    public interface Listener {
        void onItemChanged(BaseViewHolder holder);
    }

    /**
     * The listener receives the holder rather than a position, so it can read the row's current
     * adapter position at the moment the change arrives.
     */
    private final BaseViewHolder holder;
    private final Listener listener;

    public HolderBinder(BaseViewHolder holder, Listener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onChanged() {
        listener.onItemChanged(holder);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        listener.onItemChanged(holder);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        listener.onItemChanged(holder);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        listener.onItemChanged(holder);
    }
}
