/*
 * Looks up a scanned worker and records violations against them. loadUserInfo has to run first: it
 * stores the isV2 flag and the worker id taken from the scan, and both are used later by
 * submitViolation. Each successful violation is appended to errorList, which the view shows again
 * after a reload as well.
 */
package com.elnetra.work.ui.scan.userinfo;

import androidx.collection.ArrayMap;

import com.elnetra.work.app.UserSession;
import com.elnetra.work.data.LoginUserInfoEntity;
import com.elnetra.work.ui.base.BasePresenter;
import com.elnetra.work.util.StringUtils;

import app.common.request.ApiClient;
import app.common.request.ResultUnwrapFunction;
import app.common.request.RxSchedulers;
import app.common.request.print.UserService;
import app.network.api.OfflineDataApi;
import app.network.client.ApiFactory;

/**
 * 扫到的工人：按码中的 id（"...id=xxx" 取 id= 之后，否则整段文本）查人员信息，记录违章。
 * isV2 的违章走 userManage/addWrong，否则走 ?action=AddWrong。
 */
public class UserInfoPresenterImpl extends BasePresenter<UserInfoView> implements UserInfoPresenter {
    private boolean isV2;
    private String workerId;
    /**
     * Accumulates this screen's submitted violations, one per line. It starts empty, so the first
     * entry has no leading newline.
     */
    private String errorList = "";

    static String parseWorkerId(String scanText) {
        if (scanText == null) {
            return "";
        }
        // The last "id=" wins, and everything after it is kept once trimmed. For example
        // "user?id=42" gives "42". Text without "id=" is trimmed and used whole, and null gives
        // "".
        int index = scanText.lastIndexOf("id=");
        return index >= 0 ? scanText.substring(index + 3).trim() : scanText.trim();
    }

    @Override
    public void loadUserInfo(boolean isV2, String userId) {
        this.isV2 = isV2;
        // workerId is stored parsed, so both submit paths send the same id the lookup used.
        this.workerId = parseWorkerId(userId);
        addDisposable(ApiClient.create(UserService.class).getUserInfo(workerId)
                .map(new ResultUnwrapFunction<LoginUserInfoEntity>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(info -> {
                    view.initSuccess();
                    view.showName(info.name);
                    // An empty identity number shows as "" instead of the raw value.
                    view.showCardCode(StringUtils.isEmpty(info.identity) ? "" : info.identity);
                    view.showCompany(info.companyname);
                    view.showDuty(info.duty);
                    view.showWorkType(info.worktype);
                    view.showErrorList(errorList);
                }, e -> {
                    e.printStackTrace();
                    view.initFail();
                    view.showToast(e.getMessage());
                    view.showEmpty();
                }));
    }

    @Override
    public void submitViolation(String text) {
        io.reactivex.Flowable<?> request;
        if (isV2) {
            ArrayMap<String, String> param = new ArrayMap<>();
            // The V2 request sends the worker id as text, so a non-numeric id is allowed here.
            param.put("wronguserid", workerId);
            param.put("wrongByid", UserSession.getLoginUserId());
            param.put("detail", text);
            request = ApiFactory.create(OfflineDataApi.class).addWrong(param)
                    .map(new ResultUnwrapFunction<String>());
        } else {
            int id;
            try {
                // The older request needs a numeric id; a non-numeric one shows "无法识别的人员" and
                // sends nothing.
                id = Integer.parseInt(workerId);
            } catch (NumberFormatException e) {
                view.showToast("无法识别的人员");
                return;
            }
            request = ApiClient.create(UserService.class).addWrong(id, UserSession.getLoginUserId(), text)
                    .map(new ResultUnwrapFunction<Integer>());
        }
        addDisposable(request
                .compose(RxSchedulers.applyLoading(view))
                .subscribe(result -> {
                    // Only a successful submit records the text: "a" then "b" gives "a\nb". A
                    // failed submit leaves the list as it was and the dialog open.
                    errorList = errorList.isEmpty() ? text : errorList + "\n" + text;
                    view.showErrorList(errorList);
                    view.showToast("提交成功");
                    view.dismissViolationDialog();
                }, e -> {
                    e.printStackTrace();
                    view.showToast(e.getMessage());
                }));
    }
}
