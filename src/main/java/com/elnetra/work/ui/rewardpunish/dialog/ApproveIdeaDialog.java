/*
 * Confirmation dialog showing a tip with the signer's name highlighted, plus two buttons. Consent
 * calls onConfirm and the send_back view calls onCancel. The dialog closes before either callback
 * runs.
 */
package com.elnetra.work.ui.rewardpunish.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.base.TouchDismissDialog;
import com.elnetra.work.ui.rewardpunish.detail.PunishActionCallback;
import com.elnetra.work.util.DensityUtil;

public class ApproveIdeaDialog extends TouchDismissDialog implements View.OnClickListener {
    private String signerName;
    private PunishActionCallback listener;

    public ApproveIdeaDialog(Context context, String signerName,
                             PunishActionCallback listener) {
        super(context);
        this.signerName = signerName;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_approve_idea);
        initViews();
    }

    private void initViews() {
        TextView cancel = (TextView) findViewById(R.id.send_back);
        TextView consent = (TextView) findViewById(R.id.consent);
        TextView tipView = (TextView) findViewById(R.id.content);
        String text = DensityUtil.getString(R.string.sign_file_upload_tip, signerName);
        SpannableString spannableString = new SpannableString(text);
        // The colour covers index 3 to length minus 9. That matches just the name when the
        // formatted tip has 3 fixed characters before it and 9 after. A text shorter than 12
        // characters makes start exceed end, and setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(DensityUtil
                .getColor(R.color.app_color)), 3, text.length() - 9,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipView.setText(spannableString);
        // The send_back view is relabelled with the cancel string, but its click still reaches
        // onCancel.
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(this);
        consent.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Dismisses even when no listener is set.
        dismiss();
        if (listener != null) {
            switch (v.getId()) {
                case R.id.consent:
                    listener.onConfirm();
                    break;
                case R.id.send_back:
                    listener.onCancel();
                    break;
            }
        }
    }
}
