/*
 * Host state for the file-sharing screens: the current path and a per-path cache of uploaded
 * files, plus a root list that holds plain objects.
 */
package app.core.common.refresh;

import com.elnetra.work.data.UserFileEntity;

import java.util.List;

/**
 * 知识平台的宿主：记录当前打开的目录，缓存根目录列表和各目录下刚上传的文件。
 */
public interface FileShareHost {
    /**
     * 当前打开的目录，根目录是 "/"
     */
    String getCurrentPath();

    /**
     * 该目录下刚上传的文件，没有时为 null
     */
    List<UserFileEntity> getCachedFiles(String path);

    void cacheRootFiles(List<Object> files);

    /**
     * Registers a single upload under the given path, so that getCachedFiles for that path can
     * return it.
     */
    void addUploadedFile(String path, UserFileEntity file);
}
