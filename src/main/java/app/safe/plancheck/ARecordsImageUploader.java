/*
 * Uploads the pictures of one check record and replaces its pic list with the returned file names.
 * SafeCheckCreatePresenter.submitCreate applies it to each record before it submits the check.
 */
package app.safe.plancheck;

import com.elnetra.work.network.request.SafeCheckRequest;
import com.elnetra.work.util.upload.UploadUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

// 提交表单之前，把图片上传的网络接口
final class ARecordsImageUploader<T, R> implements Function<SafeCheckRequest.ARecordsBean, Observable<SafeCheckRequest.ARecordsBean>> {
    public static final ARecordsImageUploader INSTANCE = new ARecordsImageUploader();

    ARecordsImageUploader() {}

    // 上传 图片列表
    @Override public Observable<SafeCheckRequest.ARecordsBean> apply(
        SafeCheckRequest.ARecordsBean records) {
        // Upload results are flattened to single beans, mapped to file names and gathered again by
        // toList, so ARecordsPicSetter writes all the names at once.
        return UploadUtil.uploadListV3(records.getPic()).toObservable()
                         .flatMap(UploadImageListFlattener.INSTANCE)
                         .map(UploadImageFileNameMapper.INSTANCE)
                         .toList()
                         .toObservable()
                         .map(new ARecordsPicSetter<>(records));
    }
}
