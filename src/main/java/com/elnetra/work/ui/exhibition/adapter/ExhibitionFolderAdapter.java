package com.elnetra.work.ui.exhibition.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnetra.work.data.exhibition.ExhibitionClass;

import core.common.app.databinding.ExhibitionFolderItemBinding;
import app.core.adapter.BaseViewHolder;
import app.core.adapter.BindingItemDelegate;

/**
 * Shows only the name of each ExhibitionClass; no click handling is attached here.
 */
public final class ExhibitionFolderAdapter extends BindingItemDelegate<ExhibitionClass, ExhibitionFolderItemBinding> {

    @Override
    public void bindItem(BaseViewHolder vlh, ExhibitionFolderItemBinding bind, ExhibitionClass data) {
        TextView tvFolderName = bind.tvFolderName;
        tvFolderName.setText(data.getName());
    }

    @Override
    public ExhibitionFolderItemBinding createBinding(LayoutInflater inflater, ViewGroup root, int viewType) {
        // Inflated with attachToRoot false; the list adds the row to its parent itself.
        ExhibitionFolderItemBinding bind = ExhibitionFolderItemBinding.inflate(inflater, root, false);
        return bind;
    }
}
