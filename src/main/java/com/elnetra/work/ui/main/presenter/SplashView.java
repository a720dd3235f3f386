package com.elnetra.work.ui.main.presenter;

import com.elnetra.work.ui.base.BaseView;

/**
 * 启动页：自动登录并同步数据的结果。
 */
public interface SplashView extends BaseView {

    void onLoginSuccess();

    void showLoginFailed();

    void showLoading();

    void hideLoading();

    void showNeedLogin();

    void showOffline();
}
