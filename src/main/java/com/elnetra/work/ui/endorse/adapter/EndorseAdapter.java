/*
 * Binds an EndorseEntity into the reward/punish row layout and reuses RewardPunishCreateAdapter's
 * view holder. The title goes in the code line and the formatted publish time in the company line.
 * The creation-time line is hidden, and the status line shows the counts as "total/user".
 */
package com.elnetra.work.ui.endorse.adapter;

import android.view.View;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.EndorseEntity;
import com.elnetra.work.ui.rewardpunish.adapter.RewardPunishCreateAdapter;
import com.elnetra.work.util.DateUtils;
import com.elnetra.work.util.DensityUtil;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

@ItemDelegates(EndorseEntity.class)
public class EndorseAdapter extends ItemDelegate<EndorseEntity, RewardPunishCreateAdapter.RewardPunishViewHolder> {

    @Override
    public int getItemViewType(int viewType) {
        return R.layout.item_reward_punish_me_create_view;
    }

    @Override
    public BaseViewHolder createHolder(View itemView, int viewType) {
        return new RewardPunishCreateAdapter.RewardPunishViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(RewardPunishCreateAdapter.RewardPunishViewHolder holder, EndorseEntity item) {
        holder.codeText.setText(item.getFileconfirm_title());

        holder.companyText.setText(DateUtils.formatDate(item.getFileconfirm_publishtime()));
        holder.companyText.setTextColor(DensityUtil.getColor(R.color.text_color3));

        // This delegate never fills the creation-time line, so it hides the line instead of
        // leaving it blank or showing stale text.
        holder.createTimeText.setVisibility(View.GONE);

        // setText replaces any text left from a recycled row before the two appends; for example,
        // totalCount 5 and userCount 3 give "5/3".
        holder.statusText.setText(String.valueOf(item.getTotalCount()));
        holder.statusText.append("/");
        holder.statusText.append(String.valueOf(item.getUserCount()));
        holder.statusText.setTextColor(DensityUtil.getColor(R.color.text_color3));

        holder.statusText.setTextSize(12);
    }

}
