/*
 * Binds each RefundRateEntity into a RefundRateItemBinding row. A row is either editable, with
 * delete, editor-action and focus handling, or read-only, with flattened, disabled fields. The fee
 * and excluding-tax fields are filled from the entity, and the excluding-tax amount is derived by
 * dividing the fee by one plus the rate from mView.getTaxAmount. While the user types,
 * FeeFocusListener calls updateFeeLower, which rewrites the excluding-tax field and the entity's
 * feeLower from the current fee text.
 */
package com.elnetra.work.ui.refund.binder

import android.graphics.Color
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.salmontech.elnetra.R
import com.elnetra.work.app.FileUrlBuilder
import com.elnetra.work.data.http.RefundRateEntity
import com.elnetra.work.ui.image.ImageReviewActivity
import com.elnetra.work.ui.refund.contract.RefundView
import com.elnetra.work.util.StringUtils
import com.elnetra.work.util.UiHelper

import app.core.adapter.BaseViewHolder
import app.core.adapter.BindingItemDelegate
import app.event.TextEvent
import app.ui.binding.RefundRateItemBinding

import java.util.Locale

class RefundRateAdapter2(private val mView: RefundView) : BindingItemDelegate<RefundRateEntity, RefundRateItemBinding>() {

    override fun createBinding(inflater: LayoutInflater, root: ViewGroup, viewType: Int): RefundRateItemBinding {
        return RefundRateItemBinding.inflate(inflater, root, false)
    }

    override fun bindItem(vh: BaseViewHolder, bind: RefundRateItemBinding, data: RefundRateEntity) {

        if (data.isEdit) {
            //删除键
            bind.delete.visibility = if (data.isCompete) View.VISIBLE else View.GONE
            bind.delete.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val builder = MaterialDialog.Builder(vh.context)
                    builder.title(R.string.dialog_tip)
                    builder.content("确定要删除吗")
                    builder.positiveText(R.string.confirm)
                    builder.negativeText(R.string.cancel)
                    builder.onPositive(object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            // Confirming drops the row from the adapter's items, refreshes the
                            // whole list and posts a TextEvent carrying the row's id.
                            adapter.items.remove(data)
                            adapter.notifyDataSetChanged()
                            mView.hideLoading()
                            TextEvent(data.id).post()
                        }
                    })
                    builder.onNegative { dialog, _ -> dialog.dismiss() }
                    val dialog = builder.build()
                    dialog.show()
                }
            })
            // The keyboard action moves focus to the next view below, calls mView.showError, and
            // returns true so the action is consumed.
            bind.fee.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                    // 寻找下一个 EditText
                    val nextView = v.focusSearch(View.FOCUS_DOWN)

                    // 设置新的焦点
                    nextView?.requestFocus(View.FOCUS_DOWN)
                    mView.showError()
                    return true
                }
            })
            bind.fee.setEnabled(true)
            bind.feeNotInvoice.setEnabled(true)
            // New listeners are made on every bind and capture this row's entity and binding,
            // replacing any left on the same views by an earlier bind.
            bind.fee.onFocusChangeListener = FeeFocusListener(bind, this, data, vh)

            bind.feeNotInvoice.onFocusChangeListener = FeeNotInvoiceFocusListener(bind, this, data, vh)
        } else {
            //不可编辑
            UiHelper.visible(bind.clNotInvoice)
            bind.fee.setBackgroundColor(Color.TRANSPARENT)
            bind.feeNotInvoice.setBackgroundColor(Color.TRANSPARENT)

            bind.fee.setPadding(0, 0, 0, 0)
            bind.feeNotInvoice.setPadding(0, 0, 0, 0)
            //删除键
            bind.delete.visibility = View.GONE
            bind.fee.setEnabled(false)
            bind.feeNotInvoice.setEnabled(false)
            // Read-only rows get fixed heights of 50dp and 60dp, and requestLayout applies the
            // changed params.
            bind.rlTopFee.layoutParams.height = UiHelper.dpToPxInt(50)
            bind.clNotInvoice.layoutParams.height = UiHelper.dpToPxInt(60)
            bind.rlTopFee.requestLayout()
            bind.clNotInvoice.requestLayout()
        }

        if (data.isCompete) {
            val inputNum = data.fee
            if (inputNum.isNotEmpty() && inputNum != ".00") {
                //金额
                bind.fee.setText(String.format(Locale.CHINA, "%.2f", data.fee.toDouble()))

                // feeLower is recomputed when it is missing, or on an editable row whose stored
                // rate differs from the current one; saving the rate in data.tax skips the
                // recompute on later binds. Example: a fee of 109 at rate 0.09 gives 109 / 1.09 =
                // 100.0, shown as 100.00.
                if (data.feeLower == null || data.feeLower.isEmpty() || (data.tax != mView.getTaxAmount() && data.isEdit)) {
                    data.tax = mView.getTaxAmount()
                    //不含税费
                    data.feeLower = (data.fee.toDouble() / (1 + mView.getTaxAmount())).toString()
                }
            } else {
                bind.fee.setText("0.00")
            }

            //不含税费
            val feeLowerStr = data.feeLower
            if (!(feeLowerStr == null || feeLowerStr.isEmpty())) {
                val feeLowerDouble = data.feeLower.toDouble()
                bind.feeNotInvoice.setText(String.format(Locale.CHINA, "%.2f", feeLowerDouble))

            } else {
                bind.feeNotInvoice.setText("0.00")
            }
        } else {
            bind.fee.setText("")
            bind.feeNotInvoice.setText("")
        }

        //文件
        bind.image.visibility = if (StringUtils.isEmpty(data.image)) View.INVISIBLE else View.VISIBLE
        // The click builds the image URL from data.getImage() and opens it in ImageReviewActivity;
        // an INVISIBLE icon still keeps its space in the layout.
        bind.image.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val img = data.getImage()
                ImageReviewActivity.start(vh.context, FileUrlBuilder.instance.getCosImageUrl(img))
            }
        })
    }

    /**
     * Takes the amount from the fee field's text, not from the entity. Empty or unparseable text
     * sets the excluding-tax field to 0.00 but leaves data.feeLower unchanged.
     */
    fun updateFeeLower(data: RefundRateEntity, refundRateItemBinding: RefundRateItemBinding) {

        val moneyWithoutTaxStr = refundRateItemBinding.fee.text.toString()
        val moneyWithoutTaxDouble = moneyWithoutTaxStr.toDoubleOrNull()
        if (!StringUtils.isEmpty(moneyWithoutTaxStr) && moneyWithoutTaxDouble != null) {
            var moneyWithTax = ""

            // With an OCR result and invoiceType 6, fuel is added before a fixed 9% rate is
            // removed, and only the derived tax is subtracted from the fee. Example: a fee of 100
            // and fuel of 9 give 109 / 1.09 = 100, a tax of 9, and 91.00 shown; a null air or fuel
            // counts as 0.
            if (data.uploadOCRResult != null && data.invoiceType == 6) {
                //燃油指定
                val fuelDouble: Double = (data.uploadOCRResult.air?.fuel ?: 0).toDouble()
                val moneyLower = (moneyWithoutTaxDouble + fuelDouble) / (1 + 0.09)
                val tax = moneyLower * 0.09

                refundRateItemBinding.feeNotInvoice.setText(String.format(Locale.CHINA, "%.2f", moneyWithoutTaxDouble - tax))
                moneyWithTax = String.format(Locale.CHINA, "%.2f", moneyWithoutTaxDouble - tax)
            } else {
                // Other rows divide by one plus the current rate: a fee of 113 at rate 0.13 gives
                // 100.00.
                val moneyWithTaxDouble = moneyWithoutTaxDouble / (1 + mView.getTaxAmount())
                refundRateItemBinding.feeNotInvoice.setText(String.format(Locale.CHINA, "%.2f", moneyWithTaxDouble))
                moneyWithTax = String.format(Locale.CHINA, "%.2f", moneyWithTaxDouble)
            }
            // The stored feeLower is the same two-decimal string that is shown in the field.
            data.feeLower = moneyWithTax

        } else {
            refundRateItemBinding.feeNotInvoice.setText("0.00")
        }
    }
}
