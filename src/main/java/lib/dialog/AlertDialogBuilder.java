/*
 * Collects a title, a message, button texts and click listeners, and create() copies them into an
 * AppCompat AlertDialog.Builder in one pass. Nothing is shown here; the caller shows the returned
 * dialog.
 */
package lib.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * 确认框的构建器：标题、内容、确定/取消按钮文字与各自的点击回调，create() 得到 AlertDialog。
 */
public class AlertDialogBuilder {

    private final Context context;
    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialogBuilder setTitle(int titleId) {
        // Resource ids are turned into strings as soon as they are set, so the constructor's
        // context must be able to resolve them at that point.
        this.title = context.getString(titleId);
        return this;
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public AlertDialogBuilder setMessageId(int messageId) {
        this.message = context.getString(messageId);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int textId) {
        this.positiveText = context.getString(textId);
        return this;
    }

    public AlertDialogBuilder setNegativeButton(int textId) {
        this.negativeText = context.getString(textId);
        return this;
    }

    public AlertDialogBuilder setPositiveListener(DialogInterface.OnClickListener listener) {
        this.positiveListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeListener(DialogInterface.OnClickListener listener) {
        this.negativeListener = listener;
        return this;
    }

    public AlertDialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A title or message that was never set stays null and is passed on as null.
        builder.setTitle(title);
        builder.setMessage(message);
        // A button is added only when its text was set. A listener set without text is dropped,
        // and text set without a listener still gives a button that simply dismisses the dialog.
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder.create();
    }
}
