/*
 * Supplies a new, empty UploadSignImageBean on each call through one shared instance;
 * SignImageUploader.uploadChunkedWithUnit emits it when the file path is empty.
 */
package com.elnetra.work.util.upload;

import com.elnetra.work.data.bean.UploadSignImageBean;

import java.util.concurrent.Callable;

final class EmptyBeanCallable implements Callable<UploadSignImageBean> {
    public static final EmptyBeanCallable INSTANCE = new EmptyBeanCallable();

    EmptyBeanCallable() {
    }

    @Override
    public final UploadSignImageBean call() {
        return new UploadSignImageBean();
    }
}
