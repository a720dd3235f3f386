/*
 * Turns a picked file into a UserFileEntity record and places a copy of the file under the share
 * root. The constructor does all the work at creation time: it reads the file to compute its MD5,
 * stamps the current time, and copies the file to ROOT_PATH plus the save path, so building the
 * event blocks on disk I/O. The entity's type is the last dot-separated piece of the path, for
 * example "report.v2.pdf" gives "pdf". The entity is also marked as already downloaded.
 */
package app.event;

import com.elnetra.work.data.UserFileEntity;
import com.elnetra.work.ui.file.FileShareFragment;
import com.elnetra.work.ui.file.picker.FileEvent;
import com.elnetra.work.ui.file.presenter.Md5Util;
import com.elnetra.work.util.DateUtils;
import com.elnetra.work.util.FileOpener;
import com.elnetra.work.util.FileUtils;

import java.io.File;

public final class FileUploadEvent implements BusEvent {

    private String filePath;
    private FileEvent normalFile;
    private UserFileEntity userFile;

    public FileUploadEvent(FileEvent normalFile, String filePath) {
        this.normalFile = normalFile;
        this.filePath = filePath;
        userFile = new UserFileEntity();
        // The bare file name is used both as the stored URL and as the copy's target name.
        String fileName = FileUtils.getFileName(normalFile.getPath());
        userFile.setUploadTime(DateUtils.formatTime(System.currentTimeMillis()));
        userFile.setFileMd5(Md5Util.INSTANCE.computeMd5(new File(normalFile.getPath())));
        userFile.setSavePath(filePath);
        userFile.setFileUrl(fileName);
        userFile.setSize(normalFile.getSize());
        // the file type is taken from the part of the path after a "."
        userFile.setType(kotlin.collections.CollectionsKt.lastOrNull(kotlin.text.StringsKt.split(normalFile.getPath(), new String[]{"."}, false, 0)));
        userFile.setFileName(fileName);
        userFile.setDownComplete(true);
        FileOpener.copyFile(new File(normalFile.getPath()), FileShareFragment.ROOT_PATH + userFile.getSavePath(),userFile.getFileName());
    }

    public final String getFilePath() {
        return filePath;
    }

    public final UserFileEntity getUserFile() {
        return userFile;
    }


    @Override
    public void post() {
        EventPoster.postEvent(this);
    }

    @Override
    public void postSticky() {
        EventPoster.postStickyEvent(this);
    }
}
