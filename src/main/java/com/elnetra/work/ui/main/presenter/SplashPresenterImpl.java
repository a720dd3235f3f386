package com.elnetra.work.ui.main.presenter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elnetra.work.app.App;
import com.elnetra.work.app.UserSession;
import com.elnetra.work.data.LoginEntity;
import com.elnetra.work.data.LoginEntity_Table;
import com.elnetra.work.data.LoginUserInfoEntity;
import com.elnetra.work.data.LoginUserInfoEntity_Table;
import com.elnetra.work.ui.base.BasePresenter;
import com.elnetra.work.ui.login.LoginPresenterImpl;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import app.common.request.ErrorUtils;
import app.common.request.RxSchedulers;
import app.network.api.ReimbursementApi;
import app.network.client.ApiFactory;
import app.network.client.ResultMapper;

/**
 * 启动页：没有保存的登录信息时进入登录页；有则用保存的令牌重新登录并同步用户资料，成功进入主页。
 * 没有网络时提示离线模式（用保存的登录信息进入主页）；登录失效时进入登录页；其他失败弹出重试对话框。
 */
public class SplashPresenterImpl extends BasePresenter<SplashView> implements SplashPresenter {

    @Override
    public void login() {
        String userId = UserSession.getSavedUserId();
        String token = UserSession.getUserToken();
        LoginEntity saved = userId == null ? null : SQLite.select().from(LoginEntity.class)
                .where(LoginEntity_Table.userId.eq(userId)).querySingle();
        if (saved == null || token.isEmpty()) {
            view.showNeedLogin();
            return;
        }
        App.getInstance().setLoginEntity(saved);
        App.getInstance().setLoginUserInfoEntity(SQLite.select().from(LoginUserInfoEntity.class)
                .where(LoginUserInfoEntity_Table.id.eq(userId)).querySingle());
        if (!isNetworkConnected()) {
            view.showOffline();
            return;
        }
        String account = UserSession.getSavedAccount();
        view.showLoading();
        addDispose(ApiFactory.create(ReimbursementApi.class)
                .getUserInfo()
                .map(new ResultMapper<LoginEntity>())
                .flatMap(entity -> LoginPresenterImpl.loadUserInfo(entity, token, account))
                .compose(RxSchedulers.<LoginUserInfoEntity>ioMain())
                .subscribe(info -> {
                    view.hideLoading();
                    view.onLoginSuccess();
                }, throwable -> {
                    view.hideLoading();
                    int code = throwable instanceof ErrorUtils ? ((ErrorUtils) throwable).getCode() : 0;
                    if (code == 203 || code == 202) {
                        view.showNeedLogin();
                    } else {
                        view.showLoginFailed();
                    }
                }));
    }

    private boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
