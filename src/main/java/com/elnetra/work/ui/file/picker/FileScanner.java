/*
 * Scans fixed folders under external storage and turns their files into FileEvent items grouped in
 * a FileFolder. collectFiles filters by extension, builds the items and puts a non-empty folder at
 * the front of the caller's list; createTransformer hands the extension list to a ScanTransformer,
 * which runs these scans and prepends the folders to each list a stream emits.
 */
package com.elnetra.work.ui.file.picker;

import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.elnetra.work.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.FlowableTransformer;

/**
 * File scanner that collects files of a directory into a {@link FileFolder}.
 */
public final class FileScanner {

    public final static FileScanner INSTANCE = new FileScanner();

    private FileScanner() {
    }

    /**
     * Looks up the type from the path's extension through the platform MimeTypeMap; an unknown or
     * missing extension gives null.
     */
    private static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type;
    }

    /**
     * Puts a folder with the matching files under {@code spath} of the external storage
     * at the front of {@code files}, unless no file matches.
     */
    public static List<FileFolder<FileEvent>> collectFiles(String name,
                                                    String path,
                                                    String spath,
                                                    List<String> mimeTypeList,
                                                    List<FileFolder<FileEvent>> files) {
        FileFolder<FileEvent> wxFolder = new FileFolder<>();
        wxFolder.setName(name);
        wxFolder.setPath(path);

        // Any exception, including a null array from listFiles when the entry is not a readable
        // directory, is swallowed and leaves the folder empty, so it is not added.
        try {
            File wxDownloadFile = new File(Environment.getExternalStorageDirectory(),
                    spath);
            if (wxDownloadFile.exists()) {
                File[] subFiles = wxDownloadFile.listFiles();

                List<File> toCollections = new ArrayList<>();
                for (File file : subFiles) {
                    // A file is kept when the list is empty or contains the value
                    // FileUtils.getFileExtension returns for its path; subdirectories pass the
                    // same test.
                    boolean shouldIgnore = !mimeTypeList.contains(FileUtils.getFileExtension(file.getPath())) && !mimeTypeList.isEmpty();
                    if (!shouldIgnore) {
                        toCollections.add(file);
                    }
                }

                List<FileEvent> items = new ArrayList<>();
                for (File file : toCollections) {
                    FileEvent item = new FileEvent();
                    item.setId(1);
                    item.setName(file.getName());
                    item.setPath(file.getPath());
                    item.setSize(file.length());
                    // lastModified is in milliseconds; dividing by 1000 stores seconds, e.g. 1500
                    // becomes 1.
                    item.setDateAdded(file.lastModified() / 1000);
                    item.mimeType = getMimeType(file.getPath());
                    items.add(item);
                }

                wxFolder.setFiles(items);
            }
        } catch (Exception ignore) {

        }
        List files2 = wxFolder.getFiles();

        boolean isIgnore = files2 == null || files2.isEmpty();
        if (!isIgnore) {
            // Inserting at index 0 means successive calls on one list leave the latest call's
            // folder first.
            files.add(0, wxFolder);
        }
        return files;
    }

    public FlowableTransformer<List<FileFolder<FileEvent>>, List<FileFolder<FileEvent>>> createTransformer(
            List<String> mimeTypeList) {
        return new ScanTransformer<>(mimeTypeList);
    }
}
