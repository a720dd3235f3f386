/*
 * Shows the name of a review group or a review user in the shared issue-row layout, so that both
 * bean kinds can sit in one list through a delegate typed on Object.
 */
package app.safecheck.detail;

import android.view.View;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.bean.SafeCheckReviewGroupBean;
import com.elnetra.work.data.bean.SafeCheckReviewUserBean;

import app.common.ViewIds;
import app.core.adapter.BaseViewHolder;
import app.core.adapter.SimpleItemDelegate;

public final class SafeCheckGroupOrUserItem extends SimpleItemDelegate<Object>{

    @Override
    public int getItemViewType(int position) {
        return R.layout.safe_check_issue_item;
    }

    @Override
    public void bindItem(BaseViewHolder vh, Object data) {
        View v = vh.getItemView();
        // Both bean types write into the same tvIssue view, and data of any other type leaves the
        // view's text untouched.
        if (data instanceof SafeCheckReviewGroupBean) {
            TextView textView = (TextView) v.findViewById(ViewIds.tvIssue);
            textView.setText(((SafeCheckReviewGroupBean) data).getName());
        } else if (data instanceof SafeCheckReviewUserBean) {
            TextView textView2 = (TextView) v.findViewById(ViewIds.tvIssue);
            textView2.setText(((SafeCheckReviewUserBean) data).getName());
        }
    }
}
