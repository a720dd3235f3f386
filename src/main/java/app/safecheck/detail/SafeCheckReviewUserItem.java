/*
 * Binds a review user row with avatar, name and a delete icon, and lets the icon remove the bound
 * object from the adapter's own list. The showDelete flag passed at construction decides whether
 * the icon is shown.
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

public final class SafeCheckReviewUserItem extends SimpleItemDelegate<Object> {
    private final boolean showDelete;

    public SafeCheckReviewUserItem(boolean showDelete) {
        super();
        this.showDelete = showDelete;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.safe_check_user_item;
    }

    @Override
    public void bindItem(BaseViewHolder vh, final Object data) {
        View v = vh.getItemView();
        // Avatar, name and the icon's visibility are set only for a SafeCheckReviewUserBean, and
        // other data leave these views untouched.
        if (data instanceof SafeCheckReviewUserBean) {
            BaseImageView baseImageView = (BaseImageView) v.findViewById(ViewIds.ivUserHead);
            baseImageView.loadUserCardNo(((SafeCheckReviewUserBean) data).getPic());
            TextView textView = (TextView) v.findViewById(ViewIds.ivUserName);
            textView.setText(((SafeCheckReviewUserBean) data).getName());
            ImageView imageView;
            int value;
            if (showDelete) {
                imageView = (ImageView) v.findViewById(ViewIds.ivDel);
                value = 0;
            } else {
                imageView = (ImageView) v.findViewById(ViewIds.ivDel);
                value = 8;
            }
            imageView.setVisibility(value);
        }
        ((ImageView) v.findViewById(ViewIds.ivDel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                getCommonAdapter().getData().remove(data);
                getCommonAdapter().notifyItemRemoved(vh.getAdapterPosition());
            }
        });
    }
}
