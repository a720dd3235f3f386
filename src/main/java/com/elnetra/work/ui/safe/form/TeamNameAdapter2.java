/*
 * Shows a team name in the item_team_name layout; CommonItemAdapter adds this delegate to its
 * nested list.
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
public class TeamNameAdapter2 extends ItemDelegate<TeamNameEntity, BaseViewHolder> {

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_team_name;
    }

    @Override
    public BaseViewHolder createHolder(View itemView, int viewType) {
        return new BaseViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(BaseViewHolder h, TeamNameEntity item) {
        // With no custom holder fields, the TextView is looked up again on each bind.
        TextView teamText = h.findView(R.id.team_name);
        teamText.setText(item.getTeamName());
    }
}
