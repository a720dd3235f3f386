/*
 * Turns an endorse list request into a network call and delivers the result to the view.
 * createSource maps the tab type to a file-list query, and loadEndorses runs it through the ioMain
 * transformer, returning the list to showEndorses or handing errors to ErrorConsumer.
 */
package com.elnetra.work.ui.endorse;

import com.elnetra.work.app.DraftCache;
import com.elnetra.work.data.EndorseEntity;
import com.elnetra.work.data.Result;
import com.elnetra.work.ui.base.BasePresenter;
import com.elnetra.work.util.RxSchedulers;

import app.network.api.DocumentApi;
import app.network.client.ApiFactory;

import io.reactivex.Flowable;

import java.util.List;

public final class EndorsePresenterImpl extends BasePresenter<EndorseView> implements EndorsePresenter {

    // the last parameter of getFileList keeps its declared default value
    private Flowable<Result<List<EndorseEntity>>> createSource(int page, int type) {
        Flowable source;
        // Type selects the category string sent to the server: 0 sends "1", 1 sends "3", 2 sends
        // "2"; the other arguments are the same in every case.
        switch (type) {
            case 0:
                source = DocumentApi.DefaultImpls.getFileList$default(ApiFactory.create(DocumentApi.class), DraftCache.getChoiceCompany(), "1", page, 0, 8, null);
                break;
            case 1:
                source = DocumentApi.DefaultImpls.getFileList$default(ApiFactory.create(DocumentApi.class), DraftCache.getChoiceCompany(), "3", page, 0, 8, null);
                break;
            case 2:
                source = DocumentApi.DefaultImpls.getFileList$default(ApiFactory.create(DocumentApi.class), DraftCache.getChoiceCompany(), "2", page, 0, 8, null);
                break;
            default:
                // Any other type completes with no items, so showEndorses is not called.
                source = Flowable.empty();
                break;
        }
        return source;
    }

    @Override
    public void loadEndorses(String date, int type, int page) {
        // The subscription is handed to addDisposable so the base presenter tracks it.
        addDisposable(createSource(page, type)
                .compose(RxSchedulers.ioMain())
                .subscribe(list -> view.showEndorses(list), ErrorConsumer.INSTANCE));
    }
}
