/*
 * Builds and shows one MaterialDialog with a title, content, cancelable flag, three button labels
 * and three click actions. Each action is wrapped in a listener that dismisses the dialog before
 * running it. Callers either pass every argument to showDialog or call showDialog$default, which
 * first fills the arguments chosen by a bit mask with fixed defaults.
 */
package app.core.widget;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogHelper {
  /**
   * Single shared instance; the private constructor keeps it the only one.
   */
  public static final DialogHelper INSTANCE;

  static {
    INSTANCE = new DialogHelper();
  }

  private DialogHelper() {
  }

  // Each set bit in mask replaces the matching argument with its default value.
  public static void showDialogWithDefaults(DialogHelper helper, Context context, CharSequence title, boolean canceled,
      CharSequence okText, CharSequence cancelText, CharSequence neutralText, CharSequence content,
      Function0 onNeutral, Function0 okClick, Function0 onCancel, int mask, Object unused) {
    // Content has no mask bit and is always passed through, and bit 0x4 turns the cancelable flag
    // to false. For example, mask 0x22 gives the fixed default title and a null neutral label,
    // which showDialog then turns into an empty string; every other argument keeps the caller's
    // value.
    helper.showDialog(context, (mask & 2) != 0 ? "提示" : title, (mask & 4) != 0 ? false : canceled,
        (mask & 8) != 0 ? "确定" : okText, (mask & 0x10) != 0 ? "取消" : cancelText,
        (mask & 0x20) != 0 ? null : neutralText, content,
        (mask & 0x80) != 0 ? NoOpNeutralAction.INSTANCE : onNeutral,
        (mask & 0x100) != 0 ? NoOpOkAction.INSTANCE : okClick,
        (mask & 0x200) != 0 ? NoOpCancelAction.INSTANCE : onCancel);
  }

  public static void showDialog$default(DialogHelper helper, Context context, CharSequence title, boolean canceled,
      CharSequence okText, CharSequence cancelText, CharSequence neutralText, CharSequence content,
      Function0 onNeutral, Function0 okClick, Function0 onCancel, int mask, Object unused) {
    showDialogWithDefaults(helper, context, title, canceled, okText, cancelText, neutralText, content, onNeutral,
        okClick, onCancel, mask, unused);
  }

  public final void showDialog(Context context, CharSequence title, boolean canceled, CharSequence okText,
                 CharSequence cancelText, CharSequence neutralText, CharSequence content,
                 Function0<Unit> onNeutral, Function0<Unit> okClick, Function0<Unit> onCancel) {
    MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
    builder.title(title);
    builder.content(content);
    builder.positiveText(okText);
    builder.cancelable(canceled);
    // The neutral label is mapped from null to an empty string here rather than being passed to
    // the builder as null.
    builder.neutralText(neutralText == null ? "" : neutralText);
    builder.onNeutral(new NeutralClickListener(onNeutral));
    builder.negativeText(cancelText);
    builder.onPositive(new OkClickListener(okClick));
    builder.onNegative(new CancelClickListener(onCancel));
    builder.build().show();
  }

}
