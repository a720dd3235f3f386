/*
 * A dialog offering two approval choices that reports the pick to a PunishActionCallback. The
 * consent button calls onConfirm and the send-back button calls onCancel. onCreate sets the layout
 * and then wires both buttons to this dialog as their click listener.
 */
package app.quality.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.base.TouchDismissDialog;
import com.elnetra.work.ui.rewardpunish.detail.PunishActionCallback;

/**
 * 审批意见
 */
public class ApproveIdeaDialog extends TouchDismissDialog implements View.OnClickListener {
  private PunishActionCallback listener;

  public ApproveIdeaDialog(Context context, PunishActionCallback listener) {
    super(context);
    this.listener = listener;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_approve_idea);
    initViews();
  }

  private void initViews() {
    TextView sendBack = findViewById(R.id.send_back);
    TextView consent = findViewById(R.id.consent);
    // The prompt is written into the view with the vivo push content id.
    TextView title = findViewById(com.vivo.push.R.id.content);
    title.setText("请选择审批意见");
    sendBack.setText(R.string.send_back);
    sendBack.setOnClickListener(this);
    consent.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    // The dialog is dismissed before the callback runs, and also when no listener was given.
    dismiss();
    if (listener != null) {
      switch (view.getId()) {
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
