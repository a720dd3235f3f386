/*
 * Shows a TeamNameEntity's team name in a plain BaseViewHolder, with no custom holder class and no
 * click handling.
 */
package com.elnetra.work.ui.safe.form;

import android.view.View;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.TeamNameEntity;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

@ItemDelegates(TeamNameEntity.class)
public class TeamNameAdapter extends ItemDelegate<TeamNameEntity, BaseViewHolder> {

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_event_detail_team_name;
    }

    @Override
    public BaseViewHolder createHolder(View itemView, int viewType) {
        return new BaseViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, TeamNameEntity item) {
        // Without a dedicated holder, the name view is looked up again on every bind.
        TextView nameView = holder.findView(R.id.team_name);
        nameView.setText(item.getTeamName());
    }
}
