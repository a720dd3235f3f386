/*
 * Reduces each upload result bean to its file name, the value that ARecordsImageUploader stores as
 * a record picture.
 */
package app.safe.plancheck;

import com.elnetra.work.data.bean.UploadSignImageBean;

import io.reactivex.functions.Function;

// 不同上传结构转 filename
final class UploadImageFileNameMapper<T, R> implements Function<UploadSignImageBean, String> {
    public static final UploadImageFileNameMapper INSTANCE = new UploadImageFileNameMapper();

    UploadImageFileNameMapper() {}

    @Override public String apply(UploadSignImageBean it) {
        return it.getFileName();
    }
}
