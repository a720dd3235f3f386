package com.elnetra.work.ui.login;

import com.elnetra.work.ui.base.BasePresenter;
import com.elnetra.work.util.StringUtils;

/**
 * 登录：校验输入。
 */
public class LoginPresenterImpl extends BasePresenter<LoginView> implements LoginPresenter {

    @Override
    public void checkLoginState() {
        if (StringUtils.isEmpty(view.getUsername())) {
            view.showToast("请输入账号");
            return;
        }
        if (StringUtils.isEmpty(view.getPassword())) {
            view.showToast("请输入密码");
        }
    }

    @Override
    public void doLogin() {
    }
}
