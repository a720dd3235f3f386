/*
 * Renders one file entry of the upload picker: its name, a size-and-date line, and either a loaded
 * thumbnail or a type icon. The adapter framework uses this delegate for FileEvent items, takes
 * the layout id as the view type, builds a FileItemViewHolder from the inflated row and then calls
 * bindViewHolder.
 */
package com.elnetra.work.ui.file.upload;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.file.picker.FileEvent;
import com.elnetra.work.util.DateUtils;
import com.elnetra.work.util.FileTypeUtils;
import com.elnetra.work.util.FileUtils;
import com.elnetra.work.widget.BaseImageView;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

@ItemDelegates(FileEvent.class)
public class FileItemAdapter extends ItemDelegate<FileEvent, FileItemAdapter.FileItemViewHolder> {
    
    @Override
    public int getItemViewType(int position) {
        return R.layout.item_file_upload;
    }
    
    @Override
    public BaseViewHolder createHolder(View itemView, int viewType) {
        return new FileItemViewHolder(itemView);
    }
    
    @Override
    public void bindViewHolder(FileItemViewHolder holder, FileEvent data) {
        holder.nameView.setText(FileUtils.getFileName(data.getPath()));
        String size = FileUtils.formatFileSize(data.getSize());
        // The long literal makes the multiplication run in long arithmetic, so a value around
        // 1,700,000,000 times 1000 does not wrap the way int arithmetic would.
        String time = DateUtils.formatDate(data.getDateAdded() * 1000L);
        holder.contentView.setText(size);
        // A tab separates the size from the date inside the same text view.
        holder.contentView.append("\t");
        holder.contentView.append(time);
        // Either test is enough, so a file whose mime type is not an image still gets a preview
        // when its name marks it as one.
        if (FileTypeUtils.isImageMimeType(data.mimeType) || FileTypeUtils.isImageFileName(data.getPath())) {
            holder.thumbnail.loadImage(data.getPath());
        } else {
            holder.thumbnail.setImageResource(FileTypeUtils.getFileIcon(data.getPath()));
        }
    }
    
    public static class FileItemViewHolder extends BaseViewHolder {
        
        private BaseImageView thumbnail = findView(R.id.file_img);
        private TextView nameView;
        private TextView contentView;
        
        public FileItemViewHolder(View view) {
            super(view);
            ImageView imageView = findView(R.id.file_select);
            nameView = findView(R.id.file_name);
            contentView = findView(R.id.folder_file_content);
        }
    }
}
