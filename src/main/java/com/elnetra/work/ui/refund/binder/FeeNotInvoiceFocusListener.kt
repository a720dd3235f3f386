package com.elnetra.work.ui.refund.binder

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.elnetra.work.data.http.RefundRateEntity

import app.core.adapter.BaseViewHolder
import app.ui.binding.RefundRateItemBinding

/**
 * Uses the same tag pattern as FeeFocusListener, so there is one watcher, active only while
 * focused. Typed text goes into feeLower as entered, unrounded.
 */
class FeeNotInvoiceFocusListener(
    private val binding: RefundRateItemBinding,
    adapter: RefundRateAdapter2,
    private val entity: RefundRateEntity,
    holder: BaseViewHolder
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (binding.feeNotInvoice.tag != null) {
            binding.feeNotInvoice.removeTextChangedListener(binding.feeNotInvoice.tag as TextWatcher)
        }
        if (hasFocus) {
            val textWatcher: TextWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    val text = binding.feeNotInvoice.text.toString()

                    // Empty text or "0.00" is stored as entered too, so the previous feeLower does not remain.
                    // Text that is no number yet, such as a lone point, is stored as empty.
                    //不含税费
                    entity.feeLower = if (text.toDoubleOrNull() != null) text else ""
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            }
            binding.feeNotInvoice.addTextChangedListener(textWatcher)
            //将TextWatcher添加到View的tag中，用于在remove的时候使用
            binding.feeNotInvoice.tag = textWatcher
        }
    }
}
