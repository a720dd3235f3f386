/*
 * Binds each FileFolder item into an item_file_folder row, reusing the holder type of
 * FolderItemDelegate. Each row shows the folder name and its file count.
 */
package com.elnetra.work.ui.file.upload;

import android.view.View;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.file.folder.FolderItemDelegate;
import com.elnetra.work.ui.file.picker.FileFolder;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

@ItemDelegates(FileFolder.class)
public class FolderItemAdapter extends ItemDelegate<FileFolder, FolderItemDelegate.FolderItemHolder> {
    @Override
    public int getItemViewType(int position) {
        return R.layout.item_file_folder;
    }
    
    @Override
    public BaseViewHolder createHolder(View itemView, int viewType) {
        return new FolderItemDelegate.FolderItemHolder(itemView);
    }
    
    @Override
    public void bindViewHolder(FolderItemDelegate.FolderItemHolder holder, FileFolder data) {
        holder.nameText.setText(data.getName());
        // A folder whose file list is null is shown with a count of 0 rather than failing.
        holder.countText.setText("文件" + (data.getFiles() == null ? 0 : data.getFiles().size()) + "个");
    }
}
