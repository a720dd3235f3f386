/*
 * Supplies a new, empty UploadSignImageBean each time it is called;
 * SignImageUploader.uploadChunked emits it through Flowable.fromCallable for an empty path, so no
 * request is sent.
 */
package com.elnetra.work.util.upload;

import com.elnetra.work.data.bean.UploadSignImageBean;

import java.util.concurrent.Callable;

final class EmptyBeanFallbackCallable implements Callable<UploadSignImageBean> {
    public static final EmptyBeanFallbackCallable INSTANCE = new EmptyBeanFallbackCallable();

    EmptyBeanFallbackCallable() {
    }

    @Override
    public final UploadSignImageBean call() {
        return new UploadSignImageBean();
    }
}
