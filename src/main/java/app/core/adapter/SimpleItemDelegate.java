package app.core.adapter;

import android.view.View;

/**
 * Delegate with no custom holder: every view gets a plain BaseViewHolder.
 */
public abstract class SimpleItemDelegate<T> extends ItemDelegate<T, BaseViewHolder> {

    @Override
    public BaseViewHolder createHolder(View itemView, int type) {
        return new BaseViewHolder(itemView);
    }

    /**
     * Binds one row; bindViewHolder hands every item here unless a subclass overrides it.
     */
    public void bindItem(BaseViewHolder holder, T item) {
        bindView(holder, item);
    }

    /**
     * Binds one row; bindItem hands every item here unless a subclass overrides it.
     */
    public void bindView(BaseViewHolder holder, T item) {
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, T item) {
        bindItem(holder, item);
    }
}
