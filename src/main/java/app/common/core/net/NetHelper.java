/*
 * Wraps a Flowable so its subscription runs on the io scheduler and its items, error and
 * completion arrive on the main thread. This is the same scheduling as RxTransformers.mainThread,
 * as a plain call instead of a compose transformer.
 */
package app.common.core.net;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求在 io 线程执行，结果回到主线程。
 */
public final class NetHelper {

    private NetHelper() {
    }

    public static <T> Flowable<T> wrap(Flowable<T> flowable) {
        return flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
