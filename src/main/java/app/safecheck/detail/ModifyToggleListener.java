/*
 * Expands or collapses an entry's rectification person list on click, but only when it has more
 * than five people. The flag is flipped on the entry, and the people grid is rebound through the
 * holder's static helper.
 */
package app.safecheck.detail;

import android.view.View;

import com.elnetra.work.data.bean.SafeCheckEntryDetailBean;

final class ModifyToggleListener implements View.OnClickListener {

    ModifyToggleListener(View view, SafeCheckDetailAdapter.DetailViewHolder holder, SafeCheckEntryDetailBean entry) {
        this.view = view;
        this.holder = holder;
        this.entry = entry;
    }

    @Override
    public final void onClick(View view) {
        if (entry.getRectificationPerson().size() > 5) {
            this.entry.setShowModify(!entry.isShowModify());
            SafeCheckDetailAdapter.DetailViewHolder.refreshModifyUsers(holder, this.view, entry);
        }
    }

    private final View view;
    private final SafeCheckDetailAdapter.DetailViewHolder holder;
    private final SafeCheckEntryDetailBean entry;
}
