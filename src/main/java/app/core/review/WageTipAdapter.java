/*
 * Binds tip rows from WageTipData using a single layout. The holder writes a fixed literal title
 * in the secondary text colour and reads none of the bound item's fields.
 */
package app.core.review;

import android.view.View;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.WageTipData;
import com.elnetra.work.util.DensityUtil;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

@ItemDelegates(WageTipData.class)
public class WageTipAdapter extends ItemDelegate<WageTipData, WageTipAdapter.WageTipViewHolder> {
    @Override
    public int getItemViewType(int position) {
        return R.layout.wage_total_tip_layout;
    }

    @Override
    public BaseViewHolder createHolder(View view, int viewType) {
        return new WageTipViewHolder(view);
    }

    @Override
    public void bindViewHolder(WageTipViewHolder vh, WageTipData item) {
        vh.bind(item);
    }

    public class WageTipViewHolder extends BaseViewHolder {
        private TextView titleView;

        public WageTipViewHolder(View view) {
            super(view);
            titleView = (TextView) findView(R.id.title);
            TextView contentView = (TextView) findView(R.id.content);
        }

        public void bind(WageTipData item) {
            // Title text and colour are constant, so every tip row looks the same whatever data it
            // is bound to.
            titleView.setText("当前为测试数据");
            titleView.setTextColor(DensityUtil.getColor(R.color.text_color2));
        }
    }
}
