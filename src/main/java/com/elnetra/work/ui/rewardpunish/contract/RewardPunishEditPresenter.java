/*
 * Declares the edit screen's presenter calls: submit, save with an unsaved cache and picture list,
 * and choose a punish type.
 */
package com.elnetra.work.ui.rewardpunish.contract;

import com.elnetra.work.ui.base.Presenter;

import java.util.List;

public interface RewardPunishEditPresenter extends Presenter<RewardPunishEditView> {
    void submit();

    void saveWithAttachments(String unSavedCache, List unSavedPic);

    void selectPunishType(int type);
}
