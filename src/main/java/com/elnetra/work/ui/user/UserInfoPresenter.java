/*
 * Builds the profile rows from the cached login data and handles the password change. loadInfo
 * hands the view a fixed list of label–value pairs. modifyPassword reads the new password back
 * from the view, sends it with the logged-in user id, and reports either success or the error
 * text.
 */
package com.elnetra.work.ui.user;

import com.elnetra.work.app.App;
import com.elnetra.work.app.UserSession;
import com.elnetra.work.data.KeyValueEntity;
import com.elnetra.work.data.LoginEntity;
import com.elnetra.work.data.LoginUserInfoEntity;
import com.elnetra.work.ui.base.BasePresenter;
import com.elnetra.work.util.StringUtils;

import app.common.request.ApiClient;
import app.common.request.ErrorUtils;
import app.common.request.ResultUnwrapFunction;
import app.common.request.RxSchedulers;
import app.common.request.print.UserService;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息：登录用户的资料各一行，第二行填新密码；修改密码提交到 ?action=PassEdit。
 */
public class UserInfoPresenter extends BasePresenter<UserInfoView> implements UserInfoPresenterContract {

    @Override
    public void loadInfo() {
        // The basic login entity must be present: its name, company and department are read
        // without a null check.
        LoginEntity login = App.getInstance().getLoginEntity();
        LoginUserInfoEntity info = App.getInstance().getLoginUserInfoEntity();
        List<KeyValueEntity<String, String>> items = new ArrayList<>();
        items.add(new KeyValueEntity<>("姓名", login.getUserName()));
        items.add(new KeyValueEntity<>("新密码", ""));
        // Account and duty fall back to empty when the detailed user info is missing, so the view
        // always receives the same six rows in the same order.
        items.add(new KeyValueEntity<>("账号", info == null ? "" : info.account));
        items.add(new KeyValueEntity<>("公司", login.getUserUnitName()));
        items.add(new KeyValueEntity<>("部门", login.getUserOrgName()));
        items.add(new KeyValueEntity<>("职务", info == null ? "" : info.duty));
        view.showInfo(items);
    }

    @Override
    public void modifyPassword() {
        String password = view.getNewPassword();
        // Null or empty input stops here with a prompt and no request. Whitespace-only input
        // counts as non-empty and is sent.
        if (StringUtils.isEmpty(password)) {
            view.showToast("请输入新密码");
            return;
        }
        // The returned String is ignored, because only success matters. Any failure, including one
        // raised while unwrapping the result, is shown as a toast with ErrorUtils' message.
        addDispose(ApiClient.create(UserService.class)
                .editPassword(UserSession.getLoginUserId(), password)
                .map(new ResultUnwrapFunction<String>())
                .compose(RxSchedulers.<String>withLoading(view))
                .subscribe(result -> view.onModifySuccess(),
                        throwable -> view.showToast(ErrorUtils.getMessage(throwable))));
    }
}
