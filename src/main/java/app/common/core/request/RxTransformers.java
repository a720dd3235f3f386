/*
 * Provides the io-then-main scheduling as a FlowableTransformer for compose. Each call returns a
 * new stateless lambda, so the result can be reused or created per chain.
 */
package app.common.core.request;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求在 io 线程执行，之后的处理回到主线程。
 */
public final class RxTransformers {

    private RxTransformers() {
    }

    public static <T> FlowableTransformer<T, T> mainThread() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
