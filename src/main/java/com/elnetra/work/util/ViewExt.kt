package com.elnetra.work.util

import android.view.View

/**
 * Kotlin forms of the UiHelper helpers, for the Kotlin screens.
 */
fun dpToPxInt(dp: Int): Int = UiHelper.dpToPxInt(dp)

fun getColor(resId: Int): Int = UiHelper.getColor(resId)

fun logMessage(message: String) = UiHelper.logMessage(message)

fun View.gone() = UiHelper.setGone(this)

fun View.setGone() = UiHelper.setGone(this)

fun View.hide() = UiHelper.setGone(this)

fun View.setVisible() = UiHelper.setVisible(this)

fun View.show() = UiHelper.setVisible(this)
