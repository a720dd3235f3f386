/*
 * Shared holder for folder rows of the item_file_folder layout: it looks up the name and
 * file-count text views once so adapters can set them directly.
 */
package com.elnetra.work.ui.file.folder;

import android.view.View;
import android.widget.TextView;

import com.salmontech.elnetra.R;

import app.core.adapter.BaseViewHolder;

/**
 * 文件夹行（item_file_folder）的公共 ViewHolder
 */
public final class FolderItemDelegate {

    /**
     * Namespace for the holder only; not meant to be instantiated.
     */
    private FolderItemDelegate() {
    }

    public static class FolderItemHolder extends BaseViewHolder {

        public TextView nameText;
        public TextView countText;

        public FolderItemHolder(View itemView) {
            super(itemView);
            // Both views are looked up once when the holder is created.
            this.nameText = findView(R.id.folder_name);
            this.countText = findView(R.id.folder_file_content);
        }
    }
}
