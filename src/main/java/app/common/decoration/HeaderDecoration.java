/*
 * Each change callback ignores its positions and counts and calls bindHeader on the same stored
 * holder. The binder therefore has to recompute the header from the nested list's current data.
 */
package app.common.decoration;

import androidx.recyclerview.widget.RecyclerView;

import app.core.adapter.BaseViewHolder;

/**
 * 嵌套列表的数据变化时，重新绑定外层条目的头部（标题里的数量等）。
 * 登记在嵌套列表的适配器上，回调拿到的是外层条目的 ViewHolder。
 */
public class HeaderDecoration extends RecyclerView.AdapterDataObserver {

    public interface HeaderBinder {
        void bindHeader(BaseViewHolder holder);
    }

    private final BaseViewHolder holder;
    private final HeaderBinder binder;

    /**
     * The holder stays fixed for this observer's life; registering and unregistering it on the
     * nested adapter is up to the caller.
     */
    public HeaderDecoration(BaseViewHolder holder, HeaderBinder binder) {
        this.holder = holder;
        this.binder = binder;
    }

    @Override
    public void onChanged() {
        binder.bindHeader(holder);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        // Changes with a payload land here as well, because the three-argument overload forwards
        // to this one by default.
        binder.bindHeader(holder);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        binder.bindHeader(holder);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        binder.bindHeader(holder);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        binder.bindHeader(holder);
    }
}
