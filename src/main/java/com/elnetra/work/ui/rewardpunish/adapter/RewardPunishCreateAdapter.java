/*
 * Binds a reward/punish entity into a summary card. The card shows the code and the company after
 * title prefixes, the formatted creation date, and a status label coloured by a lookup on the
 * status text. The creator-picture variant of this card reuses the holder class. That is why the
 * holder exposes its views publicly and hides the picture by default.
 */
package com.elnetra.work.ui.rewardpunish.adapter;

import android.view.View;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.RewardPunishEntity;
import com.elnetra.work.util.DateUtils;
import com.elnetra.work.util.FileTypeUtils;
import com.elnetra.work.widget.BaseImageView;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

@ItemDelegates(RewardPunishEntity.class)
public class RewardPunishCreateAdapter extends ItemDelegate<RewardPunishEntity,
        RewardPunishCreateAdapter.RewardPunishViewHolder> {
    @Override
    public int getItemViewType(int position) {
        return R.layout.item_reward_punish_me_create_view;
    }

    @Override
    public BaseViewHolder createHolder(View itemView, int type) {
        return new RewardPunishViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(RewardPunishViewHolder holder, RewardPunishEntity entity) {
        // setText with the prefix resource clears the previous row's text before append adds the
        // value, so recycled holders never accumulate text.
        holder.codeText.setText(R.string.punish_code_title);
        holder.codeText.append(entity.getPunishCode());
        holder.companyText.setText(R.string.punish_user_title);
        holder.companyText.append(entity.getPunishCompany());
        holder.createTimeText.setText(DateUtils.formatDate(entity.getCreateTime()));
        holder.setStatus(entity.getStatus());
    }

    public static class RewardPunishViewHolder extends BaseViewHolder {

        public BaseImageView userPicImage;
        public TextView codeText;

        public TextView companyText;

        public TextView statusText;

        public TextView createTimeText;

        public RewardPunishViewHolder(View itemView) {
            super(itemView);
            userPicImage = findView(R.id.order_user_pic);
            // The picture is hidden here, so cards bound by this delegate never show it; the other
            // delegate using this holder turns it back on at every bind.
            userPicImage.setVisibility(View.GONE);
            codeText = findView(R.id.order_code);
            companyText = findView(R.id.order_content);
            statusText = findView(R.id.order_state);
            createTimeText = findView(R.id.order_create_time);
        }

        /**
         * The colour comes from FileTypeUtils for the same status string that is displayed, so
         * label and colour always match.
         */
        public void setStatus(String status){
            int statusColor = FileTypeUtils.getStatusColor(status);
            statusText.setTextColor(statusColor);
            statusText.setText(status);
        }
    }
}
