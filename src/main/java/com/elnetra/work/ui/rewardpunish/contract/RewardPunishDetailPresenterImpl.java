/*
 * Loads one reward-punish record by id and keeps the detail screen in step with it. showCount
 * stores the id and does the first fetch. showTip, showDate, showStatus and showEditResult each
 * send one action for that id: cancelTax, agreeTax, signTax or returnTax. The last three first
 * upload a signature image, and every action then refetches. Every fetch passes through
 * DetailItemsMapper, which parks the display items in itemsByDetail, and onDetailLoaded takes them
 * out and pushes items, detail, button flags and print status to the view. Only showCount sets
 * punishId, so the action methods rely on it having run first.
 */
package com.elnetra.work.ui.rewardpunish.contract;

import com.salmontech.elnetra.R;
import com.elnetra.work.app.UserSession;
import com.elnetra.work.data.RewardPunishDetailEntity;
import com.elnetra.work.data.create.CommonItemType;
import com.elnetra.work.data.create.EditContentEntity;
import com.elnetra.work.ui.base.BasePresenter;
import com.elnetra.work.util.upload.UploadUtil;

import app.event.PauseEvent;
import app.common.request.ApiClient;
import app.common.request.ResultUnwrapFunction;
import app.common.request.RxSchedulers;
import app.common.request.print.TaxService;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RewardPunishDetailPresenterImpl extends BasePresenter<RewardPunishDetailView> implements RewardPunishView {
    private int          punishId;
    private List<Object> itemList;
    /**
     * False until the first successful load, and it only gates initLoading in showCount.
     */
    private boolean      loaded;
    /**
     * Carries each item list from the mapper to onDetailLoaded. Keys compare by identity, so only
     * the exact detail object that went through the mapper finds its list. The map is synchronized
     * because separate subscriptions put and remove entries.
     */
    private final Map<RewardPunishDetailEntity, List<Object>> itemsByDetail =
            Collections.synchronizedMap(new IdentityHashMap<>());


    /**
     * Posts a PauseEvent on every fetch. DetailItemsMapper builds the detail's item list before the
     * detail is emitted.
     */
    private Flowable<RewardPunishDetailEntity> fetchDetail() {
        new PauseEvent().post();
        // Unwraps the result first so the mapper gets the bare detail. The mapper returns that
        // same instance, which the identity lookup in onDetailLoaded depends on.
        return ApiClient.create(TaxService.class).getTaxDetails(UserSession.getLoginUserId(),
                punishId)
                .map(new ResultUnwrapFunction<RewardPunishDetailEntity>())
                .map(new DetailItemsMapper());
    }

    @Override
    public void showTip(String tip) {
        // Cancels the record, then refetches so the view shows the server's new state.
        // applyLoading wraps the whole chain, and errors are only printed.
        addDisposable(ApiClient.create(TaxService.class).cancelTax(UserSession.getLoginUserId(),
                punishId)
                .flatMap(result -> fetchDetail())
                .compose(RxSchedulers.applyLoading(view))
                .subscribe(detail -> {
                    onDetailLoaded(detail);
                    view.showToast(R.string.punish_change_success);
                }, Throwable::printStackTrace)
        );
    }

    @Override
    public void showCount(int count) {
        punishId = count;
        // Only calls made before the first successful load show initLoading, so later refreshes
        // skip it.
        if (!loaded) {
            view.initLoading();
        }
        // Success is held back 500 ms before onDetailLoaded runs; with RxJava's default delay,
        // errors pass through at once.
        addDisposable(fetchDetail()
                .delay(500L, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(detail -> onDetailLoaded(detail), e -> {
                    e.printStackTrace();
                    // Only an exact match of this server message shows the not-found state. Any
                    // other failure, including network errors, goes to initFail.
                    if ("未查询到安全处罚信息".equals(e.getMessage())) {
                        view.showNotFound();
                    } else {
                        view.initFail();
                    }
                })
        );
    }

    /**
     * Takes the item list the mapper built for this same detail.
     */
    private void onDetailLoaded(RewardPunishDetailEntity detail) {
        loaded = true;
        // Uses remove rather than get, so each list leaves the map once it has been used. A detail
        // that skipped the mapper yields null here.
        itemList = itemsByDetail.remove(detail);
        view.showDetailItems(itemList);
        view.showDetail(detail);
        // Arguments bind by position to the view's parameters, so their order here decides which
        // flag drives which button.
        view.updateActionButtons(detail.edit, detail.consentStatius, detail.sendBackStatius, detail.signStatius, detail.cancelStatus);
        view.showPrintStatus(detail.printStatus);
        // Called last, after every piece of data has reached the view.
        view.initSuccess();
    }

    @Override
    public void showDate(String path) {
        // The upload must finish first because agreeTax needs the uploaded picture name. A failure
        // at any step skips the refetch and only prints the error.
        addDisposable(UploadUtil.uploadSignPNG(path)
                .flatMap(data -> ApiClient.create(TaxService.class).agreeTax(UserSession.getLoginUserId(),
                        punishId, data.getPicname()))
                .flatMap(result -> fetchDetail())
                .compose(RxSchedulers.applyLoading(view))
                .subscribe(detail -> {
                    onDetailLoaded(detail);
                    view.showToast(R.string.punish_change_success);
                    view.onSignComplete();
                }, Throwable::printStackTrace)
        );
    }

    @Override
    public void showStatus(String path) {
        addDisposable(UploadUtil.uploadSignPNG(path)
                .flatMap(data -> ApiClient.create(TaxService.class).signTax(UserSession.getLoginUserId(),
                        punishId, data.getPicname()))
                .flatMap(result -> fetchDetail())
                .compose(RxSchedulers.applyLoading(view))
                .subscribe(detail -> {
                    onDetailLoaded(detail);
                    view.showToast(R.string.punish_change_success);
                }, e -> {
                })
        );
    }

    @Override
    public void showEditResult(String path, String reason) {
        addDisposable(UploadUtil.uploadSignPNG(path)
                .flatMap(data -> ApiClient.create(TaxService.class).returnTax(UserSession.getLoginUserId(),
                        punishId, data.getPicname(), reason)).flatMap(
                        result -> fetchDetail())
                .compose(RxSchedulers.applyLoading(view))
                .subscribe(detail -> {
                    onDetailLoaded(detail);
                    view.showToast(R.string.punish_change_success);
                    view.onReplySuccess();
                }, Throwable::printStackTrace)
        );
    }


    /**
     * Builds a new item list for every detail. The insertion order here is the display order: summary,
     * details, supervision, leader, readers.
     */
    private class DetailItemsMapper implements io.reactivex.functions.Function {
        /**
         * Two text items for summary and content come first, then three sections from a
         * non-editable RewardPunishItemBuilder. The list is stored under the detail rather than
         * returned.
         */
        public RewardPunishDetailEntity buildItems(RewardPunishDetailEntity detail) throws Exception {
            List<Object> itemList = new ArrayList<>();
            //摘要
            EditContentEntity summary = new EditContentEntity("摘要", "", detail.getSummary());
            itemList.add(summary);
            //详细情况
            EditContentEntity content = new EditContentEntity("详细情况", "", detail.getContent());
            itemList.add(content);
            RewardPunishItemBuilder builder = new RewardPunishItemBuilder(detail);
            CommonItemType supervisionRecordSection = builder.buildSupervisionRecordSection();
            itemList.add(supervisionRecordSection);

            CommonItemType leaderRecordSection = builder.buildLeaderRecordSection();
            itemList.add(leaderRecordSection);

            CommonItemType readerSection = builder.buildReaderSection();
            itemList.add(readerSection);
            // This must happen before the detail is emitted downstream, because onDetailLoaded
            // removes this entry.
            itemsByDetail.put(detail, itemList);
            return detail;
        }

        @Override
        public Object apply(Object o) throws Exception {
            // This is a raw Function, so the cast is the only type check. Any other element type
            // throws ClassCastException and fails the stream.
            RewardPunishDetailEntity detail = (RewardPunishDetailEntity) o;
            buildItems(detail);
            return detail;
        }

    }
}
