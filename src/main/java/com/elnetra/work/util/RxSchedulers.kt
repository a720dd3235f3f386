/*
 * Supplies Rx transformers that subscribe upstream on the io scheduler and deliver on the main
 * thread. UnwrapTransformer also maps each Result through ResultMapper. LoadingTransformer ties a
 * loading dialog to the subscription's lifetime, and Threads only switches threads. The many entry
 * names are aliases that build these classes, and instance and scheduler expose the object and a
 * Threads to Java as plain fields.
 */
package com.elnetra.work.util

import android.content.Context
import app.network.client.ResultMapper
import com.elnetra.work.data.Result
import com.elnetra.work.ui.base.LoadingDialog
import com.salmontech.elnetra.R
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher

/**
 * 线程切换：请求在 io 线程执行，结果回到主线程。ioMain/ioToMain/applySchedulers 先拆开接口的 Result（code 为 0 时得到 data），
 * applyLoading/withLoading 在请求期间显示加载框。
 */
object RxSchedulers {

    @JvmField
    val instance: RxSchedulers = this

    @JvmField
    val scheduler: Threads = Threads()

    @JvmStatic
    fun <T> ioMain(): UnwrapTransformer<T> = UnwrapTransformer()

    @JvmStatic
    fun <T> ioToMain(): UnwrapTransformer<T> = UnwrapTransformer()

    @JvmStatic
    fun <T> applySchedulers(): UnwrapTransformer<T> = UnwrapTransformer()

    /**
     * 线程切换之外，订阅时在 context 上显示加载框，结束（成功、失败或取消）时关闭；cancelable 为 true 时返回键可关闭加载框。
     */
    fun <T> applyLoading(context: Context, cancelable: Boolean = false): LoadingTransformer<T> = LoadingTransformer(context, cancelable)

    fun <T> withLoading(context: Context, cancelable: Boolean = false): LoadingTransformer<T> = applyLoading(context, cancelable)

    fun <T> transformLoading(context: Context, cancelable: Boolean = false): LoadingTransformer<T> = applyLoading(context, cancelable)

    fun <T> ioToMainWithDialog(context: Context, cancelable: Boolean = false): LoadingTransformer<T> = applyLoading(context, cancelable)

    /**
     * Java 调用 applyLoading 时的默认参数形式：mask 的 2 位表示 cancelable 取默认值 false。
     */
    @JvmStatic
    fun <T> applyLoadingDefault(rx: RxSchedulers, context: Context, cancelable: Boolean, mask: Int, handler: Any?): LoadingTransformer<T> =
            rx.applyLoading(context, if (mask and 2 != 0) false else cancelable)

    /**
     * Takes a stream of Result and emits its unwrapped data; the Flowable and Observable forms do
     * the same. The map comes before observeOn, so unwrapping happens before the switch, and an
     * unwrap error reaches onError on the main thread.
     */
    class UnwrapTransformer<T> : FlowableTransformer<Result<T>, T>, ObservableTransformer<Result<T>, T> {
        override fun apply(upstream: Flowable<Result<T>>): Publisher<T> =
                upstream.map(ResultMapper<T>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        override fun apply(upstream: Observable<Result<T>>): Observable<T> =
                upstream.map(ResultMapper<T>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Each instance holds a single dialog reference. A second subscription through the same
     * instance overwrites it, so use one transformer per request.
     */
    class LoadingTransformer<T>(private val context: Context, private val cancelable: Boolean) : FlowableTransformer<T, T>, ObservableTransformer<T, T> {
        private var dialog: LoadingDialog? = null

        private fun show() {
            dialog = LoadingDialog(context, context.getString(R.string.loading)).apply {
                setCancelable(cancelable)
                show()
            }
        }

        private fun dismiss() {
            // isShowing is checked so a dialog already closed, for example by the back key when
            // cancelable, isn't dismissed again. Clearing the field releases the dialog.
            dialog?.let { if (it.isShowing) it.dismiss() }
            dialog = null
        }

        /**
         * doOnSubscribe sits downstream of subscribeOn, so show() runs on the subscribing thread,
         * normally the main thread from UI code. doFinally runs dismiss() on completion, error or
         * dispose.
         */
        override fun apply(upstream: Flowable<T>): Publisher<T> =
                upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { show() }.doFinally { dismiss() }

        override fun apply(upstream: Observable<T>): Observable<T> =
                upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { show() }.doFinally { dismiss() }
    }

    /**
     * 不拆包的线程切换（本地数据的查询、过滤）。
     */
    class Threads {
        /**
         * The same thread switch without unwrapping, for streams that already carry plain values;
         * it covers Flowable only.
         */
        fun <T> thread(): FlowableTransformer<T, T> = FlowableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }
}
