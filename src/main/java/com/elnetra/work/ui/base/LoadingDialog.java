/*
 * Modal loading dialog that shows a text message in a box sized to 80% of the screen width and
 * closes when the back key is pressed.
 */
package com.elnetra.work.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.util.DensityUtil;

public class LoadingDialog extends Dialog {

    private Context context;
    public TextView messageView;
    private String message;

    public LoadingDialog(Context context, String message) {
        super(context, R.style.load_dialog);// 丟進样式
        this.context = context;
        this.message = message;

    }

    /**
     * Only updates the stored text; it reaches the screen only if set before the first show,
     * because onCreate copies it into messageView once.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.loading_width_layout);
        messageView = (TextView) findViewById(R.id.toas_text);
        messageView.setText(message);

        //code set width 设置对话框的背景宽度
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        // For a 1080 px wide screen this gives 864 px; the int cast drops any fraction.
        linearParams.width = (int) (DensityUtil.getScreenWidth(context) * 0.8);
        linearLayout.setLayoutParams(linearParams);
    }

    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {
        // Back calls dismiss rather than cancel, so a cancel listener set on this dialog is not
        // notified.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        } else {
            return super.onKeyDown(KeyCode, event);
        }
    }
}
