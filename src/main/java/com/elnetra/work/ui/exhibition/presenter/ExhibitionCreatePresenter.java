/*
 * Presenter for the create screen. loadDetail fetches an exhibition and hands it to showDetail.
 * createExhibition first resolves every file to a server id, uploading where needed, and then
 * sends the create request. Each subscription is registered through addDispose.
 */
package com.elnetra.work.ui.exhibition.presenter;

import com.elnetra.work.data.exhibition.ExhibitionCreate;
import com.elnetra.work.ui.base.BasePresenter;
import com.elnetra.work.ui.file.picker.FileEvent;

import core.common.app.http.Http3;
import app.network.api2.HighlightsApi;
import app.network.client.ApiFactory;
import io.reactivex.Flowable;

import java.util.List;

public final class ExhibitionCreatePresenter extends BasePresenter<ExhibitionDetailView> implements ExhibitionCreateView {

    @Override
    public void loadDetail(String exhibitionId) {
        // Load errors go to DetailErrorIgnorer, which drops them, so the view receives no error
        // callback.
        addDispose(Http3.withProgress(Http3.composeIO(Http3.netServer(ApiFactory.create(HighlightsApi.class).getExhibitionDetail(exhibitionId))), view)
                .subscribe(
                it -> {
                    ExhibitionDetailView v = view;
                    if (v != null) {
                        v.showDetail(it);
                    }
                },
                DetailErrorIgnorer.INSTANCE
        ));
    }

    @Override
    public void createExhibition(ExhibitionCreate create, List<FileEvent> mFileList) {
        // Upload all files first, then create the exhibition with the collected file ids
        Flowable flowable = Flowable.fromIterable(mFileList)
                .flatMap(UploadFileFunction.INSTANCE)
                .toList()
                .toFlowable()
                .flatMap(new CreateExhibitionFunction<>(create));
        // Failures go to CreateErrorIgnorer, which shows why in a toast, so onCreateSuccess is the
        // only outcome the view ever sees.
        addDispose(Http3.withLoading(Http3.netFlowable(flowable), view)
                .subscribe(it -> {
                    // The view is read once and checked for null, so no callback is made when no
                    // view is set.
                    ExhibitionDetailView v = view;
                    if (v != null) {
                        v.onCreateSuccess();
                    }
                },
                        CreateErrorIgnorer.INSTANCE
                ));
    }
}
