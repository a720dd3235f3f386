/*
 * Loads and searches the file-share listing for a FileListView. With no folder given, loadFolder
 * fetches the top-level listing for the chosen company from the server; with a folder, it uses the
 * entries already stored on that folder. Either way, each NewFileBean goes through NewFileMapper
 * to become a folder or file entity, and the results are gathered into one list and handed to the
 * view on the threads set by RxSchedulers. searchFiles filters a given list by name and refreshes
 * each entry's downloaded flag. Every subscription is registered through addDispose.
 */
package com.elnetra.work.ui.file.presenter;

import android.util.Log;

import com.elnetra.work.app.DraftCache;
import com.elnetra.work.data.UserFileEntity;
import com.elnetra.work.data.UserFolderEntity;
import com.elnetra.work.data.file.NewFileBean;
import com.elnetra.work.ui.base.BasePresenter;
import com.elnetra.work.ui.file.FileShareFragment;
import com.elnetra.work.util.FileUtils;
import com.elnetra.work.util.RxSchedulers;
import com.elnetra.work.util.StringUtils;

import app.network.api.FileShareApi;
import app.network.client.ApiFactory;
import app.network.client.ResultMapper;

import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.util.List;

public final class FilePresenterImpl extends BasePresenter<FileListView> implements FileListPresenter {

    @Override
    public void loadFolder(final UserFolderEntity folder) {
        // For a non-null folder, the files in its cache list are appended after the mapped
        // entries, so they appear at the end of the shown list.
        io.reactivex.functions.Consumer<List<Object>> onSuccess = new io.reactivex.functions.Consumer<List<Object>>() {
            @Override
            public final void accept(final List<Object> data) {
                if (folder != null) {
                    if (folder.getCacheFileList() != null) {
                        List<UserFileEntity> cacheFileEntities = folder.getCacheFileList();
                        data.addAll(cacheFileEntities);
                    }
                }
                view.initSuccess();
                view.showFiles(data);
            }
        };
        io.reactivex.functions.Consumer<Throwable> onError = new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable t) {
                t.printStackTrace();
                view.initFail();
            }
        };
        // A null folder means the top level, fetched for the company held in DraftCache; otherwise
        // no request is made.
        if (folder == null) {
            addDispose(ApiFactory.create(FileShareApi.class)
                    .getFileList(DraftCache.getChoiceCompany())
                    .map(new ResultMapper<>())
                    .flatMap(FileListFlattener.INSTANCE)
                    .map(new NewFileMapper())
                    .toList()
                    .toFlowable()
                    .compose(RxSchedulers.scheduler.thread())
                    .subscribe(onSuccess, onError));
        } else {
            // A subfolder's entries come from the NewFileBean list that NewFileMapper stored on it
            // when the parent was loaded.
            addDispose(io.reactivex.Flowable.just(folder)
                    .flatMap(FolderEntriesMapper.INSTANCE)
                    .map(new NewFileMapper())
                    .toList()
                    .toFlowable()
                    .compose(RxSchedulers.scheduler.thread())
                    .subscribe(onSuccess, onError));
        }

    }

    @Override
    public void searchFiles(final List<UserFileEntity> fileEntities, String queryStr) {
        // Keeps only names that contain the query, emits the files one at a time, checks each
        // one's downloaded flag against disk, and collects them back into one list before
        // switching threads; a null query matches every file.
        addDispose(io.reactivex.Flowable.just(fileEntities).map(new NameFilter(queryStr)).flatMap(FileListToFlow.INSTANCE).map(DownloadStateMapper.INSTANCE).toList().toFlowable().compose(RxSchedulers.scheduler.thread()).subscribe(new io.reactivex.functions.Consumer<List<UserFileEntity>>() {
                    @Override
                    public final void accept(final List<UserFileEntity> it) {
                        // Each callback checks the view first, since it may be gone by the time
                        // the result arrives.
                        if (view != null) {
                            view.initSuccess();
                        }
                        if (view != null) {
                            view.showFiles((List) it);
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        if (view != null) {
                            view.initFail();
                        }
                    }
                })
        );
    }


    /**
     * Converts one NewFileBean into a UserFolderEntity when isDirectory is 1, or into a
     * UserFileEntity for any other value.
     */
    public static final class NewFileMapper implements Function<NewFileBean, Object> {
        private static boolean isInsideRoot(File file) {
            try {
                String base = new File(String.valueOf(FileShareFragment.ROOT_PATH)).getCanonicalPath();
                String target = file.getCanonicalPath();
                String prefix = base.endsWith(File.separator) ? base : base + File.separator;
                return target.equals(base) || target.startsWith(prefix);
            } catch (IOException e) {
                return false;
            }
        }

        @Override
        public Object apply(NewFileBean it) {
            // For a folder with entries [file, dir, file], the two loops give fileCount 2 and
            // folderCount 1; entries whose flag is neither 0 nor 1 are counted in neither. The raw
            // entries are kept on the entity, so opening the folder later maps them without a
            // request.
            if (it.getIsDirectory() == 1) {
                UserFolderEntity folderEntity = new UserFolderEntity();
                folderEntity.setFolderName(it.getName());
                int fileCount = 0, folderCount = 0;
                if (it.getSubEntries() != null) {
                    for (NewFileBean entry : it.getSubEntries()) {
                        if (entry.getIsDirectory() == 0) {
                            fileCount++;
                        }
                    }
                }
                folderEntity.setFileCount(fileCount);
                if (it.getSubEntries() != null) {
                    for (NewFileBean entry : it.getSubEntries()) {
                        if (entry.getIsDirectory() == 1) {
                            folderCount++;
                        }
                    }
                }
                folderEntity.setFolderCount(folderCount);
                folderEntity.setNewFileList(it.getSubEntries());
                return folderEntity;
            } else {
                UserFileEntity fileEntity = new UserFileEntity();
                fileEntity.setFileName(it.getName());
                fileEntity.setFileMd5(it.getMd5());
                // The URL is split into its parent path, used as the local save folder under
                // ROOT_PATH, and its last name, stored as fileUrl; together they locate the local
                // file checked below.
                fileEntity.setSavePath(FileUtils.getParentPath(it.getUrl()));
                String name = FileUtils.getFileName(it.getUrl());
                fileEntity.setFileUrl(name);
                // The download URL joins the backend file-share base, the company and the server
                // URL, encoded with slashes kept, so path separators stay while other special
                // characters are escaped.
                String pathDownload = app.network.client.BackendSetting.url("http://files.example//Resources/FileShare/") + DraftCache.getChoiceCompany() + android.net.Uri.encode(it.getUrl(), "/");
                fileEntity.setDownUrl(pathDownload);
                File file = new File(FileShareFragment.ROOT_PATH, fileEntity.getSavePath() + "/" + fileEntity.getFileUrl());
                boolean insideRoot = isInsideRoot(file);
                // An MD5 is computed only for an existing file inside the root; otherwise the
                // empty string skips the comparison below.
                String downloadFileMd5 = insideRoot && file.exists() ? Md5Util.INSTANCE.computeMd5(file) : "";
                if (!StringUtils.isEmpty(downloadFileMd5)) {
                    // A local copy whose digest differs from the MD5 the server recorded is
                    // deleted.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(downloadFileMd5, fileEntity.getFileMd5())) { //实际MD5不等于记录的MD5 已经损坏
                        Log.d("FilePresenterImpl", "onNextFolder:downloadFileMd5 " + downloadFileMd5);
                        Log.d("FilePresenterImpl", "onNextFolder: fileEntity.getFileMd5()" + fileEntity.getFileMd5());
                        file.delete();
                    }
                }
                fileEntity.setSize(it.getFilesize());
                fileEntity.setType(it.getFiletype());
                fileEntity.setUploadTime(it.getUploadtime());
                // This is evaluated after any deletion above, so a removed corrupt copy reads as
                // not downloaded.
                fileEntity.setDownComplete(insideRoot && file.exists());
                return fileEntity;

            }
        }
    }
}
