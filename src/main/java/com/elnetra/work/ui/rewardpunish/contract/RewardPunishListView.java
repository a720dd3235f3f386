/*
 * Receives the loaded list, or a failure signal after the presenter's error toast.
 */
package com.elnetra.work.ui.rewardpunish.contract;

import com.elnetra.work.data.RewardPunishEntity;
import com.elnetra.work.ui.base.BaseView;

import java.util.List;

public interface RewardPunishListView extends BaseView {

    void showList(List<RewardPunishEntity> entityList);

    void onLoadFailed();
}
