/*
 * Two-way contract for the edit screen. The presenter pushes items, the detail, the select dialog
 * and submit success to it. It reads back the punish type, the selected team and event, the
 * description and whether submit is enabled.
 */
package com.elnetra.work.ui.rewardpunish.contract;

import com.elnetra.work.data.ProjectTeamEntity;
import com.elnetra.work.data.RewardPunishDetailEntity;
import com.elnetra.work.data.SelectSafeEventEntity;
import com.elnetra.work.ui.base.BaseView;

import java.util.List;

public interface RewardPunishEditView extends BaseView {

    int getPunishType();

    void showItems(List<Object> itemList);

    void showSelectDialog();

    void showDetail(RewardPunishDetailEntity result);

    void onSubmitSuccess();

    ProjectTeamEntity getSelectedTeam();

    SelectSafeEventEntity getSelectedEvent();

    String getDescription();

    boolean isSubmitEnabled();
}
