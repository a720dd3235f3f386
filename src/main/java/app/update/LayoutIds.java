/*
 * Re-exports the two layout resource ids for the update dialogs as constants in app.update.
 */
package app.update;

import com.salmontech.elnetra.R;

/**
 * 更新对话框的布局 ID。
 */
public final class LayoutIds {
    public static final int update_down_load_dialog = R.layout.update_down_load_dialog;
    public static final int update_new_version_dialog = R.layout.update_new_version_dialog;
}
