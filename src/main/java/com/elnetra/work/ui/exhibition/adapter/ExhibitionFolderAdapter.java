/*
 * Shows each exhibition class as a folder row whose only bound content is its name. Rows are
 * inflated from FolderItemBinding.
 */
package com.elnetra.work.ui.exhibition.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnetra.work.data.exhibition.ExhibitionClass;

import app.ui.binding.FolderItemBinding;
import app.core.adapter.BaseViewHolder;
import app.core.adapter.BindingItemDelegate;

public final class ExhibitionFolderAdapter extends BindingItemDelegate<ExhibitionClass, FolderItemBinding> {

    @Override
    public void bindItem(BaseViewHolder vlh, FolderItemBinding bind, ExhibitionClass data) {
        TextView tvFolderName = bind.tvFolderName;
        // Only the name is bound, and tapping is not handled here.
        tvFolderName.setText(data.getName());
    }

    @Override
    public FolderItemBinding createBinding(LayoutInflater inflater, ViewGroup root, int viewType) {
        FolderItemBinding bind = FolderItemBinding.inflate(inflater, root, false);
        return bind;
    }
}
