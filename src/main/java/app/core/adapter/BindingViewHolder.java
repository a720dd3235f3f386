/*
 * Keeps a view binding with the holder and uses the binding's root as the item view, so
 * BaseViewHolder's lookup and position helpers work on the same layout.
 */
package app.core.adapter;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 绑定viewBinding的ViewHolder
 */
public final class BindingViewHolder<T extends ViewBinding> extends BaseViewHolder {

    private T binding;

    public BindingViewHolder(@NonNull T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public T getBinding() {
        return binding;
    }
}
