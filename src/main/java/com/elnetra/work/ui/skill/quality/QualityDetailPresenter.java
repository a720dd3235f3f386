/*
 * Drives the quality-detail screen by sending requests through NormsService and pushing the
 * results into the view. Loading, voiding and approving all fetch the detail through loadDetail4,
 * whose mapping step also rebuilds the section list in the items field. bindDetail then reads that
 * field, so items must be built before binding, which the chain order guarantees. Voiding and
 * approving re-fetch the detail after their call succeeds, so the screen shows the server's
 * updated state. Deleting and sending back do not reload; they only notify the view.
 */
package com.elnetra.work.ui.skill.quality;

import com.elnetra.work.app.UserSession;
import com.elnetra.work.data.QualityDetailEntity;
import com.elnetra.work.ui.base.BasePresenter;

import app.common.request.ApiClient;
import app.common.request.ErrorUtils;
import app.common.request.ResultUnwrapFunction;
import app.common.request.RxSchedulers;
import app.common.request.print.NormsService;
import app.quality.detail.SafeOrderInfoPresenter;
import app.quality.detail.SafeOrderInfoView;

import java.util.ArrayList;
import java.util.List;

public class QualityDetailPresenter extends BasePresenter<SafeOrderInfoView>
        implements SafeOrderInfoPresenter {

    /**
     * Written by DetailItemsMapper on each detail fetch and read by bindDetail; replaced with a
     * new list each time.
     */
    private List<Object> items;

    @Override
    public void loadDetail() {
        // The loading state is shown before the request; initSuccess or initFail ends it.
        view.initLoading();
        addDisposable(loadDetail4()
                .compose(RxSchedulers.ioToMain())
                .subscribe(entity -> {
                    bindDetail(entity);
                    view.initSuccess();
                }, e -> {
                    e.printStackTrace();
                    view.initFail();
                }));
    }

    @Override
    public void voidOrder() {
        addDisposable(ApiClient.create(NormsService.class)
                .voidNorms(UserSession.getUserId(), view.getQualityId())
                .map(new ResultUnwrapFunction<>())
                .flatMap(s -> loadDetail4())
                .compose(RxSchedulers.ioToMainWithLoading(view))
                .subscribe(entity -> {
                    bindDetail(entity);
                    view.notifyDataChanged();
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.showToast(ErrorUtils.getMessage(e));
                    }
                }));
    }

    @Override
    public void deleteOrder() {
        addDisposable(ApiClient.create(NormsService.class)
                .deleteNorms(UserSession.getUserId(), view.getQualityId())
                .compose(RxSchedulers.ioToMainWithView(view))
                .subscribe(new io.reactivex.functions.Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        view.onDeleteSuccess();
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    @Override
    public void submitApprove() {
        addDisposable(ApiClient.create(NormsService.class)
                .agreeNorms(UserSession.getUserId(), view.getQualityId())
                .map(new ResultUnwrapFunction<>())
                .flatMap(s -> loadDetail4())
                .compose(RxSchedulers.ioToMainWithLoading(view))
                .subscribe(entity -> {
                    bindDetail(entity);
                    view.onApproveSuccess();
                }, e -> {
                    view.showToast(ErrorUtils.getMessage(e));
                }));
    }

    @Override
    public void backOrder(String backReason) {
        // The back reason is sent as given. On success the view gets onVoidSuccess, and errors are
        // only printed.
        addDisposable(
                ApiClient.create(NormsService.class).backNorms(UserSession.getUserId(), view.getQualityId(), backReason)
                        .map(new ResultUnwrapFunction<>()).compose(RxSchedulers.ioToMainWithLoading(view))
                        .subscribe(json -> view.onVoidSuccess(),
                                Throwable::printStackTrace)
        );

    }

    /**
     * Order matters: detail first, then the button flags, then the prebuilt sections from items.
     */
    private void bindDetail(QualityDetailEntity entity) {
        view.showQualityDetail(entity);
        view.setButtonVisibility(entity.getEdit(), entity.getApprove(),
                entity.getCancel(), entity.getDelete());
        view.showItems(items);
    }

    /**
     * Used as a map step so the section list is built from each fetched record before it reaches
     * the subscriber; the record passes through unchanged.
     */
    private class DetailItemsMapper implements io.reactivex.functions.Function<QualityDetailEntity, QualityDetailEntity> {

        @Override
        public QualityDetailEntity apply(QualityDetailEntity list) throws Exception {
            items = new ArrayList<>();
            // Built with readOnly false, so the approver section uses check entries when any
            // exist. Related files are added before the approver.
            QualityDetailItemBuilder builder = new QualityDetailItemBuilder(list, false);
            items.add(builder.buildRelatedFileItem());
            items.add(builder.buildApproverItem());
            return list;
        }
    }

    /**
     * Shared fetch for load, void and approve, and the only place the mapper is attached.
     */
    private io.reactivex.Flowable<QualityDetailEntity> loadDetail4() {
        return ApiClient.create(NormsService.class).getNormsDetails(UserSession.getUserId(), view.getQualityId())
                .map(new ResultUnwrapFunction<>())
                .map(new DetailItemsMapper());
    }

}
