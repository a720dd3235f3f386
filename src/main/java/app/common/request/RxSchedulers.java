package app.common.request;

import com.elnetra.work.data.Result;
import com.elnetra.work.ui.base.BaseView;

import app.network.client.ResultMapper;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * 网络请求的线程切换：请求在 io 线程执行，结果回到主线程；Flowable 和 Observable 都可以 compose。
 */
public final class RxSchedulers {

    private RxSchedulers() {
    }

    public static <T> Transformer<T> ioMain() {
        return new Transformer<>();
    }

    public static <T> Transformer<T> ioToMain() {
        return ioMain();
    }

    public static <T> Transformer<T> applySchedulers() {
        return ioMain();
    }

    public static <T> Flowable<T> applySchedulers(Flowable<T> flowable) {
        return flowable.compose(RxSchedulers.<T>ioMain());
    }

    /**
     * 拆开接口结果：code 为 0 时得到 data，否则以 ErrorUtils 结束。
     */
    public static <T> Flowable<T> netServer(Flowable<Result<T>> flowable) {
        return flowable.map(new ResultMapper<T>());
    }

    /**
     * 线程切换之外，请求期间显示加载框，结束（成功、失败或取消）时关闭。
     */
    public static <T> FlowableTransformer<T, T> withLoading(final BaseView view) {
        return upstream -> upstream.compose(RxSchedulers.<T>ioMain())
                .doOnSubscribe(s -> view.showLoadDialog("加载中..."))
                .doFinally(view::cancelDialog);
    }

    public static final class Transformer<T> implements FlowableTransformer<T, T>, ObservableTransformer<T, T> {

        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public Observable<T> apply(Observable<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }
}
