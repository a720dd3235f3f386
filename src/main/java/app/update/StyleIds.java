/*
 * Re-exports the loading_dialog style resource id in app.update.
 */
package app.update;

import com.salmontech.elnetra.R;

/**
 * 更新对话框的样式 ID。
 */
public final class StyleIds {
    public static final int loading_dialog = R.style.loading_dialog;
}
