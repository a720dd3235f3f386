/*
 * Login screen contract exposing entered credentials, a username setter and loading toggles.
 */
package com.elnetra.work.ui.login;

import com.elnetra.work.ui.base.BaseView;

public interface LoginView extends BaseView {

    String getUsername();

    String getPassword();

    void setUsername(String username);

    void showLoading();

    void hideLoading();
}
