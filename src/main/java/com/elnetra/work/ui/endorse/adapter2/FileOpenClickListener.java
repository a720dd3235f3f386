package com.elnetra.work.ui.endorse.adapter2;

import android.content.Context;
import android.view.View;

import com.elnetra.work.app.FileUrlBuilder;
import com.elnetra.work.ui.file.picker.FileEvent;
import com.elnetra.work.util.FileOpener2;

/**
 * Opens the file behind one row. EndorseItemBuilder puts the file id into fileId.
 */
final class FileOpenClickListener implements View.OnClickListener {
    final FileEvent data;
    final EndorseFileAdapter.FileHolder holder;

    FileOpenClickListener(FileEvent data,EndorseFileAdapter.FileHolder holder) {
        this.data = data;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view){
        CharSequence charSequence = data.fileId;
        // A null or empty fileId opens the path as it is. Otherwise the path first goes through
        // FileUrlBuilder.getCosUrl.
        if (charSequence == null || charSequence.length() == 0) {
            Context context = holder.getContext2();
            String path = data.getPath();
            FileOpener2.openPath(context, path);
            return;
        }
        Context context2 = holder.getContext2();
        FileUrlBuilder fileUrlBuilder = FileUrlBuilder.instance;
        String path2 = data.getPath();
        FileOpener2.openPath(context2, fileUrlBuilder.getCosUrl(path2));
    }
}
