/*
 * Static helpers that hand every call to RxSchedulers. netServer turns a Flowable of Result<T>
 * into a Flowable of T. composeIO and withLoading apply RxSchedulers transformers through compose,
 * so each returns a new Flowable and leaves the one passed in unchanged.
 */
package core.common.app.http;

import com.elnetra.work.data.Result;
import com.elnetra.work.ui.base.BaseView;

import app.common.request.RxSchedulers;
import io.reactivex.Flowable;

/**
 * 接口请求的组合：拆开结果（netServer）、线程切换（composeIO）、请求期间的加载框（withLoading / withProgress）。
 */
public final class Http3 {

    private Http3() {
    }

    public static <T> Flowable<T> netServer(Flowable<Result<T>> flowable) {
        return RxSchedulers.netServer(flowable);
    }

    /**
     * 同 netServer，用于组合出的不带类型的链（例如先上传文件再提交）。
     */
    @SuppressWarnings("unchecked")
    public static Flowable netFlowable(Flowable flowable) {
        // Same call as netServer on a raw Flowable; the type is unchecked, so the caller must know
        // the element type.
        return RxSchedulers.netServer(flowable);
    }

    public static <T> Flowable<T> composeIO(Flowable<T> flowable) {
        return flowable.compose(RxSchedulers.<T>ioMain());
    }

    public static <T> Flowable<T> withLoading(Flowable<T> flowable, BaseView view) {
        return flowable.compose(RxSchedulers.<T>withLoading(view));
    }

    public static <T> Flowable<T> withProgress(Flowable<T> flowable, BaseView view) {
        // Identical to withLoading; both show the same loading view.
        return withLoading(flowable, view);
    }
}
