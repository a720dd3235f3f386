/*
 * Maps an uploaded image bean to its server file name. A null file name throws a
 * NullPointerException through Intrinsics, which fails the record's upload and, with it, the
 * check's pipeline.
 */
package app.offline.plan;

import com.elnetra.work.data.bean.UploadSignImageBean;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class UploadSignImageNameExtractor<T, R> implements Function {
    public static final UploadSignImageNameExtractor INSTANCE = new UploadSignImageNameExtractor();

    public final String apply(UploadSignImageBean it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        String fileName = it.getFileName();
        if (fileName == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        return fileName;
    }

    @Override
    public Object apply(Object value) {
        return apply((UploadSignImageBean) value);
    }
}
