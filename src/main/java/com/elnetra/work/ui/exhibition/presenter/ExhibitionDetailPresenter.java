/*
 * Presenter behind the detail screen's actions. Every action calls the server and then either
 * refreshes the shown detail or reports success to the view. signExhibition and loadSignedDetail
 * each chain a second detail fetch after their call and pass the fresh detail to showDetail.
 * archiveExhibition only reports success. Each action has its own error consumer, and none of them
 * passes errors to the view.
 */
package com.elnetra.work.ui.exhibition.presenter;

import com.elnetra.work.data.exhibition.ExhibitionDetailData;
import com.elnetra.work.ui.base.BasePresenter;

import app.event.ClickEvent;
import app.event.SyncEvent;
import core.common.app.http.Http3;
import app.network.api2.HighlightsApi;
import app.network.client.ApiFactory;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

public final class ExhibitionDetailPresenter extends BasePresenter<ExhibitionDetailActionView2> implements ExhibitionDetailActionView {

    @Override
    public void loadDetail(String exhibitionId) {
        // Errors go to DetailErrorIgnorer2, which drops them, so a failed load leaves the screen
        // as it was.
        addDispose(Http3.withProgress(Http3.composeIO(Http3.netServer(ApiFactory.create(HighlightsApi.class).getExhibitionDetail(exhibitionId))), view)
                .subscribe(
                it -> {
                    ExhibitionDetailActionView2 v = view;
                    if (v != null) {
                        v.showDetail(it);
                    }
                },
                DetailErrorIgnorer2.INSTANCE
        ));
    }

    @Override
    public void signExhibition(String exhibitionId) {
        // After signing, the detail is fetched again
        Flowable flowable = Http3.netServer(ApiFactory.create(HighlightsApi.class).sign(exhibitionId == null ? "" : exhibitionId)).flatMap(
                new SignedDetailFetchFunction<>(exhibitionId)
        );

        // A null id reaches sign as an empty string, but SignedDetailFetchFunction requires a
        // non-null id and then errors. SignErrorIgnorer drops that error.
        addDispose(Http3.withLoading(Http3.composeIO(Http3.netServer(flowable)), view).subscribe(
                new Consumer<ExhibitionDetailData>() {
                    @Override
                    public void accept(ExhibitionDetailData it) {
                        // Both events are posted on each successful sign, before the view gets the
                        // refreshed detail.
                        SyncEvent event = new SyncEvent();
                        event.post();
                        new ClickEvent().post();
                        ExhibitionDetailActionView2 v = view;
                        if (v != null) {
                            v.showDetail(it);
                        }
                    }
                },
                SignErrorIgnorer.INSTANCE
        ));
    }

    @Override
    public void loadSignedDetail(String exhibitionId) {
        // backHighlights runs first, then the detail is fetched again. This is the path the
        // default rejectExhibition takes.
        Flowable flowable = Http3.netServer(
                ApiFactory.create(HighlightsApi.class).backHighlights(exhibitionId == null ? "" : exhibitionId))
                .flatMap(new DetailFetchFunction<>(exhibitionId));
        addDispose(Http3.withLoading(Http3.composeIO(Http3.netServer(flowable)), view).subscribe(
                new Consumer<ExhibitionDetailData>() {
                    @Override
                    public void accept(ExhibitionDetailData it) {
                        ExhibitionDetailActionView2 v = view;
                        if (v != null) {
                            v.showDetail(it);
                        }
                    }
                },
                ViewErrorIgnorer.INSTANCE
        ));
    }

    @Override
    public void archiveExhibition(String exhibitionId) {
        // On success, a SyncEvent is posted and onActionSuccess is called, which by default
        // reaches deleteSuccess. Errors are dropped by UpdateErrorIgnorer.
        addDispose(
                Http3.withLoading(Http3.composeIO(Http3.netServer(ApiFactory.create(HighlightsApi.class).deleteHighlights(exhibitionId == null ? "" : exhibitionId))), view).subscribe(
                        result -> {
                            new SyncEvent().post();
                            ExhibitionDetailActionView2 v = view;
                            if (v != null) {
                                v.onActionSuccess();
                            }
                        },
                        UpdateErrorIgnorer.INSTANCE
                )
        );
    }
}
