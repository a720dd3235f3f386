/*
 * Expands or collapses an entry's reply list on click, but only when it holds more than one reply.
 * The entry's flag is flipped, and the reply list is rebound through the holder's static helper.
 */
package app.safecheck.detail;

import android.view.View;

import com.elnetra.work.data.bean.SafeCheckEntryDetailBean;

final class ReplyToggleListener implements View.OnClickListener {

    ReplyToggleListener(View view, SafeCheckDetailAdapter.DetailViewHolder holder, SafeCheckEntryDetailBean entry) {
        this.view = view;
        this.holder = holder;
        this.entry = entry;
    }


    @Override
    public final void onClick(View view) {
        if (entry.getReplyList().size() > 1) {
            this.entry.setShowReply(!entry.isShowReply());
            SafeCheckDetailAdapter.DetailViewHolder.refreshReplyUsers(holder, this.view, entry);
        }

    }

    private final View view;
    private final SafeCheckDetailAdapter.DetailViewHolder holder;
    private final SafeCheckEntryDetailBean entry;

}
