/*
 * Loads the reward-punish list for one year and month and hands it to the view. The tab picks
 * which server query runs, and the result is unwrapped. On any error the view gets a toast with
 * the error message and then onLoadFailed.
 */
package com.elnetra.work.ui.rewardpunish.contract;

import com.elnetra.work.app.UserSession;
import com.elnetra.work.data.Result;
import com.elnetra.work.data.RewardPunishEntity;
import com.elnetra.work.ui.base.BasePresenter;

import app.common.request.ApiClient;
import app.common.request.ErrorUtils;
import app.common.request.ResultUnwrapFunction;
import app.common.request.RxSchedulers;
import app.common.request.print.TaxService;

import io.reactivex.Flowable;

import java.util.List;

public class RewardPunishListPresenterImpl extends BasePresenter<RewardPunishListView> implements RewardPunishListPresenter {
    @Override
    public void loadList(String time, int tabIndex, int pageIndex) {
        addDisposable(fetchList(time,tabIndex)
                .map(new ResultUnwrapFunction<List<RewardPunishEntity>>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(entityList -> view.showList(entityList), error -> {
                    view.showToast(ErrorUtils.getErrorMessage(error));
                    view.onLoadFailed();
                }));
    }

    private Flowable<Result<List<RewardPunishEntity>>> fetchList(String dateValue, int tabIndex) {
        // The date must contain a hyphen. Text before the first hyphen is sent as the year, and
        // text after it up to any next hyphen as the month, both as strings. Without a hyphen this
        // throws ArrayIndexOutOfBoundsException.
        String[] dateSplit = dateValue.split("-");
        String year = dateSplit[0];
        String month = dateSplit[1];
        // Tab 1 queries the reader list; every other value, including 0, queries the user's own
        // list.
        if (tabIndex == 1) {
            return ApiClient.create(TaxService.class).getTaxListByReader(UserSession.getLoginUserId(), UserSession.getLoginUserCompany(), year, month);
        } else {
            return ApiClient.create(TaxService.class).getTaxListByMy(UserSession.getLoginUserId(), UserSession.getLoginUserCompany(), year, month);
        }
    }
}
