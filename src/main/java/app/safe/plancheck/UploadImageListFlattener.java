/*
 * Turns one list of upload results into a stream of its items, so ARecordsImageUploader can map
 * each one to a file name. An empty list emits nothing and adds no names.
 */
package app.safe.plancheck;

import com.elnetra.work.data.bean.UploadSignImageBean;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

// 把上传结果列表展开成单个元素

final class UploadImageListFlattener<T, R>
        implements Function<List<UploadSignImageBean>, Observable<UploadSignImageBean>> {
    public static final UploadImageListFlattener INSTANCE = new UploadImageListFlattener();

    UploadImageListFlattener() {}

    @Override public Observable<UploadSignImageBean> apply(List<UploadSignImageBean> it) {
        return Observable.fromIterable(it);
    }
}
