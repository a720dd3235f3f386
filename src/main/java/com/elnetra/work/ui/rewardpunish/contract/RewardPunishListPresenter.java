/*
 * Declares one call that loads the list for a date string, tab and page.
 */
package com.elnetra.work.ui.rewardpunish.contract;

import com.elnetra.work.ui.base.Presenter;

public interface RewardPunishListPresenter extends Presenter<RewardPunishListView> {
    void loadList(String time, int tabIndex, int pageIndex);
}
