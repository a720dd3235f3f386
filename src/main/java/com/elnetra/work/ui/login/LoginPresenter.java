/*
 * Presenter contract for the login screen: check existing login state, and log in.
 */
package com.elnetra.work.ui.login;

import com.elnetra.work.ui.base.Presenter;

public interface LoginPresenter extends Presenter<LoginView> {
    void checkLoginState();

    void doLogin();
}
