/*
 * A CursorLoader over the external MediaStore files table that returns id, title, path, size, time
 * added and MIME type, newest first, limited to the given MIME types.
 */
package com.elnetra.work.ui.file.picker;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

/**
 * FileItem Loader.
 */
public final class MediaFileLoader extends CursorLoader {

    private static final String[] PROJECTION = new String[]{
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.MIME_TYPE
    };

    /**
     * Creates a Loader. Default with latest file show first.
     *
     * @param context    The context.
     * @param suffixArgs The MIME types to match; all files are matched when empty.
     */
    public MediaFileLoader(Context context, String[] suffixArgs) {
        super(context);

        StringBuilder suffix = new StringBuilder();
        String finalStr;
        // suffixArgs must be non-null. E.g. {"image/png", "application/pdf"} becomes " mime_type
        // IN ('image/png','application/pdf')"; an empty array gives " 0=0", which every row
        // satisfies.
        if (!(suffixArgs.length == 0)) {

            int i = 0;
            for (String suf : suffixArgs) {
                if (i > 0) {
                    suffix.append(",");
                }
                i++;
                suffix.append("'" + suf + "'");
            }

            finalStr =  " mime_type IN ("+ suffix.toString() + ")";
        }else{
            finalStr = " 0=0";
        }

        setSelection(finalStr);
        setProjection(PROJECTION);
        setUri(MediaStore.Files.getContentUri("external"));
        // DATE_ADDED descending puts the most recently added files first.
        setSortOrder(MediaStore.Images.Media.DATE_ADDED + " DESC");
    }
}
