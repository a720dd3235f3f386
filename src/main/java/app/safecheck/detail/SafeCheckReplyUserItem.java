/*
 * Binds a user head row with avatar, name and a delete icon whose visibility is fixed for each
 * delegate instance. A tap on the icon goes to the supplied ItemClickListener together with the
 * row's real position. When no listener was given, the tap instead removes the bound object
 * directly from the adapter's data list.
 */
package app.safecheck.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.bean.SafeCheckReplyUserBean;
import com.elnetra.work.util.UiHelper;
import com.elnetra.work.widget.BaseImageView;

import app.common.ViewIds;
import app.core.adapter.BaseViewHolder;
import app.core.adapter.SimpleItemDelegate;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SafeCheckReplyUserItem extends SimpleItemDelegate<Object> {
    /**
     * Fixed for the delegate's life, so every row it binds either shows or hides the delete icon.
     */
    private final boolean showDelete;
    /**
     * Null means the delegate removes rows itself.
     */
    private final ItemClickListener callback;

    public SafeCheckReplyUserItem(boolean showDelete) {
        this(showDelete, null);
    }

    public SafeCheckReplyUserItem(boolean showDelete, ItemClickListener callback) {
        super();
        this.showDelete = showDelete;
        this.callback = callback;
    }

    public SafeCheckReplyUserItem(boolean showDelete, ItemClickListener itemClickListener,
                                  int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of mask replaces showDelete with false, and bit 2 replaces the callback with null.
        // For example, mask = 3 gives (false, null).
        this((mask & 1) != 0 ? false : showDelete, (mask & 2) != 0 ? null : itemClickListener);
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_safe_create_user_head;
    }

    @Override
    public void bindItem(BaseViewHolder vh, final Object data) {
        View v = vh.getItemView();
        // Avatar and name are bound only for a SafeCheckReplyUserBean, while the delete icon below
        // is set up for any data.
        if (data instanceof SafeCheckReplyUserBean) {
            ((BaseImageView) v.findViewById(ViewIds.item_user_head)).loadUserCardNo(((SafeCheckReplyUserBean) data).getUserPic());
            TextView textView = (TextView) v.findViewById(ViewIds.item_user_name);
            textView.setText(((SafeCheckReplyUserBean) data).getName());
        }
        ImageView imageView;
        int value;
        if (showDelete) {
            imageView = (ImageView) v.findViewById(ViewIds.item_user_delete);
            // 0 and 8 are View.VISIBLE and View.GONE.
            value = 0;
        } else {
            imageView = (ImageView) v.findViewById(ViewIds.item_user_delete);
            value = 8;
        }
        imageView.setVisibility(value);
        ((ImageView) v.findViewById(ViewIds.item_user_delete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (getCallback() != null) {
                    getCallback().onItemClick(data, vh.getRealPosition());
                } else {
                    // List.remove(Object) drops the first element equal to data.
                    getCommonAdapter().getData().remove(data);
                    getCommonAdapter().notifyItemRemoved(vh.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public BaseViewHolder createHolder(View view, int i) {
        UiHelper.logMessage("1212");
        return super.createHolder(view, i);
    }

    public final ItemClickListener getCallback() {
        return callback;
    }
}
