/*
 * Static Flowable helpers for API results. unwrapResult turns a Result stream into its data,
 * composeResult adds the thread switch on top of that, and withView and withViewState attach a
 * BaseView's loading or page-state callbacks to a stream.
 */
package shared.platform.core.net;

import com.elnetra.work.data.Result;
import com.elnetra.work.ui.base.BaseView;

import app.common.request.RxSchedulers;

import io.reactivex.Flowable;

/**
 * 接口结果的拆包与页面状态。
 */
public final class NetHelper {

    private NetHelper() {
    }

    /**
     * code 为 0 时得到 data，否则以错误结束
     */
    public static <T> Flowable<T> unwrapResult(Flowable<Result<T>> flowable) {
        return RxSchedulers.netServer(flowable);
    }

    /**
     * 拆包并切换线程
     */
    public static <T> Flowable<T> composeResult(Flowable<Result<T>> flowable) {
        return RxSchedulers.applySchedulers(unwrapResult(flowable));
    }

    /**
     * 切换线程，请求期间显示加载框
     */
    public static <T> Flowable<T> withView(Flowable<T> flowable, BaseView view) {
        return flowable.compose(RxSchedulers.<T>withLoading(view));
    }

    /**
     * 页面首次加载：开始时 initLoading，成功 initSuccess，失败 initFail
     */
    public static <T> Flowable<T> withViewState(Flowable<T> flowable, final BaseView view) {
        // initSuccess fires for every emitted item, not only the first, and initFail fires on an
        // error; a stream that completes with no items calls neither.
        return flowable.doOnSubscribe(s -> view.initLoading())
                .doOnNext(t -> view.initSuccess())
                .doOnError(e -> view.initFail());
    }
}
