/*
 * Presenter for the sample detail screen that loads the detail through ProjectService and runs
 * approve, void, send-back and delete actions on it. Loading, approving and voiding pass the
 * entity through DetailItemsMapper, which rebuilds the shared itemList field. applyDetail then
 * pushes the entity, the button flags and itemList to the view. Every subscription is registered
 * with addDisposable.
 */
package com.elnetra.work.ui.sample.detail;

import com.elnetra.work.app.UserSession;
import com.elnetra.work.data.QualityDetailEntity;
import com.elnetra.work.data.create.CommonItemType;
import com.elnetra.work.ui.base.BasePresenter;

import app.common.request.ApiClient;
import app.common.request.ResultUnwrapFunction;
import app.common.request.RxSchedulers;
import app.common.request.print.ProjectService;
import app.quality.detail.SafeOrderInfoPresenter;
import app.quality.detail.SafeOrderInfoView;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class SampleDetailPresenter extends BasePresenter<SafeOrderInfoView>
        implements SafeOrderInfoPresenter {
    /**
     * Replaced with a new list on each mapper run, and null until the first run. A list already
     * handed to the view is never modified afterwards.
     */
    private List<Object> itemList;

    /**
     * Callers add the mapper step after scheduling, so itemList is filled on the main thread just
     * before the entity reaches the subscriber, and applyDetail can read it.
     */
    private Flowable<QualityDetailEntity> fetchDetail() {
        ProjectService service = ApiClient.create(ProjectService.class);
        String userId = UserSession.getLoginUserId();
        return service.getProjectDetails(userId, view.getQualityId())
                .map(new ResultUnwrapFunction<>());
    }

    @Override
    public void deleteOrder() {
        // Unlike the other actions, the result is not passed through ResultUnwrapFunction, and
        // errors go to an empty consumer, so the view gets no callback on failure.
        addDisposable(ApiClient.create(ProjectService.class).deleteProject(UserSession.getLoginUserId(), view.getQualityId())
                .compose(RxSchedulers.scheduleForView(view))
                .subscribe(new io.reactivex.functions.Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        ((SafeOrderInfoView) SampleDetailPresenter.this.view).onDeleteSuccess();
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                    }
                }));
    }

    @Override
    public void submitApprove() {
        // The approval call is followed by a full refetch, so the view gets fresh detail data;
        // applyDetail runs before onApproveSuccess.
        addDisposable(ApiClient.create(ProjectService.class).agreeProject(UserSession.getLoginUserId(), view.getQualityId())
                .map(new ResultUnwrapFunction<>())
                .flatMap(s -> fetchDetail())
                .compose(RxSchedulers.scheduleWithProgress(view))
                .map(new DetailItemsMapper())
                .subscribe(entity -> {
                    applyDetail(entity);
                    ((SafeOrderInfoView) view).onApproveSuccess();
                }, e -> {
                }));
    }

    @Override
    public void backOrder(String reason) {
        // Sending back does not refetch the detail, so the shown items stay as they were; success
        // only calls onVoidSuccess.
        addDisposable(ApiClient.create(ProjectService.class)
                .backProject(UserSession.getLoginUserId(),
                        view.getQualityId(), reason)
                .map(new ResultUnwrapFunction<>())
                .compose(RxSchedulers.scheduleWithProgress(view))
                .subscribe(s -> {
                    ((SafeOrderInfoView) view).onVoidSuccess();
                }, e -> {
                    e.printStackTrace();
                }));
    }

    /**
     * Reads itemList, so it must run after DetailItemsMapper in the same chain; otherwise it shows
     * stale or null items.
     */
    private void applyDetail(QualityDetailEntity entity) {
        view.showQualityDetail(entity);
        view.setButtonVisibility(entity.getEdit(), entity.getApprove(), entity.getCancel(), entity.getDelete());
        ((SafeOrderInfoView) view).showItems(itemList);
    }

    @Override
    public void loadDetail() {
        // initLoading comes before the request. Success calls initSuccess after applyDetail, and
        // failure calls initFail.
        view.initLoading();
        addDisposable(fetchDetail()
                .compose(RxSchedulers.schedule())
                .map(new DetailItemsMapper())
                .subscribe(new io.reactivex.functions.Consumer<QualityDetailEntity>() {
                    @Override
                    public void accept(QualityDetailEntity entity) throws Exception {
                        applyDetail(entity);
                        ((SafeOrderInfoView) SampleDetailPresenter.this.view).initSuccess();
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        e.printStackTrace();
                        ((SafeOrderInfoView) SampleDetailPresenter.this.view).initFail();
                    }
                }));
    }

    @Override
    public void voidOrder() {
        // Voiding refetches and reapplies the detail, but gives the view no extra success
        // callback, and errors are dropped.
        addDisposable(ApiClient.create(ProjectService.class).voidProject(UserSession.getLoginUserId(), view.getQualityId())
                .map(new ResultUnwrapFunction<>())
                .flatMap(s -> fetchDetail())
                .compose(RxSchedulers.scheduleWithProgress(view))
                .map(new DetailItemsMapper())
                .subscribe(new io.reactivex.functions.Consumer<QualityDetailEntity>() {
                    @Override
                    public void accept(QualityDetailEntity entity) throws Exception {
                        applyDetail(entity);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                    }
                }));
    }

    /**
     * It is an inner class so it can write the presenter's itemList. The entity passes through
     * unchanged.
     */
    private class DetailItemsMapper implements Function<QualityDetailEntity, QualityDetailEntity> {

        @Override
        public QualityDetailEntity apply(QualityDetailEntity entity) throws Exception {
            return buildItems(entity);
        }

        private DetailItemsMapper() {
        }

        /**
         * 构建详情列表项
         *
         * @param entity QualityDetailEntity
         * @return QualityDetailEntity
         */
        public QualityDetailEntity buildItems(QualityDetailEntity entity) throws Exception {
            itemList = new ArrayList<>();
            // With editable false, a non-empty check list becomes reply entries and images become
            // non-editable. For example, an entity with two images and one file gives [image,
            // image, related-file section, auditor section].
            DetailItemBuilder builder = new DetailItemBuilder(entity, false);
            // Images are added as separate top-level items, not as one section, so they always
            // come before the sections.
            itemList.addAll(builder.buildImageList());

            CommonItemType relatedFile = builder.buildRelatedFileItem();
            if (!relatedFile.getTypeItemList().isEmpty()) {
                itemList.add(relatedFile);
            }

            // The auditor section is always added last, even when its list holds only the fallback
            // auditor entry.
            itemList.add(builder.buildAuditorItem());
            return entity;
        }
    }
}
