/*
 * Binds an EndorseEntity into the reward/punish row with the user's picture, name, file title and
 * publish time. What the status line shows depends on the mode passed to the constructor. Mode 0
 * shows "total/user" counts at size 12. Any other mode shows one of two sign-state strings, each
 * in its own fixed color, at size 14.
 */
package com.elnetra.work.ui.endorse.adapter;

import android.graphics.Color;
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
public class EndorseStatusAdapter extends ItemDelegate<EndorseEntity, RewardPunishCreateAdapter.RewardPunishViewHolder> {
    /**
     * Fixed for the life of the instance: 0 selects the count display, and every other value
     * selects the sign-state display.
     */
    private int mode = 0;

    public EndorseStatusAdapter(int mode) {
        this.mode = mode;
    }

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
        holder.userPicImage.setVisibility(View.VISIBLE);
        holder.userPicImage.loadImage(item.getUserpic());

        holder.codeText.setText(item.getUsername());
        holder.companyText.setText(item.getFileconfirm_title());

        holder.createTimeText.setText(DateUtils.formatDate(item.getFileconfirm_publishtime()));

        if (mode == 0) {
            holder.statusText.setTextSize(12);

            // setText clears earlier text before the appends; for example, totalCount 8 and
            // userCount 2 show "8/2".
            holder.statusText.setText(String.valueOf(item.getTotalCount()));
            holder.statusText.append("/");
            holder.statusText.append(String.valueOf(item.getUserCount()));
            holder.statusText.setTextColor(DensityUtil.getColor(R.color.text_color3));
        } else {
            // Only a getIsSigned() value of 2 picks sign_file_status. Every other value, 0 or 1
            // included, falls through to sign_file_load_status.
            if (item.getIsSigned() == 2) {
                holder.statusText.setText(R.string.sign_file_status);
                holder.statusText.setTextColor(Color.parseColor("#F58619"));
            } else {
                holder.statusText.setText(R.string.sign_file_load_status);
                holder.statusText.setTextColor(Color.parseColor("#529eff"));
            }

            holder.statusText.setTextSize(14);
        }
    }
}
