/*
 * Shows the same summary card with the same layout and holder, but adds the creator's picture and
 * shows the code without its title prefix. The holder constructor hides the picture, so this
 * delegate must make it visible on every bind.
 */
package com.elnetra.work.ui.rewardpunish.adapter;

import android.view.View;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.RewardPunishEntity;
import com.elnetra.work.util.DateUtils;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

@ItemDelegates(RewardPunishEntity.class)
public class RewardPunishCreateUserAdapter extends ItemDelegate<RewardPunishEntity,
        RewardPunishCreateAdapter.RewardPunishViewHolder> {
    @Override
    public int getItemViewType(int position) {
        return R.layout.item_reward_punish_me_create_view;
    }

    @Override
    public BaseViewHolder createHolder(View itemView, int type) {
        return new RewardPunishCreateAdapter.RewardPunishViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(RewardPunishCreateAdapter.RewardPunishViewHolder holder, RewardPunishEntity entity) {
        holder.userPicImage.setVisibility(View.VISIBLE);
        holder.userPicImage.loadImage(entity.getCreateUserPic());
        // A plain setText here, unlike the other delegate, so the code appears without the prefix
        // resource.
        holder.codeText.setText(entity.getPunishCode());
        holder.companyText.setText(R.string.punish_user_title);
        holder.companyText.append(entity.getPunishCompany());
        holder.createTimeText.setText(DateUtils.formatDate(entity.getCreateTime()));
        holder.setStatus(entity.getStatus());
    }
}
