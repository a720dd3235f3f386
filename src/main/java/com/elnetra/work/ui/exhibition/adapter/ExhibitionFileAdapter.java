/*
 * Shows each exhibition detail entry as a file row whose only bound content is its title. Rows are
 * inflated from FileItemBinding.
 */
package com.elnetra.work.ui.exhibition.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnetra.work.data.exhibition.ExhibitionDetailData;

import app.ui.binding.FileItemBinding;
import app.core.adapter.BaseViewHolder;
import app.core.adapter.BindingItemDelegate;

public final class ExhibitionFileAdapter extends BindingItemDelegate<ExhibitionDetailData, FileItemBinding> {

    @Override
    public void bindItem(BaseViewHolder vlh, FileItemBinding bind, ExhibitionDetailData data) {
        TextView fileName = bind.tvFileName;
        // getTitle is shown as returned, so a null title shows an empty text.
        fileName.setText(data.getTitle());
    }

    @Override
    public FileItemBinding createBinding(LayoutInflater inflater, ViewGroup root, int viewType) {
        FileItemBinding bind = FileItemBinding.inflate(inflater, root, false);
        return bind;
    }
}
