/*
 * Loads a recent-item list from one of four service endpoints, chosen by the view's type, and
 * hands it to the view. Each loader queries with the logged-in user id and company, unwraps the
 * result, applies RxSchedulers and registers its subscription through addDisposable. All four
 * reuse one dataList and replace its contents on success. On failure they print the stack trace
 * and call showError.
 */
package app.quality.lately.contract;

import com.elnetra.work.app.UserSession;
import com.elnetra.work.ui.base.BasePresenter;

import app.common.request.ApiClient;
import app.common.request.ResultUnwrapFunction;
import app.common.request.RxSchedulers;
import app.common.request.print.FileConfirmService;
import app.common.request.print.QualityService;
import app.common.request.print.TaxService;
import app.common.request.print.EventService;

import java.util.ArrayList;
import java.util.List;

public class LatelyPresenterImpl extends BasePresenter<LatelyView> implements LatelyPresenter {

    /**
     * This same instance is passed to view.showList on every success, so the view ends up holding
     * a list that later loads overwrite.
     */
    private List<Object> dataList = new ArrayList<>();

    private void loadAllList() {
        addDisposable(ApiClient.create(FileConfirmService.class)
                .getLatelyList(UserSession.getLoginUserId(), UserSession.getLoginUserCompany())
                .map(new ResultUnwrapFunction<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(orders -> {
                    // Clearing before addAll means a reload replaces the rows instead of
                    // appending. For example, 5 rows followed by a reply of 3 leaves 3.
                    dataList.clear();
                    dataList.addAll(orders);
                    view.showList(dataList);
                }, throwable -> {
                    throwable.printStackTrace();
                    view.showError();
                }));
    }

    private void loadOtherList() {
        addDisposable(ApiClient.create(TaxService.class)
                .getLatelyList(UserSession.getLoginUserId(), UserSession.getLoginUserCompany())
                .map(new ResultUnwrapFunction<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(orders -> {
                    dataList.clear();
                    dataList.addAll(orders);
                    view.showList(dataList);
                }, throwable -> {
                    throwable.printStackTrace();
                    view.showError();
                }));
    }

    private void loadSignList() {
        addDisposable(ApiClient.create(QualityService.class)
                .getLatelyList(UserSession.getLoginUserId(), UserSession.getLoginUserCompany())
                .map(new ResultUnwrapFunction<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(orders -> {
                    dataList.clear();
                    dataList.addAll(orders);
                    view.showList(dataList);
                }, throwable -> {
                    throwable.printStackTrace();
                    view.showError();
                }));
    }

    private void loadUnreadList() {
        addDisposable(ApiClient.create(EventService.class)
                .getLatelyList(UserSession.getLoginUserId(), UserSession.getLoginUserCompany())
                .map(new ResultUnwrapFunction<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(orders -> {
                    dataList.clear();
                    dataList.addAll(orders);
                    view.showList(dataList);
                }, throwable -> {
                    throwable.printStackTrace();
                    view.showError();
                }));
    }

    @Override
    public void loadData() {
        // Type 101 uses EventService, 102 uses QualityService and 103 uses FileConfirmService. Any
        // other value, such as 104, uses TaxService.
        switch (view.getLatelyType()) {
            case 101:
                loadUnreadList();
                break;
            case 102:
                loadSignList();
                break;
            case 103:
                loadAllList();
                break;
            default:
                loadOtherList();
                break;
        }
    }
}
