/*
 * Opens the reply editor for the bound entry when its reply button is clicked, passing the row
 * view's context and the entry id. The holder argument is accepted but not kept.
 */
package app.safecheck.detail;

import android.content.Context;
import android.view.View;

import app.core.widget.SafeReplyEditFragment;

import com.elnetra.work.data.bean.SafeCheckEntryDetailBean;

import kotlin.jvm.internal.Intrinsics;

final class ReplyOpenListener implements View.OnClickListener {
    ReplyOpenListener(View view, SafeCheckDetailAdapter.DetailViewHolder holder, SafeCheckEntryDetailBean entry) {
        this.view = view;
        this.entry = entry;
    }


    @Override
    public final void onClick(View view) {
        SafeReplyEditFragment.Companion companion = SafeReplyEditFragment.Companion;
        Context context = this.view.getContext();

        String id = entry.getId();
        // A null id throws instead of opening the editor.
        if (id == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        companion.start(context, id);
    }

    private final View view;

    private final SafeCheckEntryDetailBean entry;
}
