/*
 * Loads local files for the picker. A MediaFileLoader queries the media store for the given MIME
 * types; each existing row becomes a FileEvent grouped by its parent directory, keeping the row
 * order. The folder list is then run through FileScanner's transformer with the given extensions
 * on an IO thread, and the result is posted to the main thread's callback.
 */
package com.elnetra.work.ui.file.picker;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.elnetra.work.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

/**
 * 按 MIME 类型从媒体库查出文件，按所在目录分组；再把微信、QQ、TIM 下载目录里后缀相符的文件放在最前面，
 * 交给 {@link FileListCallback}。
 */
public final class FileListLoader implements LoaderManager.LoaderCallbacks<Cursor> {

    private final Context context;
    private final FileListCallback<FileEvent> callback;
    /**
     * Stored for the picker's file type; not read in the shown methods.
     */
    private final int type;
    private final String[] mimeTypes;
    private final String[] extensions;

    public FileListLoader(Context context, FileListCallback<FileEvent> callback, int type,
                          String[] mimeTypes, String[] extensions) {
        this.context = context;
        this.callback = callback;
        this.type = type;
        this.mimeTypes = mimeTypes;
        this.extensions = extensions;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // The query is built from the MIME types given to the constructor.
        return new MediaFileLoader(context, mimeTypes);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        // one folder per parent directory, in the order the rows come (newest first)
        Map<String, FileFolder<FileEvent>> folders = new LinkedHashMap<>();
        // A null or empty cursor still delivers an empty folder list to the scanner step.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                // Rows whose file is gone from disk are skipped; continue jumps to moveToNext, so
                // the loop goes on.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                FileEvent item = new FileEvent();
                item.setId(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)));
                item.setName(FileUtils.getFileName(path));
                item.setPath(path);
                item.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)));
                item.setDateAdded(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED)));
                item.mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
                // Grouped by parent directory, e.g. "/sdcard/Download/a.pdf" goes into the folder
                // keyed "/sdcard/Download" with name "Download".
                String parent = new File(path).getParent();
                FileFolder<FileEvent> folder = folders.get(parent);
                if (folder == null) {
                    folder = new FileFolder<>();
                    folder.setName(new File(parent).getName());
                    folder.setPath(parent);
                    folders.put(parent, folder);
                }
                folder.addFile(item);
            } while (cursor.moveToNext());
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // FileScanner works on a background thread, so the result is handed back to the main
        // looper before the callback runs.
        Flowable.just((List<FileFolder<FileEvent>>) new ArrayList<>(folders.values()))
                .compose(FileScanner.INSTANCE.createTransformer(Arrays.asList(extensions)))
                .subscribeOn(Schedulers.io())
                .subscribe(list -> mainHandler.post(() -> callback.onFilesLoaded(list)));
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    }
}
