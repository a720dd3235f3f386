/*
 * Collapses every RecyclerView change notification, moves included, into one callback without
 * arguments, for callers that only need to know that something changed.
 */
package app.observer;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 适配器数据观察者：任何数据变化（整体刷新、插入、删除、移动、修改）都回调 AdapterObserverCallback.onChanged。
 */
public class AdapterDataObserver2 extends RecyclerView.AdapterDataObserver {

    public interface AdapterObserverCallback {
        void onChanged();
    }

    private final AdapterObserverCallback callback;

    public AdapterDataObserver2(AdapterObserverCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onChanged() {
        callback.onChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        // RecyclerView's payload version of onItemRangeChanged calls this overload by default, so
        // updates that carry a payload also reach the callback.
        callback.onChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        callback.onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        callback.onChanged();
    }

    /**
     * Unlike the holder observers, this class forwards moves, so a reorder alone also fires the
     * callback.
     */
    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        callback.onChanged();
    }
}
