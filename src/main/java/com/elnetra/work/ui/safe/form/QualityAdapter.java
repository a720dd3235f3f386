/*
 * Renders a quality record row with the avatar, the user name and the state. A content line joins
 * the quality location and company name with " - ". The state text is colored from a fixed table
 * keyed by the exact state string.
 */
package com.elnetra.work.ui.safe.form;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.QualityEntity;
import com.elnetra.work.widget.BaseImageView;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

@ItemDelegates(QualityEntity.class)
public class QualityAdapter extends ItemDelegate<QualityEntity, QualityAdapter.QualityHolder> {

    public static class QualityHolder extends BaseViewHolder {

        private BaseImageView headImage;
        private TextView nameText;
        private TextView stateText;
        private TextView contentText;

        public QualityHolder(View itemView) {
            super(itemView);
            headImage = findView(R.id.safe_order_head);
            stateText = findView(R.id.safe_order_state);
            nameText = findView(R.id.safe_order_name);
            contentText = findView(R.id.safe_order_content);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_safe_supervision_order;
    }

    @Override
    public BaseViewHolder createHolder(View itemView, int viewType) {
        return new QualityHolder(itemView);
    }

    @Override
    public void bindViewHolder(QualityHolder h, QualityEntity item) {
        h.headImage.loadImage(item.getUser_picture());
        h.nameText.setText(item.getUser_name());
        h.stateText.setText(item.getState());
        // setText resets the content before the separator and company name are appended, so
        // rebinding doesn't repeat them.
        h.contentText.setText(item.getQuality_local());
        h.contentText.append(" - ");
        h.contentText.append(item.getCompany_name());
        // The resource color is read on each bind and stays in place unless a case below matches.
        int statusColor = h.getContext2().getResources().getColor(R.color.status_read);
        // Unknown states keep the default status color
        switch (item.getState()) {
            case "@我":
                statusColor = Color.parseColor("#E7343A");
                break;
            // Several states share one color, e.g. "已审批", "已签认" and "完成" all get the same value.
            case "已审批":
            case "已签认":
            case "完成":
                statusColor = Color.parseColor("#F58619");
                break;
            case "待签认":
            case "新进展":
                statusColor = Color.parseColor("#529EFF");
                break;
            case "进行中":
            case "签认中":
                statusColor = Color.parseColor("#2473B4");
                break;
            case "审批中":
                statusColor = Color.parseColor("#2A77B6");
                break;
            case "超期":
                statusColor = Color.parseColor("#009E96");
                break;
            case "已退回":
                statusColor = Color.parseColor("#F3999C");
                break;
            case "已完结":
                statusColor = Color.parseColor("#60AD1E");
                break;
            case "作废":
                statusColor = Color.parseColor("#999999");
                break;
            case "已阅":
                statusColor = Color.parseColor("#666666");
                break;
        }
        // The color is set on every bind, so a recycled holder never keeps the color of its
        // previous state.
        h.stateText.setTextColor(statusColor);
    }
}
