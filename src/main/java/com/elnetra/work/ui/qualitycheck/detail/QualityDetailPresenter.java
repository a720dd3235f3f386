/*
 * Presenter for the quality-check detail screen. It loads the record from the verify service,
 * turns it into three display sections and sets the view's action buttons. Approve and void chain
 * a fresh detail load after the change and rebind the screen from it. Delete and send-back only
 * report the outcome to the view. The shared state is replyItems, which bindDetail rebuilds for
 * each detail just before handing it to showItems.
 */
package com.elnetra.work.ui.qualitycheck.detail;

import com.elnetra.work.app.UserSession;
import com.elnetra.work.data.QualityDetailEntity;
import com.elnetra.work.ui.base.BasePresenter;

import app.quality.detail.SafeOrderInfoPresenter;
import app.quality.detail.SafeOrderInfoView;
import app.common.request.ApiClient;
import app.common.request.ErrorUtils;
import app.common.request.ResultUnwrapFunction;
import app.common.request.RxSchedulers;
import app.common.request.print.VerifyService;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class QualityDetailPresenter extends BasePresenter<SafeOrderInfoView> implements SafeOrderInfoPresenter {


    /**
     * Rebuilds replyItems as a side effect. bindDetail runs it on the main thread for the detail
     * it shows, just before it reads the items.
     */
    private class ItemsMapper implements Function {

        /**
         * Casts its input, so anything other than a QualityDetailEntity fails with
         * ClassCastException.
         */
        @Override
        public QualityDetailEntity apply(Object t) throws Exception {

            QualityDetailEntity detail = (QualityDetailEntity) t;
            buildItems(detail);

            return detail;
        }

        public QualityDetailEntity buildItems(QualityDetailEntity detail) throws Exception {

            // A new list is created instead of clearing the old one, so a list already given to
            // the view is not changed underneath it.
            replyItems = new ArrayList<>();

            // Built with editable false, so the approver section lists check records whenever the
            // record has any.
            QualityDetailItemFactory factory = new QualityDetailItemFactory(detail, false);

            // The order of adds is the order the sections are shown: related files, images,
            // approver.
            replyItems.add(factory.buildRelatedFileItem());
            replyItems.add(factory.buildImageItem());
            replyItems.add(factory.buildApproverItem());

            return detail;
        }

    }

    private List<Object> replyItems;

    /**
     * Unwraps the service result into the detail but sets no schedulers, so every caller composes
     * its own threading or loading handling.
     */
    private Flowable<QualityDetailEntity> loadDetail3() {

        return ApiClient.getService(VerifyService.class)
                .getVerifyDetails(UserSession.getLoginUserId(), view.getQualityId())
                .map(new ResultUnwrapFunction<>());
    }

    /**
     * Builds replyItems for this same detail on the calling thread, then shows them.
     */
    private void bindDetail(QualityDetailEntity detail) {

        try {
            // buildItems declares a checked Exception, so it is wrapped to fit the subscriber
            // lambdas that call bindDetail.
            new ItemsMapper().buildItems(detail);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        view.showQualityDetail(detail);
        // The four flags from the server decide which action buttons the view shows.
        view.setButtonVisibility(detail.getEdit(), detail.getApprove(),
                detail.getCancel(), detail.getDelete());

        view.showItems(replyItems);
    }

    @Override
    public void deleteOrder() {

        addDisposable(ApiClient.getService(VerifyService.class)
                .deleteVerify(UserSession.getLoginUserId(), view.getQualityId())
                .map(new ResultUnwrapFunction<>())
                .compose(RxSchedulers.bindLifecycle(view))
                .subscribe(model -> view.onDeleteSuccess(), __ -> {

                }));
    }

    @Override
    public void submitApprove() {

        // On success the detail is fetched again before the view is told, so the screen reflects
        // the record after approval.
        addDisposable(ApiClient.getService(VerifyService.class)
                .agreeVerify(UserSession.getLoginUserId(), view.getQualityId())
                .map(new ResultUnwrapFunction<>())
                .flatMap(__ -> loadDetail3())
                .compose(RxSchedulers.withLoading(view))
                .subscribe(detail -> {
                    bindDetail(detail);
                    view.onApproveSuccess();
                }, e -> view.showToast(ErrorUtils.getMessage(e))));
    }

    @Override
    public void backOrder(String reason) {

        // The reason text goes to the server as entered. No reload follows, and failures are only
        // printed.
        addDisposable(ApiClient.getService(VerifyService.class)
                .backVerify(UserSession.getLoginUserId(), view.getQualityId(), reason)
                .map(new ResultUnwrapFunction<>())
                .compose(RxSchedulers.withLoading(view))
                .subscribe(__ -> view.onVoidSuccess(), Throwable::printStackTrace));
    }

    @Override
    public void loadDetail() {

        // The loading state is shown before the request is subscribed, so initSuccess or initFail
        // always follows it.
        view.initLoading();

        addDisposable(loadDetail3()
                .compose(RxSchedulers.ioToMain())
                .subscribe(detail -> {
                    bindDetail(detail);
                    view.initSuccess();
                }, __ -> view.initFail()));
    }

    @Override
    public void voidOrder() {

        addDisposable(ApiClient.getService(VerifyService.class)
                .voidVerify(UserSession.getLoginUserId(), view.getQualityId())
                .map(new ResultUnwrapFunction<>())
                .flatMap(m->loadDetail3())
                .compose(RxSchedulers.withLoading(view))
                .subscribe(detail -> {
                    bindDetail(detail);
                    view.notifyDataChanged();
                }, e -> view.showToast(ErrorUtils.getMessage(e))));
    }
}
