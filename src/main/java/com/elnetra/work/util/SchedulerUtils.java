/*
 * Unwraps each Result with ResultMapper and then applies ioMain from the imported request-layer
 * RxSchedulers, not from the class of that name in this package.
 */
package com.elnetra.work.util;

import com.elnetra.work.data.Result;

import app.common.request.RxSchedulers;
import app.network.client.ResultMapper;
import io.reactivex.FlowableTransformer;

/**
 * 接口结果在 io 线程请求、拆开（code 不为 0 时以错误结束），在主线程交给订阅者。
 */
public final class SchedulerUtils {

    private SchedulerUtils() {
    }

    public static <T> FlowableTransformer<Result<T>, T> io() {
        return upstream -> upstream.map(new ResultMapper<T>()).compose(RxSchedulers.<T>ioMain());
    }
}
