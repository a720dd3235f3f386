/*
 * Builds the bean that SignImageUploader.uploadSingle emits, without sending anything, for a path
 * starting with http or holding no slash: an empty id and the path as file name.
 */
package com.elnetra.work.util.upload;

import com.elnetra.work.data.bean.UploadSignImageBean;

import java.util.concurrent.Callable;

final class FileBeanCallable implements Callable<UploadSignImageBean> {
    final String $filePath;

    FileBeanCallable(String filePath) {
        this.$filePath = filePath;
    }

    @Override
    public final UploadSignImageBean call() {
        UploadSignImageBean bean = new UploadSignImageBean();
        bean.setId("");
        bean.setFileName($filePath);
        return bean;
    }
}
