/*
 * Supplies a new, empty UploadSignImageBean each time it is called; SignImageUploader.uploadSingle
 * emits it through Flowable.fromCallable for an empty path, so no request is sent.
 */
package com.elnetra.work.util.upload;

import com.elnetra.work.data.bean.UploadSignImageBean;

import java.util.concurrent.Callable;

final class EmptyBeanDefaultCallable implements Callable<UploadSignImageBean> {
    public static final EmptyBeanDefaultCallable INSTANCE = new EmptyBeanDefaultCallable();

    EmptyBeanDefaultCallable() {
    }

    @Override
    public final UploadSignImageBean call() {
        return new UploadSignImageBean();
    }
}
