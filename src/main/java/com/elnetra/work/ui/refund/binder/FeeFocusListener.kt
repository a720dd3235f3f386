/*
 * Keeps a row's fee in step with what is typed into the fee field. Each focus change removes the
 * watcher held in the field's tag, and a new one is attached only when focus arrives, so typing is
 * tracked only while the field is focused. Every edit either stores the fee to two decimals and
 * has the adapter recompute the excluding-tax field, or clears the fee.
 */
package com.elnetra.work.ui.refund.binder

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.elnetra.work.data.http.RefundRateEntity

import app.core.adapter.BaseViewHolder
import app.ui.binding.RefundRateItemBinding

import java.util.Locale

class FeeFocusListener(
    private val binding: RefundRateItemBinding,
    private val adapter: RefundRateAdapter2,
    private val entity: RefundRateEntity,
    holder: BaseViewHolder
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {

        // Removing the old watcher first keeps at most one watcher on the field, whichever way
        // focus moves.
        if (binding.fee.tag != null) {
            binding.fee.removeTextChangedListener(binding.fee.tag as TextWatcher)
        }

        if (hasFocus) {
            val textWatcher: TextWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    val text = binding.fee.text.toString()
                    if (text.length > 0 && text != "0.00" && text.toDoubleOrNull() != null) {
                        entity.setEditTaxFee(true)
                        adapter.updateFeeLower(entity, binding)

                        // Example: typing 12.5 stores the fee as 12.50.
                        entity.fee=String.format(Locale.CHINA, "%.2f", text.toDouble())
                        entity.isCompete=true

                    } else {
                        entity.fee = ""
                        adapter.updateFeeLower(entity, binding)
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            }
            binding.fee.addTextChangedListener(textWatcher)
            //将TextWatcher添加到View的tag中，用于在remove的时候使用
            binding.fee.tag = textWatcher
        }
    }
}
