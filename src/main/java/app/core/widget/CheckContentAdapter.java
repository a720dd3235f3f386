/*
 * Binds one row of the plan-info list. For a kotlin Pair item it writes the first value plus a
 * full-width colon into the title view and the second value into the content view. Any other item
 * leaves the row as it was.
 */
package app.core.widget;

import android.view.View;
import android.widget.TextView;

import app.common.ViewIds;
import app.core.adapter.BaseViewHolder;
import app.core.adapter.SimpleItemDelegate;

import com.salmontech.elnetra.R;

import kotlin.Pair;

public final class CheckContentAdapter extends SimpleItemDelegate<Object> {
    CheckContentAdapter() {
    }

    @Override
    public void bindItem(BaseViewHolder vh, Object data) {
        View itemView = vh.itemView;
        if (data instanceof Pair) {
            TextView tvTitle = itemView.findViewById(ViewIds.tvTitle);
            // String.valueOf turns a null half of the pair into the text "null" rather than
            // throwing.
            tvTitle.setText(String.valueOf(((Pair) data).getFirst()));
            ((TextView) itemView.findViewById(ViewIds.tvTitle)).append("：");
            TextView tvContent = itemView.findViewById(ViewIds.tvContent);
            tvContent.setText(String.valueOf(((Pair) data).getSecond()));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row's layout resource id also serves as its view type, so every item this delegate
        // handles uses that one layout.
        return R.layout.safe_check_content_item;
    }
}
