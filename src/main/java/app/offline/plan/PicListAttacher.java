/*
 * Last step of ARecordUploader. It replaces the record's pic list with the collected uploaded file
 * names and returns the same record object, so the change is visible to anyone holding that
 * record.
 */
package app.offline.plan;

import com.elnetra.work.network.request.SafeCheckRequest;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class PicListAttacher<T, R> implements Function {
    final SafeCheckRequest.ARecordsBean bean;

    PicListAttacher(SafeCheckRequest.ARecordsBean bean) {
        this.bean = bean;
    }

    public final SafeCheckRequest.ARecordsBean apply(List<String> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        bean.setPic(it);
        return bean;
    }

    @Override
    public Object apply(Object value) {
        return apply((List) value);
    }
}
