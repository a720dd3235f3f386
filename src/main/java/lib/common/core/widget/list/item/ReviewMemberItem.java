/*
 * Binds review-group beans and review-user beans into the same single-name row; the annotation
 * ties this delegate to both classes, and bindItem chooses the name getter by runtime type.
 */
package lib.common.core.widget.list.item;

import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.bean.SafeCheckReviewGroupBean;
import com.elnetra.work.data.bean.SafeCheckReviewUserBean;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegates;
import app.core.adapter.SimpleItemDelegate;

/**
 * 查阅组/查阅人的一格：只显示名称。
 */
@ItemDelegates({SafeCheckReviewGroupBean.class, SafeCheckReviewUserBean.class})
public final class ReviewMemberItem extends SimpleItemDelegate<Object> {

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, so every row of this delegate has the same type
        // whatever its position.
        return R.layout.item_team_name;
    }

    @Override
    public void bindItem(BaseViewHolder holder, Object data) {
        TextView name = holder.findView(R.id.team_name);
        if (data instanceof SafeCheckReviewGroupBean) {
            name.setText(((SafeCheckReviewGroupBean) data).getName());
        } else if (data instanceof SafeCheckReviewUserBean) {
            name.setText(((SafeCheckReviewUserBean) data).getName());
        }
    }
}
