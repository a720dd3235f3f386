/*
 * Shows FileEvent items as rows with name, formatted size, type icon, an optional delete button
 * and an open button. A path beginning with "http" is downloaded into
 * FileShareFragment.DOWNLOAD_PATH under an md5-based name unless that file already exists, and the
 * local copy is then opened. Other paths are opened directly. Every open ends in openWithWordApp,
 * and the row's context must be a BaseView so it can show and dismiss the loading dialog during a
 * download.
 */
package com.elnetra.work.ui.endorse.file;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.UserFileEntity;
import com.elnetra.work.ui.base.BaseView;
import com.elnetra.work.ui.file.FileShareFragment;
import com.elnetra.work.ui.file.picker.FileEvent;
import com.elnetra.work.util.DateUtils;
import com.elnetra.work.util.FileOpener;
import com.elnetra.work.util.FileTypeUtils;
import com.elnetra.work.util.FileUtils;
import com.elnetra.work.util.ToastUtil;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

@ItemDelegates(FileEvent.class)
public class FileListAdapter extends ItemDelegate<FileEvent, FileListAdapter.FileViewHolder> {
    /**
     * Set once by the constructor; when it is false, every row hides its delete button.
     */
    private boolean deletable = false;

    public FileListAdapter(boolean deletable) {
        this.deletable = deletable;
    }

    public static class FileViewHolder extends BaseViewHolder {
        private LinearLayout openButton = findView(R.id.open_file);
        private ImageView fileIcon = findView(R.id.file_img);
        private ImageView deleteButton = findView(R.id.file_del);
        private TextView fileNameText = findView(R.id.file_name);
        private TextView fileContentText = findView(R.id.folder_file_content);

        public FileViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int viewType) {
        return R.layout.item_endorse_file_layout;
    }

    @Override
    public BaseViewHolder createHolder(View itemView, int viewType) {
        return new FileViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(FileViewHolder holder, FileEvent item) {
        holder.fileNameText.setText(item.getFileName());

        String contentText = FileUtils.formatFileSize(item.getFileSize());
        DateUtils.formatMillis(item.getTime() * 1000L);

        if (deletable) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            // Removes the first element of the shared item list that equals the bound item. It
            // notifies using the holder's layout position read at click time, not at bind time.
            holder.deleteButton.setOnClickListener((v) -> {
                getCommonAdapter().getItems().remove(item);
                getCommonAdapter().notifyItemRemoved(holder.getLayoutPosition());
            });
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }

        holder.fileContentText.setText(contentText);
        holder.fileIcon.setImageResource(FileTypeUtils.getFileIcon(item.getFilePath()));
        holder.openButton.setOnClickListener(v -> {
            openFile(holder.getContext(), item.getFilePath());
        });
    }


    private void openFile(Context context, String path) {
        if (path.startsWith("http")) {
            // Precondition: the context must implement BaseView; otherwise this cast throws
            // ClassCastException before any download starts.
            BaseView baseView = (BaseView) context;

            File dir = new File(FileShareFragment.DOWNLOAD_PATH);
            if (!dir.exists()) dir.mkdirs();

            // The local name is md5(url) plus ".doc" if the url ends in "doc", otherwise ".docx".
            // The same url therefore maps to the same file, and a second open skips the download.
            // For example, a url ending ".pdf" still gets a ".docx" name.
            File target = new File(FileShareFragment.DOWNLOAD_PATH, FileUtils.md5(path) + (path.endsWith("doc") ? ".doc" : ".docx"));
            UserFileEntity entity = new UserFileEntity();
            entity.setSavePath(FileUtils.md5(path) + (path.endsWith("doc") ? ".doc" : ".docx"));
            entity.setFileUrl(path);

            if (!target.exists()) {
                baseView.showLoadDialog(R.string.loading);

                BaseDownloadTask task = FileDownloader.getImpl().create(entity.getFileUrl());
                task.setPath(FileShareFragment.DOWNLOAD_PATH + entity.getSavePath());
                // Up to 100 automatic retries run before error is reported.
                task.setAutoRetryTimes(100);
                // Both callbacks dismiss the loading dialog; only completed opens the downloaded
                // target.
                task.setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void completed(BaseDownloadTask task1) {
                        super.completed(task1);
                        baseView.cancelDialog();
                        openWithWordApp(context, target);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        e.printStackTrace();
                        baseView.showToast(R.string.file_down_fail);
                        baseView.cancelDialog();
                    }
                });
                task.start();
            } else {
                openWithWordApp(context, target);
            }
        } else {
            openWithWordApp(context, new File(path));
        }
    }

    /**
     * Any exception while building or starting the intent, including no installed app able to
     * handle it, is caught and shown as a toast. A null context skips the launch without any
     * message.
     */
    private void openWithWordApp(Context context, File target) {
        try {
            Intent _Intent = new Intent();
            _Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            _Intent.setAction(Intent.ACTION_VIEW);

            // FileOpener provides the uri, and FLAG_GRANT_READ_URI_PERMISSION lets the receiving
            // app read it.
            Uri fileUri = FileOpener.getUriForFile(target);

            _Intent.setDataAndType(fileUri, "application/msword");
            _Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            _Intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (context != null) {
                context.startActivity(_Intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("未发现可以打开word文件的工具");
        }
    }

}
