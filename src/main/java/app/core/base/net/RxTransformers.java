/*
 * Gives an Observable the ioMain schedulers and ties a loading dialog to the subscription. The
 * dialog shows on subscribe and is cancelled in doFinally, which runs after completion, error or
 * disposal.
 */
package app.core.base.net;

import com.elnetra.work.ui.base.BaseView;

import app.common.request.RxSchedulers;
import io.reactivex.ObservableTransformer;

/**
 * Observable 的线程切换，请求期间显示加载框，结束（成功、失败或取消）时关闭。
 */
public final class RxTransformers {

    private RxTransformers() {
    }

    public static <T> ObservableTransformer<T, T> withLoading(final BaseView view) {
        return upstream -> upstream.compose(RxSchedulers.<T>ioMain())
                .doOnSubscribe(d -> view.showLoadDialog("加载中..."))
                .doFinally(view::cancelDialog);
    }
}
