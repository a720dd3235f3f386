package com.elnetra.work.ui.main.presenter;

import com.elnetra.work.ui.base.Presenter;

public interface SplashPresenter extends Presenter<SplashView> {

    void login();
}
