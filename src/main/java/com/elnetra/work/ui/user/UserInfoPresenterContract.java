/*
 * Presenter operations: load the info rows and submit a password change.
 */
package com.elnetra.work.ui.user;

import com.elnetra.work.ui.base.Presenter;

public interface UserInfoPresenterContract extends Presenter<UserInfoView> {

    void loadInfo();

    void modifyPassword();
}
