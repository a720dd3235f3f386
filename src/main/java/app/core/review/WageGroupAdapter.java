/*
 * Renders a collapsible wage group card: a title, a two-decimal total for non-info groups, and a
 * nested list of the group's items. The nested list delegates to LineItemAdapter, WageTipAdapter
 * and WageDataAdapter, so one group can mix line, tip and wage entry rows. The bean's fold flag
 * drives visibility: true shows the list with an up arrow, and false hides it with a down arrow.
 */
package app.core.review;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.WageDataGroupBean;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;
import app.core.adapter.MultiTypeAdapter;

import java.util.Locale;

@ItemDelegates(WageDataGroupBean.class)
public class WageGroupAdapter extends ItemDelegate<WageDataGroupBean, WageGroupAdapter.WageGroupViewHolder> {
    @Override
    public int getItemViewType(int position) {
        return R.layout.wage_group_item;
    }

    @Override
    public BaseViewHolder createHolder(View view, int viewType) {
        return new WageGroupViewHolder(view);
    }

    @Override
    public void bindViewHolder(WageGroupViewHolder vh, WageDataGroupBean item) {
        vh.bindGroup(item);
    }

    public class WageGroupViewHolder extends BaseViewHolder {
        private TextView titleView;
        private RecyclerView dataList;
        private TextView totalWageView;
        private LinearLayout foldLayout;
        private ImageView foldArrow;

        public WageGroupViewHolder(View view) {
            super(view);
            titleView = (TextView) findView(R.id.title);
            dataList = (RecyclerView) findView(R.id.data_list);
            totalWageView = (TextView) findView(R.id.total_wage);
            foldLayout = (LinearLayout) findView(R.id.fold_layout);
            foldArrow = (ImageView) findView(R.id.fold_arrow);
        }

        public void bindGroup(WageDataGroupBean item) {
            final boolean fold = item.isFold();
            titleView.setText(item.getTitle());
            dataList.setLayoutManager(new LinearLayoutManager(getContext2()));
            if (!item.isInfo()) {
                totalWageView.setVisibility(View.VISIBLE);
                // Uses two decimals under Locale.CHINA; for example, a total of 1234.5 shows as
                // 1234.50.
                totalWageView.setText(String.format(Locale.CHINA, "%.2f", item.getTotalWage()));
            } else {
                totalWageView.setVisibility(View.GONE);
            }

            // The arrow is made visible first because a recycled holder may still carry INVISIBLE
            // from an empty group.
            foldArrow.setVisibility(View.VISIBLE);
            // Empty or null data hides both the list and the arrow, whatever the fold flag says.
            if (item.getDataList() == null || item.getDataList().isEmpty()) {
                dataList.setVisibility(View.GONE);
                foldArrow.setVisibility(View.INVISIBLE);
            } else if (fold) {
                foldArrow.setImageResource(R.drawable.fold_arrow_up);
                dataList.setVisibility(View.VISIBLE);
                // A fresh nested adapter with the three row delegates is built on each expanded
                // bind.
                MultiTypeAdapter adapter = new MultiTypeAdapter(item.getDataList());
                adapter.registerDelegateClass(LineItemAdapter.class);
                adapter.registerDelegateClass(WageTipAdapter.class);
                adapter.registerDelegateClass(WageDataAdapter.class);
                dataList.setAdapter(adapter);
            } else {
                foldArrow.setImageResource(R.drawable.fold_arrow_down);
                dataList.setVisibility(View.GONE);
            }

            // The listener captures fold from this bind and writes its inverse, then rebinds the
            // position so the card redraws. On an empty group the flag still flips, but nothing
            // visible changes.
            foldLayout.setOnClickListener((v) -> {
                item.setFold(!fold);
                WageGroupAdapter.this.getCommonAdapter().notifyItemChanged(getRealPosition());
            });
        }
    }
}
