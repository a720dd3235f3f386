package app.core.widget

import android.content.Context

/**
 * DialogHelper.showDialog as the Kotlin callers write it: named arguments with defaults, handed on
 * to DialogHelper. The callers name their callbacks in three ways, one overload each.
 */
object KotlinDialogHelper {

    fun showDialog(context: Context?, title: String = "提示", showNeutral: Boolean = false, positiveText: String = "确定",
                   negativeText: String = "取消", neutralText: String = "取消", message: String,
                   onPositive: () -> Unit = {}, onNegative: () -> Unit = {}) {
        DialogHelper.INSTANCE.showDialog(context, title, false, positiveText, negativeText,
            if (showNeutral) neutralText else null, message, {}, onPositive, onNegative)
    }

    fun showDialog(context: Context?, showNeutral: Boolean = false, positiveText: String = "确定", negativeText: String = "取消",
                   neutralText: String = "取消", message: String, okCallback: () -> Unit = {}, cancelCallback: () -> Unit = {}) =
        showDialog(context, showNeutral = showNeutral, positiveText = positiveText, negativeText = negativeText,
            neutralText = neutralText, message = message, onPositive = okCallback, onNegative = cancelCallback)

    fun showDialog(context: Context?, message: String, onConfirm: () -> Unit) =
        showDialog(context, message = message, onPositive = onConfirm)
}
