/*
 * Dialog with a text field and cancel and finish buttons for entering a violation note. Finish
 * hands non-empty text to the ViolationListener and leaves closing to the listener; with no
 * listener, it simply dismisses. Empty input shows a toast and keeps the dialog open so the user
 * can type.
 */
package com.elnetra.work.ui.scan.userinfo;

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

public class ViolationDialog extends TouchDismissDialog implements View.OnClickListener {

    private ViolationListener listener;

    private TextView cancelButton, finishButton;

    private EditText contentInput;

    public ViolationDialog(Context context, ViolationListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            // Resizes the window for the soft keyboard instead of covering the input, and starts
            // with the keyboard hidden; any exception is only printed, so the layout is still set.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The content must be set before bindViews, because findViewById searches this layout.
        setContentView(R.layout.dialog_add_user_violate_view);
        bindViews();
    }

    private void bindViews() {
        cancelButton = (TextView) findViewById(R.id.cancel);
        finishButton = (TextView) findViewById(R.id.finish);
        contentInput = (EditText) findViewById(R.id.violation_content);

        cancelButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
    }

    private void submit(){
        String content = contentInput.getText().toString();
        // Empty text is rejected with a toast, and the dialog stays open.
        if(StringUtils.isEmpty(content)){
            ToastUtil.show("请输入内容");
            return;
        }
        // With a listener the dialog is not dismissed here; UserInfoFragment closes it through
        // dismissViolationDialog.
        if(listener != null){
            listener.onViolationSubmit(content);
        }else {
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.cancel:
                dismiss();
                break;
            case R.id.finish:
                submit();
                break;
        }
    }

    public interface ViolationListener{
        void onViolationSubmit(String content);
    }

}
