/*
 * Fits view-binding layouts into the item-delegate model. createViewHolder inflates a binding
 * through the subclass's createBinding, lets onViewBindingCreated configure it once, and wraps it
 * in a BindingViewHolder. bindViewHolder later takes that same binding back out of the holder and
 * passes it, with the item, to bindItem.
 */
package app.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * bindingView适配
 */
public abstract class BindingItemDelegate<T, B extends ViewBinding> extends ItemDelegate<T, BindingViewHolder<B>> {

    public abstract B createBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent, int viewType);

    public abstract void bindItem(@NonNull BaseViewHolder holder, @NonNull B binding, @NonNull T item);

    public void onViewBindingCreated(@NonNull B viewBinding) {
    }


    @Override
    public int getItemViewType(int position) {
        // Every item handled by this delegate reports view type 0.
        return 0;
    }

    @NonNull
    @Override
    public BaseViewHolder createHolder(View itemView, int type) {
        return new BaseViewHolder(itemView);
    }

    @NonNull
    @Override
    public BindingViewHolder<B> createViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        B viewBinding = createBinding(layoutInflater, viewGroup, viewType);
        // Runs once per created holder, before any bindItem call, so one-time setup such as
        // listeners belongs here rather than in bindItem, which runs on every rebind.
        onViewBindingCreated(viewBinding);
        return new BindingViewHolder<>(viewBinding);
    }

    @Override
    public void bindViewHolder(@NonNull BindingViewHolder<B> holder, T item) {
        B viewBinding = holder.getBinding();
        bindItem(holder, viewBinding, item);
    }
}
