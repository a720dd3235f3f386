/*
 * Uploads one stored offline check. Each record's pictures are uploaded, the updated records are
 * collected and submitted through OfflineSubmitter, and ResultMapper unwraps the server Result.
 * UploadedFlagUpdater then marks the local row as uploaded. Any failure, including a nonzero
 * result code, ends the stream with an error before the row is updated.
 */
package app.offline.plan;

import com.elnetra.work.network.request.SafeCheckRequest;
import com.elnetra.work.util.Logger;

import app.network.client.ResultMapper;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class OfflineCheckPipeline<T, R> implements Function {
    public static final OfflineCheckPipeline INSTANCE = new OfflineCheckPipeline();

    public final Flowable<Boolean> apply(SafeCheckRequest offline) {
        Intrinsics.checkParameterIsNotNull(offline, "offline");
        Logger.log(SyncWrongTask.getTag(), "正在执行上传离线检查11111111");
        // A check with no records is still submitted: toList emits an empty list, which
        // OfflineSubmitter sets on the request.
        return Flowable.fromIterable(offline.getARecords())
                .flatMap(ARecordUploader.INSTANCE)
                .toList()
                .toFlowable()
                .flatMap(new OfflineSubmitter<>(offline))
                .map(new ResultMapper<>())
                .map(new UploadedFlagUpdater<>(offline));
    }

    @Override
    public Object apply(Object value) {
        return apply((SafeCheckRequest) value);
    }

}
