/*
 * Renders a titled section whose body is a nested list of refund items. Each CommonItemType
 * supplies the title, hint, edit flag and item list; the holder shows the hint and an arrow only
 * in edit mode and feeds the items to a nested MultiTypeAdapter with RefundProjectAdapter and
 * RefundRateAdapter2 registered, both given the same RefundView. The nested list and its divider
 * are hidden when the item list is null or empty.
 */
package com.elnetra.work.ui.refund.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.create.CommonItemType;
import com.elnetra.work.ui.refund.contract.RefundView;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.MultiTypeAdapter;

public class RefundCommonListAdapter extends ItemDelegate<CommonItemType, RefundCommonListAdapter.CommonListViewHolder> {
    /**
     * Passed to the nested delegates so rows inside every section report to the same view.
     */
    private RefundView presenter;

    public RefundCommonListAdapter(RefundView presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getItemViewType(int viewType) {
        return R.layout.refund_common_list_item;
    }

    @Override
    public BaseViewHolder createHolder(View itemView, int viewType) {
        return new CommonListViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(CommonListViewHolder holder, CommonItemType data) {
        holder.bind(data);
    }

    public class CommonListViewHolder extends BaseViewHolder {
        private TextView titleView;
        private TextView tipView;
        private ImageView arrowView;
        private RecyclerView commonList;

        public CommonListViewHolder(View itemView) {
            super(itemView);
            titleView = findView(R.id.title);
            tipView = findView(R.id.tip);
            RelativeLayout titleLayout = findView(R.id.title_layout);
            arrowView = findView(R.id.arrow);
            commonList = findView(R.id.common_list);
            // Set once per holder before any bind, since a RecyclerView without a layout manager
            // lays out no rows.
            commonList.setLayoutManager(new LinearLayoutManager(getContext2()));
        }

        public void bind(CommonItemType data) {
            titleView.setText(data.getTitle());
            tipView.setText(data.getHint());
            // Outside edit mode the hint text and arrow are cleared, undoing whatever a recycled
            // holder still shows.
            if (data.isEdit()) {
                tipView.setText(data.getHint());
                arrowView.setVisibility(View.VISIBLE);
            } else {
                tipView.setText("");
                arrowView.setVisibility(View.GONE);
            }
            // The nested adapter and its delegates are created once per holder; later binds only
            // swap in the new section's items and refresh.
            if (commonList.getAdapter() == null) {
                MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(data.getTypeItemList());
                multiTypeAdapter.register(new RefundProjectAdapter(presenter));
                multiTypeAdapter.register(new RefundRateAdapter2(presenter));
                commonList.setAdapter(multiTypeAdapter);
            } else {
                MultiTypeAdapter adapter = (MultiTypeAdapter) commonList.getAdapter();
                adapter.setItems(data.getTypeItemList());
                adapter.refresh();
            }
            // Null and empty lists are treated alike.
            if (data.getTypeItemList() != null && !data.getTypeItemList().isEmpty()) {
                commonList.setVisibility(View.VISIBLE);
                findView(R.id.line1).setVisibility(View.VISIBLE);
            } else {
                commonList.setVisibility(View.GONE);
                findView(R.id.line1).setVisibility(View.GONE);
            }
        }

    }
}
