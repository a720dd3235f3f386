/*
 * Lets DiffUtil compare two lists by position. The index-based callbacks fetch the items from the
 * stored lists and pass them to the subclass's item-level areItemsTheSame and areContentsTheSame.
 * The lists are stored as given, so they must not change while a diff is being computed.
 */
package app.core.adapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public abstract class DiffCallback<T> extends DiffUtil.Callback {

    private final List<T> oldList;
    private final List<T> newList;

    public DiffCallback(List<? extends T> oldList, List<? extends T> newList) {
        super();
        // The unchecked cast only widens the element type for reading; nothing is ever added to
        // either list.
        this.oldList = (List<T>) oldList;
        this.newList = (List<T>) newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return areItemsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    protected abstract boolean areItemsTheSame(T oldItem, T newItem);

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return areContentsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    protected abstract boolean areContentsTheSame(T oldItem, T newItem);

}
