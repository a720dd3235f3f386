/*
 * Binds a review user into the same head-row layout used for reply users, with avatar, name and a
 * delete icon shown or hidden by the showDelete flag. A delete tap goes to the ItemClickListener
 * with the real position when one was given. Otherwise the delegate removes the object from the
 * adapter list itself and refreshes the whole list.
 */
package app.safecheck.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.bean.SafeCheckReviewUserBean;
import com.elnetra.work.widget.BaseImageView;

import app.common.ViewIds;
import app.core.adapter.BaseViewHolder;
import app.core.adapter.SimpleItemDelegate;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SafeCheckReviewUserListItem extends SimpleItemDelegate<Object> {
    private final boolean showDelete;
    /**
     * Optional, and null switches deletion to the in-list removal path.
     */
    private final ItemClickListener callback;

    public SafeCheckReviewUserListItem(boolean showDelete) {
        this(showDelete, null);
    }

    public SafeCheckReviewUserListItem(boolean showDelete, ItemClickListener callback) {
        super();
        this.showDelete = showDelete;
        this.callback = callback;
    }

    public SafeCheckReviewUserListItem(boolean showDelete, ItemClickListener itemClickListener,
                                       int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask defaults showDelete to false, and bit 2 defaults the callback to null.
        this((mask & 1) != 0 ? false : showDelete, (mask & 2) != 0 ? null : itemClickListener);
    }


    @Override
    public int getItemViewType(int position) {
        return R.layout.item_safe_create_user_head;
    }

    @Override
    public void bindItem(BaseViewHolder vh, final Object data) {
        View v = vh.getItemView();
        // Only a SafeCheckReviewUserBean fills avatar and name, reading its getPic value. The icon
        // setup after it runs for any data.
        if (data instanceof SafeCheckReviewUserBean) {
            ((BaseImageView) v.findViewById(ViewIds.item_user_head)).loadUserCardNo(((SafeCheckReviewUserBean) data).getPic());
            TextView textView = (TextView) v.findViewById(ViewIds.item_user_name);
            textView.setText(((SafeCheckReviewUserBean) data).getName());
        }
        ImageView imageView;
        int value;
        // showDelete true makes the icon visible (0), and false makes it gone (8).
        if (showDelete) {
            imageView = (ImageView) v.findViewById(ViewIds.item_user_delete);
            value = 0;
        } else {
            imageView = (ImageView) v.findViewById(ViewIds.item_user_delete);
            value = 8;
        }
        imageView.setVisibility(value);
        ((ImageView) v.findViewById(ViewIds.item_user_delete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (getCallback() == null) {
                    getCommonAdapter().getData().remove(data);
                    // A full notifyDataSetChanged rebinds every row after the removal, so no item
                    // position is needed on this path.
                    getCommonAdapter().notifyDataSetChanged();
                } else {
                    getCallback().onItemClick(data, vh.getRealPosition());
                }
            }
        });
    }

    public final ItemClickListener getCallback() {
        return callback;
    }
}
