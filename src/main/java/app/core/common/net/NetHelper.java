/*
 * Delegates directly to RxSchedulers.applySchedulers for Flowables that need no unwrapping of a
 * result.
 */
package app.core.common.net;

import app.common.request.RxSchedulers;

import io.reactivex.Flowable;

/**
 * 在 io 线程执行，结果回到主线程。
 */
public final class NetHelper {

    private NetHelper() {
    }

    public static <T> Flowable<T> applySchedulers(Flowable<T> flowable) {
        return RxSchedulers.applySchedulers(flowable);
    }
}
