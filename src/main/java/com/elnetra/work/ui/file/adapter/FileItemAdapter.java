/*
 * Binds one UserFileEntity to a file row in a list adapter. The delegate is registered for that
 * entity type, supplies the row layout and builds a FileItemHolder that looks up the row's views
 * once. Each bind fills in the name, the size plus upload time, and the type icon. The download
 * state then picks which state widget shows: a progress wheel while downloading, a check mark when
 * not yet downloaded and selected, or an open button once the download is complete.
 */
package com.elnetra.work.ui.file.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.UserFileEntity;
import com.elnetra.work.util.FileOpener;
import com.elnetra.work.util.FileTypeUtils;
import com.elnetra.work.util.FileUtils;
import com.elnetra.work.widget.ProgressWheel;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

/**
 * 文件item
 */
@ItemDelegates(UserFileEntity.class)
public class FileItemAdapter extends ItemDelegate<UserFileEntity, FileItemAdapter.FileItemHolder> {

    @Override
    public int getItemViewType(int itemViewType) {
        // Returns the same layout id whatever value is passed in, so every file row gets one view
        // type.
        return R.layout.item_file_layout;
    }

    @Override
    public BaseViewHolder createHolder(View v, int viewType) {
        return new FileItemHolder(v);
    }

    @Override
    public void bindViewHolder(FileItemHolder holder, final UserFileEntity entity) {
        holder.nameText.setText(entity.getFileName());
        holder.sizeText.setText(FileUtils.formatFileSize(entity.getSize()));
        // Size and upload time share one text view, separated by a tab; the upload time is
        // appended in its plain string form.
        holder.sizeText.append("\t");
        holder.sizeText.append(entity.getUploadTime() + "");
        holder.iconView.setImageResource(FileTypeUtils.getFileIcon(entity.getType()));
        // Each branch sets the visibility of all three state widgets, so a holder bound earlier to
        // another entity keeps nothing of that entity's state.
        if (!entity.isDownComplete()) {
            holder.openButton.setVisibility(View.GONE);
            if (entity.isDownloading()) {
                holder.progressView.setVisibility(View.VISIBLE);
                holder.checkView.setVisibility(View.GONE);
            } else {
                holder.progressView.setVisibility(View.GONE);
                holder.checkView.setVisibility(entity.isSelect() ? View.VISIBLE : View.GONE);
            }
        } else {
            holder.progressView.setVisibility(View.GONE);
            holder.checkView.setVisibility(View.GONE);
            holder.openButton.setVisibility(View.VISIBLE);
            // A new listener is set on every bind, so a click opens the entity captured for this
            // row rather than one bound before.
            holder.openButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FileOpener.open(entity);
                }
            });
        }
    }

    public static class FileItemHolder extends BaseViewHolder {

        private ImageView iconView;
        private TextView nameText;
        private TextView sizeText;
        private ProgressWheel progressView;
        private Button openButton;
        private ImageView checkView;

        public FileItemHolder(View itemView) {
            super(itemView);
            this.openButton = findView(R.id.file_open);
            this.iconView = findView(R.id.file_img);
            ImageView selectView = findView(R.id.file_select);
            this.nameText = findView(R.id.file_name);
            this.sizeText = findView(R.id.folder_file_content);
            this.progressView = findView(R.id.folder_progress);
            this.checkView = findView(R.id.file_check);

        }
    }
}
