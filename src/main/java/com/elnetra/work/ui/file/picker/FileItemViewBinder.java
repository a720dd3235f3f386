/*
 * Binds each FileEvent to a row of item_file_layout in a list adapter, showing the file name, a
 * size and date line, and either the image itself or a type icon. The ItemDelegates annotation
 * ties this delegate to FileEvent.
 */
package com.elnetra.work.ui.file.picker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

import com.salmontech.elnetra.R;
import com.elnetra.work.util.DateUtils;
import com.elnetra.work.util.FileTypeUtils;
import com.elnetra.work.util.FileUtils;
import com.elnetra.work.widget.BaseImageView;

@ItemDelegates(FileEvent.class)
public class FileItemViewBinder extends ItemDelegate<FileEvent, FileItemViewBinder.ViewHolder> {

    @Override
    public int getItemViewType(int index) {
        // The layout resource id doubles as the view type, so every item of this delegate shares
        // one type.
        return R.layout.item_file_layout;
    }

    @Override
    public BaseViewHolder createHolder(View parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, FileEvent item) {
        holder.nameView.setText(FileUtils.getFileName(item.getPath()));
        String size = FileUtils.formatFileSize(item.getSize());
        // dateAdded is in seconds; times 1000 gives the milliseconds the formatter takes, e.g.
        // 1500 becomes 1500000.
        String createdAt = DateUtils.formatDate(item.getDateAdded() * 1000);
        holder.infoView.setText(size);
        holder.infoView.append("\t");
        holder.infoView.append(createdAt);

        // Lower-casing makes the check case-blind: "/sdcard/A.PNG" matches "png" and loads the
        // picture from the original path; any other ending gets the icon FileTypeUtils picks for
        // the path.
        String iPath = item.getPath().toLowerCase();
        if (iPath.endsWith("jpeg") ||
                iPath.endsWith("png") ||
                iPath.endsWith("jpg") ||
                iPath.endsWith("gif")) {
            holder.thumbnail.loadPic(item.getPath());
        } else {
            holder.thumbnail.setImageResource(FileTypeUtils.getFileIcon(item.getPath()));
        }
    }

    public static class ViewHolder extends BaseViewHolder {

        private ImageView select;
        private TextView nameView;
        private BaseImageView thumbnail;
        private TextView infoView;

        public ViewHolder(View itemView) {
            super(itemView);
            select = (ImageView) findView(R.id.file_select);
            nameView = (TextView) findView(R.id.file_name);
            thumbnail = (BaseImageView) findView(R.id.file_img);
            infoView = (TextView) findView(R.id.folder_file_content);
        }
    }
}
