/*
 * flatMap step in ARecordUploader that turns each list of upload beans from UploadUtil into a
 * stream of single beans, in list order, for the file name extractor.
 */
package app.offline.plan;

import com.elnetra.work.data.bean.UploadSignImageBean;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class UploadSignImageListMapper<T, R> implements Function {
    public static final UploadSignImageListMapper INSTANCE = new UploadSignImageListMapper();

    public final Flowable<UploadSignImageBean> apply(List<UploadSignImageBean> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return Flowable.fromIterable(it);
    }

    @Override
    public Object apply(Object value) {
        return apply((List) value);
    }
}
