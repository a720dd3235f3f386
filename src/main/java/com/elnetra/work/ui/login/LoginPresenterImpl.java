package com.elnetra.work.ui.login;

import com.elnetra.work.app.App;
import com.elnetra.work.app.UserSession;
import com.elnetra.work.data.CompanyJobsBean;
import com.elnetra.work.data.LoginEntity;
import com.elnetra.work.data.LoginUserInfoEntity;
import com.elnetra.work.ui.base.BasePresenter;
import com.elnetra.work.util.StringUtils;

import app.common.request.ApiClient;
import app.common.request.ErrorUtils;
import app.common.request.ResultUnwrapFunction;
import app.common.request.RxSchedulers;
import app.common.request.print.UserService;
import app.network.api.OrgMemberApi;
import app.network.api.ReimbursementApi;
import app.network.client.ApiFactory;
import app.network.client.ResultMapper;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 登录：校验输入，账号密码登录后保存登录信息（LoginEntity、用户资料、岗位），再进入主页。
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
            return;
        }
        login(view.getUsername(), view.getPassword());
    }

    /**
     * 登录页打开时填上次登录的账号。
     */
    @Override
    public void doLogin() {
        view.setUsername(UserSession.getSavedAccount());
    }

    private void login(String account, String password) {
        view.showLoading();
        view.showLoadDialog("正在登录...");
        addDispose(ApiFactory.create(ReimbursementApi.class)
                .login(account, password)
                .map(new ResultMapper<LoginEntity>())
                .flatMap(entity -> {
                    UserSession.logout();
                    return loadUserInfo(entity, entity.getToken(), account);
                })
                .compose(RxSchedulers.<LoginUserInfoEntity>ioMain())
                .subscribe(info -> {
                    view.cancelDialog();
                    // 登录页的 hideLoading 打开主页
                    view.hideLoading();
                }, throwable -> {
                    view.cancelDialog();
                    view.showToast(ErrorUtils.getMessage(throwable));
                }));
    }

    /**
     * 保存登录信息，再取用户资料和岗位，然后上传离线保存的检查和检查计划：登录和启动页的自动登录都走这里。
     */
    public static Flowable<LoginUserInfoEntity> loadUserInfo(LoginEntity entity, String token, String account) {
        entity.setToken(token);
        entity.save();
        UserSession.login(entity, account);
        return ApiClient.create(UserService.class)
                .getUserInfo(entity.getUserId())
                .map(new ResultUnwrapFunction<LoginUserInfoEntity>())
                .map(info -> new AttachTokenMapper(info).apply(token))
                .flatMap(info -> ApiFactory.create(OrgMemberApi.class)
                        .getOrgsOfUser(entity.getUserGuid())
                        .map(new ResultMapper<List<CompanyJobsBean>>())
                        .map(new AttachJobsMapper(info)))
                .map(info -> {
                    info.save();
                    App.getInstance().setLoginUserInfoEntity(info);
                    app.offline.plan.SyncWrongTask.startOfflineCheck();
                    app.offline.plan.SafePlanUploadTask.startUploadTask();
                    return info;
                });
    }

    /**
     * 登录令牌放进会话，之后的请求都带上它。
     */
    public static void attachToken(LoginUserInfoEntity userInfo, String token) {
        UserSession.setUserToken(token);
    }

    /**
     * 用户资料的公司取当前岗位（服务器标记的选中岗位，没有时取第一个）所在的公司。
     */
    public static void attachJobs(LoginUserInfoEntity userInfo, List<CompanyJobsBean> jobs) {
        CompanyJobsBean current = null;
        for (CompanyJobsBean job : jobs) {
            if (job.isChoice()) {
                current = job;
                break;
            }
        }
        if (current == null && !jobs.isEmpty()) {
            current = jobs.get(0);
        }
        if (current != null) {
            userInfo.company = Integer.parseInt(current.getUnitId());
            userInfo.companyname = current.getUnitName();
        }
    }
}
