/*
 * Extracts the id from an upload result. UploadFileMapper uses this one stateless shared instance
 * for every uploaded file.
 */
package com.elnetra.work.ui.feedback.detail;

import com.elnetra.work.data.bean.UploadSignImageBean;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class UploadIdMapper implements Function<UploadSignImageBean, String> {
    public static final UploadIdMapper instance;

    @Override
    public final String apply(UploadSignImageBean it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getId();
    }

    static {
        instance = new UploadIdMapper();
    }
}
