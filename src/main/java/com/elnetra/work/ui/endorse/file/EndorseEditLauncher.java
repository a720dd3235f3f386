/*
 * Opens CommonFragmentActivity hosting EndorseCreateFragment, passing the fragment class name, a
 * page title and the endorse id as the extras "fragment", "title" and "id".
 */
package com.elnetra.work.ui.endorse.file;

import android.content.Context;
import android.content.Intent;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.endorse.detail2.EndorseCreateFragment;
import com.elnetra.work.ui.setting.CommonFragmentActivity;

/**
 * 打开公文发起页；endorseId 为空时新建，否则修改该公文。
 */
public final class EndorseEditLauncher {

    /**
     * Static helper only; not meant to be instantiated.
     */
    private EndorseEditLauncher() {
    }

    public static void launch(Context context, String endorseId) {
        Intent intent = new Intent(context, CommonFragmentActivity.class);
        intent.putExtra("fragment", EndorseCreateFragment.class.getName());
        // Only a null id picks the create title; any other value, an empty string included, picks
        // the edit title.
        intent.putExtra("title", context.getString(endorseId == null ? R.string.endorse_create_title : R.string.endorse_edit_title));
        intent.putExtra("id", endorseId);
        context.startActivity(intent);
    }
}
