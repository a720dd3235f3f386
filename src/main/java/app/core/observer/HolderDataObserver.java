/*
 * Reports each whole-list change, range change, insert and removal of a nested adapter to
 * OnHolderChanged, along with the outer row's holder fixed at construction. onItemRangeMoved keeps
 * RecyclerView's empty default, so reordering triggers no callback.
 */
package app.core.observer;

import androidx.recyclerview.widget.RecyclerView;

import app.core.adapter.BaseViewHolder;

/**
 * 内嵌列表的数据变化时，把所在的 holder 交给回调重新绑定。
 */
public class HolderDataObserver extends RecyclerView.AdapterDataObserver {

    public interface OnHolderChanged {
        void onChanged(BaseViewHolder holder);
    }

    /**
     * The same holder object is passed on every call, so the callback should read its current
     * position rather than one captured when the row was bound.
     */
    private final BaseViewHolder holder;
    private final OnHolderChanged callback;

    public HolderDataObserver(BaseViewHolder holder, OnHolderChanged callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onChanged() {
        callback.onChanged(holder);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        callback.onChanged(holder);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        callback.onChanged(holder);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        callback.onChanged(holder);
    }
}
