package com.elnetra.work.ui.exhibition.presenter;

import com.elnetra.work.ui.file.picker.FileEvent;
import com.elnetra.work.util.upload.SignImageUploader;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

final class UploadFileFunction<T, R> implements Function<FileEvent, Flowable<String>> {
    public static final UploadFileFunction INSTANCE = new UploadFileFunction();

    // A file without a file id still has to be uploaded; otherwise that value is emitted as is
    @Override
    public final Flowable<String> apply(FileEvent it) {
        CharSequence charSequence = it.fileId;
        // Null and empty both count as missing, so an empty file id also leads to an upload.
        if (charSequence == null || charSequence.length() == 0) {
            SignImageUploader signImageUploader = SignImageUploader.INSTANCE;
            String path = it.getPath();
            // The upload result is mapped to its id, so both branches emit a String.
            return SignImageUploader.uploadSingleDefault$default(signImageUploader, path, null, 2, null).map(ToIdFunction.INSTANCE);
        } else {
            return Flowable.just(it.fileId);
        }
    }
}
