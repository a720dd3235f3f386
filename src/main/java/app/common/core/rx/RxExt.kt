/*
 * Splits the io/main scheduling into two Kotlin extensions for Flowable and Observable, so
 * operators can be placed between them. subscribeIo().observeMain() gives the same threads as
 * RxSchedulers.ioMain.
 */
package app.common.core.rx

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Kotlin 的线程切换写法：subscribeIo 在 io 线程订阅，observeMain 回到主线程。
 */
fun <T> Flowable<T>.subscribeIo(): Flowable<T> = subscribeOn(Schedulers.io())

fun <T> Flowable<T>.observeMain(): Flowable<T> = observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.subscribeIo(): Observable<T> = subscribeOn(Schedulers.io())

fun <T> Observable<T>.observeMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())
