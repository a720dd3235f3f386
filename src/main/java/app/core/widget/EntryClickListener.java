/*
 * Toggles whether a tapped safety-check entry shows its content, then refreshes only that row
 * through the adapter given at construction. Taps on items of any other type are ignored.
 */
package app.core.widget;

import app.core.adapter.MultiTypeAdapter;
import app.core.adapter.OnItemClickListener;
import com.elnetra.work.data.bean.SafeCheckEntryDetailBean;

public final class EntryClickListener implements OnItemClickListener<Object> {
    final MultiTypeAdapter adapter;

    @Override
    public void onItemClick(Object t, int position) {
        if (t instanceof SafeCheckEntryDetailBean) {
            ((SafeCheckEntryDetailBean) t).setShowContent(!((SafeCheckEntryDetailBean) t).getShowContent());
            this.adapter.refreshItem(position);
        }

    }

    EntryClickListener(MultiTypeAdapter adapter) {
        this.adapter = adapter;
    }
}
