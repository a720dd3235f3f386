/*
 * Turns UploadHelper's upload of a local file path into an RxJava Observable that emits the stored
 * file name.
 */
package com.elnetra.work.network.upload;

import io.reactivex.Observable;

/**
 * 上传本地文件到文件存储，得到存储的文件名（key）。
 */
public final class UploadManager {

    private UploadManager() {
    }

    public static Observable<String> upload(String path) {
        return UploadHelper.instance.uploadByPath(path).toObservable();
    }
}
