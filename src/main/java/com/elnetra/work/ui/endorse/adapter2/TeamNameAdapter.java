/*
 * Shows each TeamNameEntity's team name in the item_team_name layout, using a plain BaseViewHolder
 * that looks the text view up on every bind.
 */
package com.elnetra.work.ui.endorse.adapter2;

import android.view.View;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.TeamNameEntity;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;

public final class TeamNameAdapter extends ItemDelegate<TeamNameEntity, BaseViewHolder> {
    @Override
    public int getItemViewType(int postion) {
        return R.layout.item_team_name;
    }

    @Override
    public BaseViewHolder createHolder(View view, int position) {
        // No custom holder is needed, and the second argument is ignored.
        return new BaseViewHolder(view);
    }

    @Override
    public void bindViewHolder(BaseViewHolder baseViewHolder, TeamNameEntity teamNameEntity) {
        ((TextView)baseViewHolder.findView(R.id.team_name)).setText(teamNameEntity.getTeamName());
    }
}
