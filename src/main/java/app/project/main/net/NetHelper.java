/*
 * Wraps RxSchedulers for Flowables of Result. netServer unwraps the Result and applySchedulers
 * requests on io and delivers on main. The helpers expose each step alone or both together, and
 * bindLifecycle drops items once the view's lifecycle state falls below CREATED.
 */
package app.project.main.net;

import com.elnetra.work.data.Result;

import app.common.request.RxSchedulers;

import io.reactivex.Flowable;

/**
 * 接口请求的通用处理。
 */
public final class NetHelper {

    private NetHelper() {
    }

    /**
     * 拆开接口结果（code 非 0 时以错误结束），io 线程请求，主线程接收
     */
    public static <T> Flowable<T> applySchedulers(Flowable<Result<T>> flowable) {
        return RxSchedulers.applySchedulers(RxSchedulers.netServer(flowable));
    }

    /**
     * 拆开接口结果，code 非 0 时以错误结束
     */
    public static <T> Flowable<T> applyErrorHandler(Flowable<Result<T>> flowable) {
        return RxSchedulers.netServer(flowable);
    }

    /**
     * io 线程请求，主线程接收
     */
    public static <T> Flowable<T> applyIo(Flowable<T> flowable) {
        return RxSchedulers.applySchedulers(flowable);
    }

    /**
     * 页面（LifecycleOwner）销毁后不再把结果交给订阅者
     */
    public static <T> Flowable<T> bindLifecycle(Flowable<T> flowable, com.elnetra.work.ui.base.BaseView view) {
        // Only items are filtered, so errors and completion still reach the subscriber and
        // upstream is not cancelled. Items pass in CREATED, STARTED or RESUMED and are dropped in
        // INITIALIZED or DESTROYED, and a view that is not a LifecycleOwner gets the flowable
        // unchanged.
        return view instanceof androidx.lifecycle.LifecycleOwner ? flowable.filter(t -> ((androidx.lifecycle.LifecycleOwner) view).getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED)) : flowable;
    }
}
