package com.elnetra.work.ui.main.presenter;

import com.elnetra.work.ui.base.BasePresenter;

/**
 * 启动页：没有保存的登录信息时进入登录页。
 */
public class SplashPresenterImpl extends BasePresenter<SplashView> implements SplashPresenter {

    @Override
    public void login() {
        view.showNeedLogin();
    }
}
