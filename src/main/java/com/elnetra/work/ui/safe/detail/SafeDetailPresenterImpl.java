/*
 * Loads a hazard or quality event and turns it into the flat row list the detail screen shows,
 * then handles cancel, signature uploads and endorse-list toggling. Each server action (cancel,
 * reply sign, validate sign) is followed by a fresh detail fetch through createDetailObservable.
 * Its DetailItemsMapper rebuilds the shared items list and flags before showEvent hands them to
 * the view. toggleEndorseList then edits that same list in place, so it relies on the row order
 * the mapper produced. A detailType of 0 selects EventService and any other value selects
 * QualityService.
 */
package com.elnetra.work.ui.safe.detail;

import com.salmontech.elnetra.R;
import com.elnetra.work.app.UserSession;
import com.elnetra.work.data.EndorseUserEntity;
import com.elnetra.work.data.SafeEventEntity;
import com.elnetra.work.data.create.CommonItemType;
import com.elnetra.work.data.create.EditContentEntity;
import com.elnetra.work.ui.base.BasePresenter;
import com.elnetra.work.util.StringUtils;
import com.elnetra.work.util.upload.UploadUtil;

import app.common.request.ApiClient;
import app.common.request.ResultUnwrapFunction;
import app.common.request.RxSchedulers;
import app.common.request.print.EventService;
import app.common.request.print.QualityService;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 隐患,质量安全事件详情p实现类
 */

public class SafeDetailPresenterImpl extends BasePresenter<SafeDetailView> implements SafeDetailPresenter {
    private SafeEventEntity event;
    /**
     * Rows for the view, in mapper order: optional change demand, optional overtime, endorse
     * header, endorse users when expanded, deadline, optional finish item, validate item, reply
     * title and replies, then validate title and validators.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Starts expanded, so the first load adds the endorse users as rows; later mapper runs keep
     * whatever the user last chose.
     */
    private boolean endorseExpanded = true;
    /**
     * Set by showEvent; once true, loadDetail skips the loading state on reloads.
     */
    private boolean loaded;
    private int detailType;
    /**
     * Both flags are recomputed on each mapper run and read by toggleEndorseList to find where the
     * endorse users belong.
     */
    private boolean noChangeRequest;
    private boolean overtimeFlag;

    SafeDetailPresenterImpl(int detailType) {
        this.detailType = detailType;
    }

    @Override
    public void cancelEvent() {
        Flowable observable;
        io.reactivex.functions.Consumer<SafeEventEntity> onSuccess;
        io.reactivex.functions.Consumer<Throwable> onFail;
        // The two branches differ only in the service. Both reload the detail after the cancel
        // result is unwrapped, so showEvent receives the refreshed entity rather than the cancel
        // response.
        if (detailType == 0) {
            observable = ApiClient.create(EventService.class).
                    cancel(UserSession.getLoginUserId(),
                            view.getEventId())
                    .map(new ResultUnwrapFunction<>())
                    .flatMap(w -> createDetailObservable())
                    .compose(RxSchedulers.bindView(view));
            onSuccess = entity -> {
                showEvent(entity);
                view.refreshAfterCancel();
                view.showToast(R.string.safe_cancel_success);
            };
            onFail = e -> {
            };
        } else {
            observable = ApiClient.create(QualityService.class).
                    cancel(UserSession.getLoginUserId(),
                            view.getEventId())
                    .map(new ResultUnwrapFunction<>())
                    .flatMap(w -> createDetailObservable())
                    .compose(RxSchedulers.bindView(view));
            onSuccess = entity -> {
                showEvent(entity);
                view.refreshAfterCancel();
                view.showToast(R.string.safe_cancel_success);
            };
            onFail = e -> {
            };
        }
        addDisposable(observable
                .subscribe(onSuccess, onFail)
        );
    }

    /**
     * Rebuilds items, noChangeRequest and overtimeFlag from the event as a side effect, calls
     * view.updateEndorseCount, and passes the event through unchanged. showEvent reads those
     * fields, so it must run after this mapper on the same emission. Example: an event with both a
     * change demand and an overtime value gives change demand at 0, overtime at 1 and the endorse
     * header at 2.
     */
    private class DetailItemsMapper implements io.reactivex.functions.Function<SafeEventEntity, SafeEventEntity> {

        @Override
        public SafeEventEntity apply(SafeEventEntity event) {
            items = new ArrayList<>();
            noChangeRequest = true;
            overtimeFlag = false;
            //整改要求
            if (!StringUtils.isEmpty(event.getEvent_changemust())) {
                EditContentEntity changeDemand = new EditContentEntity("整改要求", "",
                        event.getEvent_changemust());
                items.add(changeDemand);
                noChangeRequest = false;
            }
            DetailItemsBuilder builder = new DetailItemsBuilder(event);

            //逾期
            if (!noChangeRequest && !StringUtils.isEmpty(event.getEvent_overtime())) {
                overtimeFlag = true;
                items.add(builder.getOvertimeItem());
            }

            //抄送
            CommonItemType endorseList = builder.getEndorseItem();
            items.add(endorseList);
            if (endorseExpanded) {
                view.updateEndorseCount(endorseList.getTypeItemList().size());
                items.addAll(endorseList.getTypeItemList());
            } else {
                view.updateEndorseCount(0);
            }
            //清空列表
            endorseList.setTypeItemList(new ArrayList<>());

            items.add(builder.getRectifyDeadlineItem());

            CommonItemType finishItem = builder.getFinishItem();
            if (!finishItem.getTypeItemList().isEmpty()) {
                items.add(finishItem);
            }
            items.add(builder.getValidateItem());

            //已回复
            String replyTitle = "已回复(" + event.replylist.size() + ")";
            items.add(replyTitle);
            items.addAll(event.replylist);
            //已验证
            List users = builder.getValidateUsers();
            String validateTitle = "已验证(" + users.size() + ")";
            items.add(validateTitle);
            items.addAll(users);
            return event;
        }

    }


    @Override
    public void loadDetail(int eventId) {
        // Only loads before the first successful showEvent show the loading state; later calls
        // refresh without it.
        if (!loaded) {
            view.initLoading();
        }
        addDisposable(Flowable.just(detailType)
                .flatMap(j -> {
                    if (isDetailMode()) {
                        return ApiClient.create(EventService.class).
                                getDetail(UserSession.getLoginUserId(), eventId);
                    } else {
                        return ApiClient.create(QualityService.class).
                                getDetail(UserSession.getLoginUserId(), eventId);
                    }
                })
                .map(new ResultUnwrapFunction<>())
                .compose(RxSchedulers.ioToMain())
                .map(new DetailItemsMapper())
                .subscribe(this::showEvent, e -> {
                    e.printStackTrace();
                    String error = e.getMessage();
                    // Exactly these two server messages lead to the empty state; any other error,
                    // including a null message, leads to initFail.
                    if ("您无权查看".equals(error) || "未查询到事件数据".equals(error)) {
                        view.showEmptyState();
                    } else {
                        view.initFail();
                    }
                }));
    }

    /**
     * Re-fetches the event for view.getEventId and maps it through a new DetailItemsMapper after
     * observeOn(mainThread), because the mapper calls view.updateEndorseCount. Every action that
     * changes the event ends with this call.
     */
    private Flowable<SafeEventEntity> createDetailObservable() {
        Flowable<SafeEventEntity> observable;
        DetailItemsMapper mapper;
        if (detailType == 0) {
            observable = ApiClient.create(EventService.class).
                    getDetail(UserSession.getLoginUserId(), view.getEventId())
                    .map(new ResultUnwrapFunction<>())
            ;
            mapper = new DetailItemsMapper();
        } else {
            observable = ApiClient.create(QualityService.class).
                    getDetail(UserSession.getLoginUserId(), view.getEventId())
                    .map(new ResultUnwrapFunction<>())
            ;
            mapper = new DetailItemsMapper();
        }
        return observable.observeOn(AndroidSchedulers.mainThread()).map(mapper);
    }

    private boolean isDetailMode() {
        return detailType == 0;
    }

    /**
     * items and noChangeRequest must already be rebuilt by the mapper when this runs;
     * noChangeRequest is passed as the view's readOnly flag.
     */
    private void showEvent(SafeEventEntity event) {
        loaded = true;
        bindEventHead(event);
        // Kept so toggleEndorseList can rebuild the endorse users from the latest entity.
        this.event = event;
        view.showButtonState(event.butstate);
        view.initSuccess();
        view.showDetailItems(items, noChangeRequest);
    }

    private void bindEventHead(SafeEventEntity event) {
        view.showEventHead(event);
    }

    @Override
    public void toggleEndorseList() {
        int count;
        if (endorseExpanded) {
            Iterator<Object> iterator = items.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                if (next instanceof EndorseUserEntity) {
                    iterator.remove();
                }
            }
            count = 0;
            endorseExpanded = false;
        } else {
            DetailItemsBuilder builder = new DetailItemsBuilder(event);
            CommonItemType endorseList = builder.getEndorseItem();
            int index = noChangeRequest ? 1 : overtimeFlag ? 3 : 2;

            items.addAll(index, endorseList.getTypeItemList());
            endorseExpanded = true;
            count = endorseList.getTypeItemList().size();
        }
        view.updateEndorseCount(count);
    }

    @Override
    public void uploadReplySign(String localPath) {
        addDisposable(UploadUtil
                .uploadSignPNG(localPath)
                .flatMap(uploadData -> {
                    if (detailType == 0) {
                        return ApiClient.create(EventService.class).
                                submitReplySign(UserSession.getLoginUserId(), view.getEventId(),
                                        uploadData.getPicname());
                    } else {
                        return ApiClient.create(QualityService.class).
                                submitReplySign(UserSession.getLoginUserId(), view.getEventId(),
                                        uploadData.getPicname());
                    }
                })
                .map(new ResultUnwrapFunction<>())
                .flatMap(r -> createDetailObservable())
                .compose(RxSchedulers.bindView(view))
                .subscribe(this::showEvent,e -> {
                }));
    }

    @Override
    public void uploadValidateSign(String localPath) {
        addDisposable(UploadUtil
                .uploadSignPNG(localPath)
                .flatMap(uploadData -> {
                    if (detailType == 0) {
                        return ApiClient.create(EventService.class).
                                submitValidateSign(UserSession.getLoginUserId(), view.getEventId(),
                                        uploadData.getPicname());
                    } else {
                        return ApiClient.create(QualityService.class).
                                submitValidateSign(UserSession.getLoginUserId(), view.getEventId(),
                                        uploadData.getPicname());
                    }
                })
                .map(new ResultUnwrapFunction<>())
                .flatMap(r -> createDetailObservable())
                .compose(RxSchedulers.bindView(view))
                .subscribe(e -> {
                    showEvent(e);
                    view.showToast(R.string.validate_success);
                }, e -> {
                }));
    }
}
