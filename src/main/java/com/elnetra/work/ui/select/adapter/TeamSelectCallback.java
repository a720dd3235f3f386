/*
 * Binds one team row: the name and a checkbox that reflects the entity's select flag. Tapping the
 * row flips that flag on the entity itself, redraws the row and posts the same entity on the
 * default EventBus, so the checked state lives in the data, not in the view.
 */
package com.elnetra.work.ui.select.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.SimpleItemDelegate;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.TeamNameEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * 查阅组选择：一行一个组，点击切换选中并把该组发给 TeamSelectFragment。
 */
public class TeamSelectCallback extends SimpleItemDelegate<TeamNameEntity> {

    @Override
    public int getItemViewType(int position) {
        return R.layout.team_select_item;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, TeamNameEntity item) {
        View itemView = holder.getItemView();
        ((TextView) itemView.findViewById(R.id.team_name)).setText(item.getTeamName());
        ((CheckBox) itemView.findViewById(R.id.team_check)).setChecked(item.isSelect());
        holder.setItemClickListener(v -> {
            // The flag is flipped before the redraw so the rebind reads the new value; a row shown
            // checked becomes unchecked, and the posted entity carries false.
            item.setSelect(!item.isSelect());
            commonAdapter.notifyItemChanged(holder.getRealPosition());
            EventBus.getDefault().post(item);
        });
    }
}
