/*
 * Renders one FileEvent as a row showing its name, its formatted size and an icon chosen by file
 * type. It can also show a delete button that removes the row from the shared list of the common
 * adapter. Taps on the open area go to a FileOpenClickListener that holds this row's data and
 * holder. Whether rows can be deleted is fixed when the delegate is constructed.
 */
package com.elnetra.work.ui.endorse.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.file.picker.FileEvent;
import com.elnetra.work.util.DateUtils;
import com.elnetra.work.util.FileTypeUtils;
import com.elnetra.work.util.FileUtils;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;

public final class EndorseFileAdapter extends ItemDelegate<FileEvent, com.elnetra.work.ui.endorse.adapter2.EndorseFileAdapter.FileHolder> {
    /**
     * Set once in the constructor and read on every bind to decide whether the delete icon is
     * shown and wired.
     */
    private boolean deletable;

    public EndorseFileAdapter(boolean deletable) {
        this.deletable = deletable;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position uses the same layout, and the layout id also serves as the view type.
        return R.layout.item_endorse_file_layout;
    }

    @Override
    public BaseViewHolder createHolder(View view, int viewType) {
        // viewType is ignored because this delegate has only one layout.
        return new FileHolder(view);
    }


    @Override
    public void bindViewHolder(final FileHolder holder, final FileEvent data) {
        holder.getNameView().setText(data.getName());
        String formatFileSize = FileUtils.formatFileSize(data.getSize());
        DateUtils.formatDateTime(data.getDateAdded() * 1000);
        if (deletable) {
            holder.getDeleteView().setVisibility(View.VISIBLE);
            holder.getDeleteView().setOnClickListener(v -> {
                // The item is removed from the shared data list by equality before
                // notifyItemRemoved runs, so the adapter's count already matches when the removal
                // is announced at the holder's current position.
                getCommonAdapter().getData().remove(data);
                getCommonAdapter().notifyItemRemoved(holder.getPosition());
            });
        } else {
            holder.getDeleteView().setVisibility(View.GONE);
        }
        // The second text line shows only the size string computed above.
        holder.getContentView().setText(formatFileSize);
        // The icon is chosen from the path, not from the fileId field.
        holder.getFileIcon().setImageResource(FileTypeUtils.getFileIcon(data.getPath()));
        // A new listener is created on each bind so it captures this row's data and holder rather
        // than those of a recycled row.
        holder.getOpenLayout().setOnClickListener(new FileOpenClickListener(data,holder));
    }

    /**
     * Finds its five child views once at construction, and the getters return those cached
     * references.
     */
    public static final class FileHolder extends BaseViewHolder {
        private final TextView contentView;
        private final ImageView deleteView;
        private final ImageView fileIcon;
        private final LinearLayout openLayout;
        private final TextView nameView;

        public FileHolder(View view) {
            super(view);
            openLayout = (LinearLayout) findView(R.id.open_file);
            fileIcon = (ImageView) findView(R.id.file_img);
            deleteView = (ImageView) findView(R.id.file_del);
            nameView = (TextView) findView(R.id.file_name);
            contentView = (TextView) findView(R.id.folder_file_content);
        }

        public final ImageView getDeleteView() {
            return deleteView;
        }

        public final ImageView getFileIcon() {
            return fileIcon;
        }

        public final TextView getNameView() {
            return nameView;
        }

        public final TextView getContentView() {
            return contentView;
        }

        public final LinearLayout getOpenLayout() {
            return openLayout;
        }
    }

}
