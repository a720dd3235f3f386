/*
 * Binds an issue row whose text is the issue name and whose selected state mirrors the bean's
 * check flag. Tapping the row flips that flag in the bean and asks the owning adapter to rebind
 * the row.
 */
package app.safecheck.detail;

import android.view.View;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.bean.SafeCheckIssueBean;

import app.common.ViewIds;
import app.core.adapter.BaseViewHolder;
import app.core.adapter.SimpleItemDelegate;

public final class SafeCheckIssueItem extends SimpleItemDelegate<SafeCheckIssueBean> {

    @Override
    public int getItemViewType(int position) {
        return R.layout.safe_check_issue_item;
    }

    @Override
    public void bindItem(BaseViewHolder vh, final SafeCheckIssueBean data) {
        View v = vh.getItemView();
        TextView textView = (TextView) v.findViewById(ViewIds.tvIssue);
        textView.setText(data.getName());
        TextView textView2 = (TextView) v.findViewById(ViewIds.tvIssue);
        textView2.setSelected(data.isCheck());
        ((TextView) v.findViewById(ViewIds.tvIssue)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The flag lives in the bean, so the selected look changes only when
                // notifyItemChanged rebinds this position and setSelected reads the flag again.
                data.setCheck(!data.isCheck());
                SafeCheckIssueItem.this.getCommonAdapter().notifyItemChanged(vh.getRealPosition());
            }
        });
    }
}
