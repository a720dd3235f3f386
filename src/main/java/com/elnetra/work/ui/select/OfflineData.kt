package com.elnetra.work.ui.select

import com.elnetra.work.ui.base.BaseView
import io.reactivex.Flowable

/**
 * The Kotlin top-level names of the offline base-data sync in OfflineSyncKt: syncs every table
 * whose update time on the server is newer than the saved one.
 */
fun loadOfflineData(baseView: BaseView): Flowable<List<String>> = OfflineSyncKt.loadOfflineData(baseView)

/**
 * The same sync with the loading dialog on the view.
 */
fun loadCachedOfflineData(baseView: BaseView): Flowable<List<String>> = OfflineSyncKt.loadCachedOfflineData(baseView)
