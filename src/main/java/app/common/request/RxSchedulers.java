/*
 * Collects the reusable RxJava pieces for requests: the Transformer that subscribes on io and
 * observes on main, a ResultMapper unwrap, and variants built on them. Some variants also show and
 * close a loading dialog on a BaseView; another drops items once the view's lifecycle has ended.
 * Many public methods only return ioMain, withLoading or unwrapWithLoading, so they behave the
 * same as those. The Result variants unwrap before switching threads, so unwrapping runs on io and
 * a failed code reaches the subscriber as an error on main.
 */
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

    /**
     * Returns a new Transformer per call. It holds no state, so every alias that returns this
     * behaves identically.
     */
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
        // doFinally runs once per subscription, on completion, error or cancellation, so the
        // dialog closes in every case. A retry placed after this transformer subscribes again and
        // shows the dialog again.
        return upstream -> upstream.compose(RxSchedulers.<T>ioMain())
                .doOnSubscribe(s -> view.showLoadDialog("加载中..."))
                // the dialog is shown on the main thread even when a later compose subscribes on io
                .subscribeOn(AndroidSchedulers.mainThread())
                .doFinally(view::cancelDialog);
    }

    /**
     * 同 withLoading：请求期间显示加载框（详情页的签字、退回、取消等操作）。
     */
    public static <T> FlowableTransformer<T, T> applyLoading(final BaseView view) {
        return withLoading(view);
    }

    public static <T> FlowableTransformer<T, T> applySchedulersWithView(final BaseView view) {
        return withLoading(view);
    }

    public static <T> FlowableTransformer<T, T> applySchedulers(final BaseView view) {
        return withLoading(view);
    }

    /**
     * 同 withLoading，加载框显示 message
     */
    public static <T> FlowableTransformer<T, T> loading(final BaseView view, final String message) {
        // Uses the same order as withLoading; only the dialog text differs.
        return upstream -> upstream.compose(RxSchedulers.<T>ioMain())
                .doOnSubscribe(s -> view.showLoadDialog(message))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doFinally(view::cancelDialog);
    }

    public static <T> FlowableTransformer<T, T> loading(final BaseView view) {
        return withLoading(view);
    }

    public static <T> FlowableTransformer<T, T> bindView(final BaseView view) {
        return withLoading(view);
    }

    /**
     * 线程切换之外，宿主（Activity/Fragment）销毁后不再把结果交给订阅者。
     */
    private static <T> FlowableTransformer<T, T> bindOwner(final androidx.lifecycle.LifecycleOwner owner) {
        // filter drops only items: errors and completion still reach the subscriber, and the
        // request itself is not cancelled. The check runs after observeOn, on the main thread.
        // INITIALIZED and DESTROYED are below CREATED, so items arriving in those states are
        // dropped.
        return upstream -> upstream.compose(RxSchedulers.<T>ioMain())
                .filter(t -> owner.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED));
    }

    /**
     * 宿主是 LifecycleOwner 时同上；否则只做线程切换。
     */
    public static <T> FlowableTransformer<T, T> bindLifecycle(final BaseView view) {
        // A BaseView that is not a LifecycleOwner gets the plain io/main switch with no filtering.
        return view instanceof androidx.lifecycle.LifecycleOwner ? RxSchedulers.<T>bindOwner((androidx.lifecycle.LifecycleOwner) view) : RxSchedulers.<T>ioMain();
    }

    // ---- 质量模块（验收、技术标准、样板工程）用到的写法：带 Result 的先拆包，带 view 的显示加载框

    public static <T> FlowableTransformer<Result<T>, T> unwrapWithLoading(final BaseView view) {
        // map sits upstream of the io/main compose, so the unwrap runs on the io thread. A
        // non-zero code becomes an error that crosses to main, where doFinally closes the dialog.
        return upstream -> upstream.map(new ResultMapper<T>()).compose(RxSchedulers.<T>withLoading(view));
    }

    public static <T> FlowableTransformer<Result<T>, T> ioMainList() {
        // Does the same unwrap as unwrapWithLoading, without a dialog.
        return upstream -> upstream.map(new ResultMapper<T>()).compose(RxSchedulers.<T>ioMain());
    }

    public static <T> FlowableTransformer<Result<T>, T> ioToMainWithView(final BaseView view) {
        return unwrapWithLoading(view);
    }

    public static <T> FlowableTransformer<Result<T>, T> scheduleForView(final BaseView view) {
        return unwrapWithLoading(view);
    }

    public static <T> FlowableTransformer<Result<T>, T> ioToMainWithProgress(final BaseView view) {
        return unwrapWithLoading(view);
    }

    public static <T> FlowableTransformer<Result<T>, T> ioMainWithLoading(final BaseView view) {
        return unwrapWithLoading(view);
    }

    public static <T> FlowableTransformer<Result<T>, T> applyViewSchedulers(final BaseView view) {
        return unwrapWithLoading(view);
    }

    public static <T> FlowableTransformer<T, T> ioToMainWithLoading(final BaseView view) {
        return withLoading(view);
    }

    public static <T> FlowableTransformer<T, T> scheduleWithProgress(final BaseView view) {
        return withLoading(view);
    }

    public static <T> Transformer<T> applyDetailSchedulers() {
        return ioMain();
    }

    public static <T> Transformer<T> ioMainDetail() {
        return ioMain();
    }

    public static <T> Transformer<T> ioToMainQuiet() {
        return ioMain();
    }

    public static <T> Transformer<T> schedule() {
        return ioMain();
    }

    public static <T> Transformer<T> requestTransformer() {
        return ioMain();
    }

    /**
     * 与 ioMain 相同的线程切换；订阅由调用方 addDispose 交给页面，页面销毁时取消。
     */
    public static <T> Transformer<T> ioMainBind(BaseView view) {
        return ioMain();
    }

    /**
     * 线程切换之外，请求期间显示 msgId 的加载框，结束时关闭。
     */
    public static <T> FlowableTransformer<T, T> ioMainLoading(final BaseView view, final int msgId) {
        // Unlike withLoading, there is no subscribeOn(main) after the compose, so showLoadDialog
        // runs on the thread that subscribes; subscribe from the main thread.
        return upstream -> upstream.compose(RxSchedulers.<T>ioMain())
                .doOnSubscribe(s -> view.showLoadDialog(msgId))
                .doFinally(view::cancelDialog);
    }

    public static <T> FlowableTransformer<T, T> applySchedulersWithLoading(BaseView view, int msgId) {
        return ioMainLoading(view, msgId);
    }

    /**
     * Implementing both interfaces lets one object go to Flowable.compose and Observable.compose;
     * the compiler picks apply by the upstream type.
     */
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
