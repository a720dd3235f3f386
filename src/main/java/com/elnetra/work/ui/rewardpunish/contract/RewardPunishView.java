/*
 * Declares display callbacks for a tip message, a count, a date, a status, and the edited site and
 * project name.
 */
package com.elnetra.work.ui.rewardpunish.contract;

import com.elnetra.work.ui.base.Presenter;

public interface RewardPunishView extends Presenter<RewardPunishDetailView> {

  void showTip(String msg);

  void showCount(int count);

  void showDate(String date);

  void showStatus(String status);

  void showEditResult(String responseSite, String editProjName);
}
