/*
 * Uploads one local file path with SignImageUploader.uploadChunked and maps each emitted upload
 * result to its id through UploadIdMapper. One stateless instance is shared by every call.
 */
package com.elnetra.work.ui.feedback.detail;

import com.elnetra.work.util.upload.SignImageUploader;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class UploadFileMapper implements Function<String, Flowable<String>> {
    public static final UploadFileMapper instance;

    @Override
    public final Flowable<String> apply(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return SignImageUploader.INSTANCE.uploadChunked(it, 4).map(UploadIdMapper.instance);
    }

    static {
        instance = new UploadFileMapper();
    }
}
