/*
 * Dialog that asks for a send-back reason. Cancel closes it and then calls onCancelled. Confirm
 * shows a hint and stays open on an empty reason, and otherwise passes the text to
 * onReasonConfirmed while leaving closing to the callback. Without a listener, every click just
 * closes it.
 */
package com.elnetra.work.ui.rewardpunish.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.base.TouchDismissDialog;
import com.elnetra.work.util.StringUtils;
import com.elnetra.work.util.ToastUtil;

public class SendBackDialog extends TouchDismissDialog implements View.OnClickListener {
    private EditText reasonInput;
    private TextView cancelButton;
    private TextView confirmButton;
    private SendBackCallback listener;

    public SendBackDialog(Context context, SendBackCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Soft input is set to hidden and resizing before the content view. A failure here is only
        // printed, so the dialog still builds.
        try {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.dialog_send_back);
        initViews();
    }

    private void initViews() {
        reasonInput = (EditText) findViewById(R.id.send_back_reason);
        cancelButton = (TextView) findViewById(R.id.cancel);
        confirmButton = (TextView) findViewById(R.id.confirm);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            switch (v.getId()) {
                case R.id.cancel:
                    dismiss();
                    listener.onCancelled();
                    break;
                case R.id.confirm:
                    String reason = reasonInput.getText().toString();
                    // Emptiness is judged by StringUtils.isEmpty. Returning here keeps the dialog
                    // and the typed text in place.
                    if (StringUtils.isEmpty(reason)) {
                        ToastUtil.show(R.string.send_back_reason_hint);
                        return;
                    }
                    listener.onReasonConfirmed(reason);
                    break;
            }
        } else {
            dismiss();
        }
    }

    public interface SendBackCallback {
        void onReasonConfirmed(String reason);

        void onCancelled();
    }
}
