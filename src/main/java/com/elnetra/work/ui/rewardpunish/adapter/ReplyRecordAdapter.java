/*
 * Binds one person's record row in a nested list, in one of two modes chosen per entity. In edit
 * mode it shows an avatar loaded from the user ID and the name, coloured red and wrapped in an
 * at-mention format when the entity is flagged, and it hides signature, sign time and reply
 * content. Otherwise it shows the user picture and the reply content behind a styled prefix. When
 * a signature image exists, it also shows the signature, its formatted sign time and a coloured
 * state label appended to the name. Small helpers build the labels and the prefix by colouring
 * fixed character ranges of string resources.
 */
package com.elnetra.work.ui.rewardpunish.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.RPRecordEntity;
import com.elnetra.work.util.DateUtils;
import com.elnetra.work.util.DensityUtil;
import com.elnetra.work.util.StringUtils;
import com.elnetra.work.widget.BaseImageView;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

@ItemDelegates(RPRecordEntity.class)
public class ReplyRecordAdapter extends ItemDelegate<RPRecordEntity, ReplyRecordAdapter.ReplyViewHolder> {
    @Override
    public int getItemViewType(int position) {
        return R.layout.item_rp_record_layout;
    }

    @Override
    public BaseViewHolder createHolder(View itemView, int type) {
        return new ReplyViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(ReplyViewHolder holder, RPRecordEntity entity) {
        // Each branch sets the text colour and visibility of the views it touches, because a
        // recycled holder keeps whatever the previous row left behind.
        if (entity.isEdit()) {
            holder.headImage.loadImage(entity.getUserID());
            if (entity.isAt()) {
                holder.nameText.setTextColor(holder.getContext().getResources().getColor(R.color.state_red_color));
                holder.nameText.setText(holder.getContext().getString(R.string.at_user_name, entity.getUserName()));
            } else {
                holder.nameText.setTextColor(holder.getContext().getResources().getColor(R.color.text_color));
                holder.nameText.setText(entity.getUserName());
            }
            holder.signImage.setVisibility(View.GONE);
            holder.signTimeText.setVisibility(View.GONE);
            holder.contentText.setVisibility(View.GONE);
        } else {
            // setText resets the name before any state label is appended further down, so labels
            // never pile up across rebinds.
            holder.nameText.setTextColor(holder.getContext().getResources().getColor(R.color.text_color));
            holder.nameText.setText(entity.getUserName());
            holder.headImage.loadImage(entity.getUserPic());

            if (StringUtils.isEmpty(entity.getReplyContent())) {
                holder.contentText.setVisibility(View.GONE);
            } else {
                holder.contentText.setVisibility(View.VISIBLE);
                // The coloured prefix is set first and the plain reply text is appended after it,
                // so only the prefix carries the span colour.
                holder.contentText.setText(contentTitleText());
                holder.contentText.append(entity.getReplyContent());
            }
            if (StringUtils.isEmpty(entity.getSignatureImg())) {
                holder.signImage.setVisibility(View.GONE);
                holder.signTimeText.setVisibility(View.GONE);
            } else {
                holder.signImage.loadImageSign(entity.getSignatureImg());
                holder.signImage.setVisibility(View.VISIBLE);
                holder.signTimeText.setVisibility(View.VISIBLE);
                holder.signTimeText.setText(DateUtils.formatDateTime(entity.getSignTime()));
                // A state label is appended only for rows that have a signature image, and a state
                // other than 1, 2 or 3 appends nothing.
                if (entity.getState() == 2) {
                    //同意
                    holder.nameText.append(agreeStatusText());

                } else if (entity.getState() == 1) {
                    //返回
                    holder.nameText.append(backStatusText());

                } else if (entity.getState() == 3) {
                    //签收
                    holder.nameText.append(signStatusText());
                }
            }

        }
    }

    /**
     * Colours characters 1 to 3 of the signed label (the end index 4 is exclusive). The resource
     * string must be at least 4 characters long, or setSpan throws IndexOutOfBoundsException.
     */
    private SpannableString signStatusText() {
        SpannableString spannable = new SpannableString(DensityUtil.getString(R.string.punish_sign_status));
        spannable.setSpan(new ForegroundColorSpan(DensityUtil.getColor(R.color.app_color)), 1, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Colours characters 3 and 4 of the send-back label, so the resource string needs at least 5
     * characters.
     */
    private SpannableString backStatusText() {
        SpannableString spannable = new SpannableString(DensityUtil.getString(R.string.punish_go_back_status));
        spannable.setSpan(new ForegroundColorSpan(DensityUtil.getColor(R.color.status_at)), 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Uses the same 3-to-5 range as the send-back label, with the green state colour instead.
     */
    private SpannableString agreeStatusText() {
        SpannableString spannable = new SpannableString(DensityUtil.getString(R.string.punish_agree_status));
        spannable.setSpan(new ForegroundColorSpan(DensityUtil.getColor(R.color.state_green_color)), 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Colours the first three characters of the content prefix with the normal text colour; the
     * reply text appended later stays unstyled.
     */
    private SpannableString contentTitleText() {
        SpannableString spannable = new SpannableString(DensityUtil.getString(R.string.punish_content_title));
        spannable.setSpan(new ForegroundColorSpan(DensityUtil.getColor(R.color.text_color)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static class ReplyViewHolder extends BaseViewHolder {

        private BaseImageView headImage;
        private BaseImageView signImage;
        private TextView nameText;
        private TextView signTimeText;
        private TextView contentText;

        /**
         * Sets the avatar's existing layout params to a 50dp square, the name to 14sp and the sign
         * time to the normal text colour, once per holder rather than on each bind.
         */
        public ReplyViewHolder(View itemView) {
            super(itemView);
            headImage = findView(R.id.safe_order_reply_head);
            ViewGroup.LayoutParams layoutParams = headImage.getLayoutParams();
            layoutParams.width = DensityUtil.dp2px(50);
            layoutParams.height = DensityUtil.dp2px(50);

            signImage = findView(R.id.safe_order_reply_sign);
            nameText = findView(R.id.safe_order_name);
            nameText.setTextSize(14);
            signTimeText = findView(R.id.safe_order_reply_time);

            signTimeText.setTextColor(DensityUtil.getColor(R.color.text_color));

            contentText = findView(R.id.record_content);
        }
    }

}
