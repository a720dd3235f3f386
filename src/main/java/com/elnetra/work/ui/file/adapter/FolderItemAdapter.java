/*
 * Binds a UserFolderEntity to a folder row. The delegate is registered for that entity type,
 * supplies the folder layout and builds a holder with the name and count text views, then shows
 * the folder's name and a line giving its subfolder and file counts.
 */
package com.elnetra.work.ui.file.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.UserFolderEntity;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

/**
 * 文件夹item
 */
@ItemDelegates(UserFolderEntity.class)
public class FolderItemAdapter extends ItemDelegate<UserFolderEntity, FolderItemAdapter.FolderItemHolder> {


    @Override
    public int getItemViewType(int itemViewType) {
        return R.layout.item_file_folder;
    }

    @Override
    public BaseViewHolder createHolder(View itemView, int viewType) {
        return new FolderItemHolder(itemView);
    }

    @Override
    public void bindViewHolder(FolderItemHolder holder, UserFolderEntity folderEntity) {
        holder.nameText.setText(folderEntity.getFolderName());
        // For a folder with 2 subfolders and 5 files, the text reads 文件夹2个,文件5个.
        holder.countText.setText("文件夹" + folderEntity.getFolderCount() + "个,文件" + folderEntity.getFileCount() + "个");
    }

    public static class FolderItemHolder extends BaseViewHolder {

        public TextView nameText;
        public TextView countText;

        public FolderItemHolder(View itemView) {
            super(itemView);
            ImageView imgView = findView(R.id.folder_img);
            ImageView arrowView = findView(R.id.folder_arrow);
            this.nameText = findView(R.id.folder_name);
            this.countText = findView(R.id.folder_file_content);
        }
    }
}
