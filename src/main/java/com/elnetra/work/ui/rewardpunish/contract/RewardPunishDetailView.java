/*
 * Callbacks the detail presenter drives; after each load it calls showDetailItems, showDetail,
 * updateActionButtons, showPrintStatus and initSuccess in that order.
 */
package com.elnetra.work.ui.rewardpunish.contract;

import com.elnetra.work.data.RewardPunishDetailEntity;
import com.elnetra.work.ui.base.BaseView;

import java.util.List;

public interface RewardPunishDetailView extends BaseView {
    void showDetail(RewardPunishDetailEntity detail);

    void showDetailItems(List<Object> items);

    void onSignComplete();

    void updateActionButtons(int deleteButtonVisible, int consentVisible, int sendBackVisible, int signVisible, int editButtonVisible);

    void showPrintStatus(int printStatus);

    void showNotFound();

    void onReplySuccess();
}
