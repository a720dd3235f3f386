/*
 * Loads exhibition lists from HighlightsApi for the company held in DraftCache and pushes each
 * result into the attached ExhibitionListView as one flat list. Both entry points build a request,
 * wrap it with NetHelper's error handler, IO step and lifecycle binding, subscribe, and hand the
 * Disposable to addDispose in the base presenter. A result reaches the view only if one is still
 * attached. Errors end at one of the empty ignorer consumers, so a failed call never calls
 * showFileList and the current list stays as it was.
 */
package com.elnetra.work.ui.exhibition.presenter;

import com.elnetra.work.app.DraftCache;
import com.elnetra.work.data.exhibition.ExhibitionClass;
import com.elnetra.work.data.exhibition.ExhibitionDetailData;
import com.elnetra.work.data.exhibition.ExhibitionFileData;
import com.elnetra.work.ui.base.BasePresenter;

import app.project.main.net.NetHelper;
import app.network.api2.HighlightsApi;
import app.network.client.ApiFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class ExhibitionPresenter extends BasePresenter<ExhibitionListView> implements
        ExhibitionFolderView {

    /**
     * Casts the base presenter's view field; every success callback checks the result for null
     * before updating the screen.
     */
    private final ExhibitionListView viewOf() {
        return (ExhibitionListView) view;
    }


    /**
     * A null clazz fetches the company's class list; a non-null clazz fetches that class's files
     * and merges them with its child classes.
     */
    @Override
    public void onFolderSaved(String id, ExhibitionClass clazz) {
        HighlightsApi api = ApiFactory.create(HighlightsApi.class);
        Disposable disposable;
        // Without a class the class list is shown, otherwise the class's children followed by its files
        if (clazz == null) {
            disposable = NetHelper.bindLifecycle(NetHelper.applyIo(NetHelper.applyErrorHandler(
                    api.listClasses(DraftCache.getChoiceCompany()))), view)
                    .subscribe(data -> {
                        ExhibitionListView viewOf = viewOf();
                        if (viewOf != null) {
                            // toMutableList hands the view its own new list built from the
                            // response.
                            viewOf.showFileList(CollectionsKt.toMutableList(data));
                        }
                    }, ExhibitionErrorIgnorerB.INSTANCE);
        } else {
            String company = DraftCache.getChoiceCompany();
            String classId = clazz.getId();
            // A class without an id is requested with an empty string rather than null.
            disposable = NetHelper.bindLifecycle(NetHelper.applyIo(NetHelper.applyErrorHandler(
                    api.getClassFiles(company, classId == null ? "" : classId))), view)
                    .subscribe(new Consumer<ExhibitionFileData>() {
                        @Override
                        public final void accept(ExhibitionFileData data) {
                            // Child classes go in before the files, so folders come first; for
                            // example, two child classes and three highlights give a five-item
                            // list with the classes at indexes 0 and 1.
                            List<Object> list = new ArrayList<>();
                            list.addAll(clazz.getChildclass());
                            List<ExhibitionDetailData> highlights = data.getHighlights();
                            list.addAll(highlights);
                            ExhibitionListView viewOf = viewOf();
                            if (viewOf != null) {
                                viewOf.showFileList(list);
                            }
                        }
                    }, ExhibitionErrorIgnorerD.INSTANCE);
        }
        // Both branches end here, so whichever request was started is registered for disposal.
        addDispose(disposable);
    }

    /**
     * Position 1 requests listMyHighlights; every other position, including 0 and negative values,
     * requests listPendingHighlights.
     */
    @Override
    public void onFolderPositionSelected(int position) {
        // Raw types let both branches fill the same variables and share the single subscribe call
        // at the end.
        io.reactivex.Flowable observable;
        Consumer consumer;
        Consumer consumer2;

        if (position == 1) {
            observable = NetHelper.bindLifecycle(NetHelper.applyIo(NetHelper.applyErrorHandler(
                    ApiFactory.create(HighlightsApi.class).listMyHighlights(DraftCache.getChoiceCompany()))), view);
            consumer2 = new Consumer<List<ExhibitionDetailData>>() {
                @Override
                public final void accept(List<ExhibitionDetailData> list) {
                    // Copied into a List<Object>, the same shape onFolderSaved builds for
                    // showFileList.
                    List<Object> list2 = new ArrayList<>();
                    list2.addAll(list);
                    ExhibitionListView viewOf = viewOf();
                    if (viewOf != null) {
                        viewOf.showFileList(list2);
                    }
                }
            };
            consumer = ExhibitionErrorIgnorerF.INSTANCE;
        } else {
            observable = NetHelper.bindLifecycle(NetHelper.applyIo(NetHelper.applyErrorHandler(
                    ApiFactory.create(HighlightsApi.class).listPendingHighlights(DraftCache.getChoiceCompany()))), view);
            consumer2 = new Consumer<List<ExhibitionDetailData>>() {
                @Override
                public final void accept(List<ExhibitionDetailData> list) {
                    // Same copy-and-show step as the position-1 branch; only the request and the
                    // error consumer differ.
                    List<Object> list2 = new ArrayList<>();
                    list2.addAll(list);
                    ExhibitionListView viewOf = viewOf();
                    if (viewOf != null) {
                        viewOf.showFileList(list2);
                    }
                }
            };
            consumer = ExhibitionErrorIgnorerH.INSTANCE;
        }
        addDispose(observable.subscribe(consumer2, consumer));
    }
}
