/*
 * Uploads the pictures of one check record and swaps its pic list for the uploaded file names. The
 * lists emitted by UploadUtil.uploadListV3 are flattened, and each bean is reduced to its file
 * name. The names are collected into one list, and PicListAttacher attaches it to the same record.
 * A missing file name fails the whole record.
 */
package app.offline.plan;

import com.elnetra.work.network.request.SafeCheckRequest;
import com.elnetra.work.util.upload.UploadUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ARecordUploader<T, R> implements Function {
    public static final ARecordUploader INSTANCE = new ARecordUploader();

    public final Flowable<SafeCheckRequest.ARecordsBean> apply(SafeCheckRequest.ARecordsBean list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        return UploadUtil.uploadListV3(list.getPic())
                .flatMap(UploadSignImageListMapper.INSTANCE)
                .map(UploadSignImageNameExtractor.INSTANCE)
                .toList()
                .toFlowable()
                .map(new PicListAttacher<>(list));
    }

    @Override
    public Object apply(Object value) {
        return apply((SafeCheckRequest.ARecordsBean) value);
    }
}
