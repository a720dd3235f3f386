/*
 * Renders each EndorseUserEntity as a signer row: an avatar, then the name followed by a colored
 * sign-state label. Whether item.url is empty is the only test for signed versus unsigned. Only
 * the signed case shows the formatted sign time and loads the url as the signature image. The two
 * private builders create a new SpannableString on each call.
 */
package com.elnetra.work.ui.endorse.detail;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.EndorseUserEntity;
import com.elnetra.work.util.DateUtils;
import com.elnetra.work.util.DensityUtil;
import com.elnetra.work.util.StringUtils;
import com.elnetra.work.widget.BaseImageView;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

@ItemDelegates(EndorseUserEntity.class)
public class ApproveUserAdapter extends ItemDelegate<EndorseUserEntity, ApproveUserAdapter.ApproveViewHolder> {
    public class ApproveViewHolder extends BaseViewHolder {
        private BaseImageView headImage = findView(R.id.safe_order_reply_head);
        private TextView nameText = findView(R.id.safe_order_name);
        private TextView timeText = findView(R.id.safe_order_reply_time);
        private BaseImageView signImage = findView(R.id.safe_order_reply_sign);

        public ApproveViewHolder(View itemView) {
            super(itemView);
            // Field initializers run right after super(itemView) returns, so nameText has already
            // been found when its size is set to 14 here.
            nameText.setTextSize(14);
        }
    }

    /**
     * The color span covers 0 to the label length with exclusive bounds, so text appended after
     * the label would not take on its color.
     */
    private SpannableString unsignedText() {
        SpannableString tabString1 = new SpannableString("未签认");
        tabString1.setSpan(new ForegroundColorSpan(DensityUtil.getColor(R.color.text_color3)), 0, tabString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return tabString1;
    }

    private SpannableString signedText() {
        SpannableString tabString1 = new SpannableString("已签认");
        tabString1.setSpan(new ForegroundColorSpan(DensityUtil.getColor(R.color.app_color)), 0, tabString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return tabString1;
    }


    @Override
    public int getItemViewType(int viewType) {
        return R.layout.item_approve_view;
    }

    @Override
    public BaseViewHolder createHolder(View itemView, int viewType) {
        return new ApproveViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(ApproveViewHolder holder, EndorseUserEntity item) {
        holder.nameText.setText(item.getUsername());
        holder.headImage.loadImage(item.getPic());
        // setText just above has already replaced the name left from a recycled row, so each
        // branch appends its own separator and label. Both branches also set the visibility of the
        // time and signature views, so a reused holder never keeps the other state's views.
        if (StringUtils.isEmpty(item.url)) {
            holder.nameText.append("：\r");

            holder.timeText.setVisibility(View.GONE);

            holder.nameText.append(unsignedText());

            holder.signImage.setVisibility(View.GONE);
        } else {
            holder.nameText.append("：\r");

            holder.timeText.setVisibility(View.VISIBLE);
            holder.nameText.append(signedText());

            holder.timeText.setText(DateUtils.formatDateTime(item.getTime()));

            holder.signImage.setVisibility(View.VISIBLE);
            holder.signImage.loadImageSign(item.url);
        }
    }
}
