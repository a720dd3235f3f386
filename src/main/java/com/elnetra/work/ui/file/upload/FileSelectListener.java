/*
 * Lets the folder list hand a tapped folder to its hosting activity.
 */
package com.elnetra.work.ui.file.upload;

import com.elnetra.work.ui.file.picker.FileEvent;
import com.elnetra.work.ui.file.picker.FileFolder;

public interface FileSelectListener {
    void onFileSelected(FileFolder<FileEvent> fileList);
}
