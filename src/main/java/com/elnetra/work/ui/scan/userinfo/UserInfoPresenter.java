/*
 * Loads a user's profile and submits violation text for UserInfoView.
 */
package com.elnetra.work.ui.scan.userinfo;

import com.elnetra.work.ui.base.Presenter;

public interface UserInfoPresenter extends Presenter<UserInfoView> {
    void loadUserInfo(boolean isV2, String userId);

    void submitViolation(String text);
}
