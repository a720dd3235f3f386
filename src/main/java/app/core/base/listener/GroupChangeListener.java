package app.core.base.listener;

import androidx.recyclerview.widget.RecyclerView;

import app.core.adapter.BaseViewHolder;

/**
 * 分组内嵌列表的数据变化时，按 holder 当前位置重新绑定分组（标题、显隐）。
 */
public class GroupChangeListener extends RecyclerView.AdapterDataObserver {

    public interface OnGroupChanged {
        void onChanged(BaseViewHolder holder);
    }

    private final BaseViewHolder holder;
    private final OnGroupChanged callback;

    public GroupChangeListener(BaseViewHolder holder, OnGroupChanged callback) {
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
