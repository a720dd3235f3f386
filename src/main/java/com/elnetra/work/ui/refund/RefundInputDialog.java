/*
 * Collects an invoice amount and a reimbursement reason in a dialog. The reason field is prefilled
 * from the RefundView's getRefundId when that is non-null. Confirm first checks that the amount
 * parses as a number and the reason is non-empty. It then stores the reason in DraftCache, passes
 * both values to OnReasonConfirmListener and closes. Every dismissal also tries to hide the soft
 * keyboard.
 */
package com.elnetra.work.ui.refund;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.app.DraftCache;
import com.elnetra.work.ui.base.TouchDismissDialog;
import com.elnetra.work.ui.refund.contract.RefundView;
import com.elnetra.work.util.StringUtils;
import com.elnetra.work.util.ToastUtil;

public class RefundInputDialog extends TouchDismissDialog implements View.OnClickListener {

    private EditText reasonInput;

    private TextView cancelButton;
    private TextView confirmButton;

    private OnReasonConfirmListener listener;

    private EditText contentInput;

    private RefundView reasonProvider;

    public RefundInputDialog(Context context, OnReasonConfirmListener listener, RefundView reasonProvider) {
        super(context);
        this.listener = listener;
        this.reasonProvider = reasonProvider;
    }

    /**
     * Must run after setContentView, because the fields come from the dialog_refund_input layout.
     * reasonProvider must be non-null.
     */
    private void bindViews() {
        reasonInput = (EditText) findViewById(R.id.send_back_reason);

        cancelButton = (TextView) findViewById(R.id.cancel);
        confirmButton = (TextView) findViewById(R.id.confirm);

        contentInput = (EditText) findViewById(R.id.etContent);

        if (reasonProvider.getRefundId() != null) {
            contentInput.setText(reasonProvider.getRefundId());
        }

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    // 关闭弹框时隐藏键盘
    @Override
    public void dismiss() {
        // Hides the keyboard through the amount field's window token; a null token means the field
        // is not attached. Any exception is printed so that dismissal still happens, for example
        // one raised before onCreate has bound the views.
        try {
            IBinder windowToken = reasonInput.getWindowToken();
            if (windowToken != null) {
                InputMethodManager inputmethodmanager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmethodmanager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        // With no listener, any click falls through to dismiss. Otherwise confirm closes only
        // after both checks pass, cancel closes, and any other id returns without closing.
        if (listener != null) {
            switch (view.getId()) {
                case R.id.confirm:
                    String reason = reasonInput.getText().toString();

                    if (StringUtils.isEmpty(reason) || kotlin.text.StringsKt.toDoubleOrNull(reason) == null) {
                        // 请输入发票金额
                        ToastUtil.show("请输入发票金额");
                        return;
                    }

                    String content = contentInput.getText().toString();
                    if (StringUtils.isEmpty(content)) {
                        ToastUtil.show("请输入报销事由");
                        return;
                    }

                    // The reason is stored as a draft before the listener runs.
                    DraftCache.saveRefundContent(content);
                    listener.onConfirm(reason, content);
                    break;
                case R.id.cancel:
                    break;
                default:
                    return;
            }
        }

        dismiss();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Keeps the keyboard hidden when the dialog opens and resizes the window when the
            // keyboard appears. This is set before the content view; failures are only printed.
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.dialog_refund_input);
        bindViews();
    }

    public interface OnReasonConfirmListener {
        void onConfirm(String reason, String tag);
    }
}
