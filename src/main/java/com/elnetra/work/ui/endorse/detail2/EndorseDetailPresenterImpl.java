/*
 * Loads an endorse document, turns it into a flat list of rows and drives EndorseDetailView with
 * it, and also handles signing, cancelling and collapsing the signed-user rows. Each network chain
 * here passes through DetailMapper, which stores the latest detail and rebuilds items before the
 * entity reaches bindDetail. That way bindDetail shows the list built from the same response. The
 * rows are the file item, then the signed-user header optionally followed by its EndorseUserEntity
 * rows, then the read-group item, and checkSignState depends on that layout.
 */
package com.elnetra.work.ui.endorse.detail2;

import com.elnetra.work.data.EndorseDetailEntity;
import com.elnetra.work.data.EndorseUserEntity;
import com.elnetra.work.data.bean.UploadSignImageBean;
import com.elnetra.work.data.create.CommonItemType;
import com.elnetra.work.ui.base.BasePresenter;
import com.elnetra.work.ui.endorse.detail.EndorseDetailPresenter;
import com.elnetra.work.ui.endorse.detail.EndorseDetailView;
import com.elnetra.work.util.SchedulerUtils;
import com.elnetra.work.util.upload.UploadUtil;

import app.event.EmptyEvent;
import app.common.request.ErrorUtils;
import app.common.request.RxSchedulers;
import app.network.client.ApiFactory;
import app.network.client.ResultMapper;
import app.network.api.DocumentApi;

import org.reactivestreams.Publisher;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EndorseDetailPresenterImpl extends BasePresenter<EndorseDetailView> implements EndorseDetailPresenter {

    /**
     * The success handler for loadDetail, kept in a field so every load reuses the same consumer.
     */
    private Consumer<? super EndorseDetailEntity> detailCallback = new Consumer<EndorseDetailEntity>() {
        @Override
        public void accept(EndorseDetailEntity endorseDetailEntity) throws Exception {
            EndorseDetailPresenterImpl.this.bindDetail(endorseDetailEntity);
        }
    };
    /**
     * Set only by DetailMapper. signEndorse takes the endorse id from it and checkSignState
     * rebuilds users from it, so both need a successful load first.
     */
    private EndorseDetailEntity detail;
    /**
     * Stored by loadDetail, and cancelEndorse uses this id rather than the one inside detail.
     */
    private String endorseId;
    /**
     * Starts true and is not reset by reloads, so a rebuilt list keeps the user's collapse choice.
     */
    private boolean expanded = true;
    /**
     * Replaced wholesale by DetailMapper and edited in place by checkSignState, and it is the same
     * list object passed to showItems.
     */
    private List<Object> items;


    /**
     * Adds the signed-user header and, when expanded, its users as separate rows right after it.
     * It then tells the view how many rows to highlight: the user count, or 0 when collapsed.
     * Emptying the header's own list afterwards leaves the users only as flat entries, which
     * checkSignState finds by type.
     */
    private void appendItem(EndorseItemBuilder endorseItemBuilder) {
        if (endorseItemBuilder.isSectioned()) {
            CommonItemType buildSignedUsers = endorseItemBuilder.buildSignedUsers();
            items.add(buildSignedUsers);
            int i = 0;
            // Signed users are listed only while the section is expanded
            if (expanded) {
                items.addAll(buildSignedUsers.getTypeItemList());
                EndorseDetailView endorseDetailView = (EndorseDetailView) this.view;
                i = buildSignedUsers.getTypeItemList().size();
                endorseDetailView.highlightItem(i);
            } else {
                EndorseDetailView endorseDetailView2 = (EndorseDetailView) this.view;
                endorseDetailView2.highlightItem(i);
            }
            buildSignedUsers.setTypeItemList(new java.util.ArrayList());
            return;
        }
        items.add(endorseItemBuilder.buildSignUsers());
    }

    /**
     * Assumes items was just rebuilt upstream in the same chain. It pushes title, status, button
     * states and print and file data, then the rows, and calls initSuccess last.
     */
    private void bindDetail(EndorseDetailEntity endorseDetailEntity) {
        ((EndorseDetailView) this.view).setTitle(endorseDetailEntity.getEndorseTitle());
        ((EndorseDetailView) this.view).setStateIcon(endorseDetailEntity.getEndorseStatus(), endorseDetailEntity.getSign());
        ((EndorseDetailView) this.view).updateButtonVisibility(endorseDetailEntity.getEdit(), endorseDetailEntity.getCancel(), endorseDetailEntity.getSign());
        ((EndorseDetailView) this.view).onSignFinished(endorseDetailEntity.getPrint(), endorseDetailEntity.getFileId());
        ((EndorseDetailView) this.view).showItems(items);
        ((EndorseDetailView) this.view).initSuccess();
    }

    // Toggles the signed-user rows and returns the new expanded state
    @Override
    public boolean checkSignState() {
        if (expanded) {
            // Collapsing removes every EndorseUserEntity through the iterator, which avoids
            // ConcurrentModificationException. For example, [file, header, u1, u2, u3, readGroup]
            // becomes [file, header, readGroup].
            Iterator<Object> it = items.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (next instanceof EndorseUserEntity) {
                    it.remove();
                }
            }
            expanded = false;
            ((EndorseDetailView) this.view).highlightItem(0);
        } else {
            // Expanding rebuilds users from the stored detail and inserts them at index 2, just
            // after the file item and header, which restores [file, header, u1, u2, u3, readGroup]
            // in the same sorted order appendItem used.
            CommonItemType buildSignedUsers = new EndorseItemBuilder(detail).buildSignedUsers();
            items.addAll(2, buildSignedUsers.getTypeItemList());
            expanded = true;
            ((EndorseDetailView) this.view).highlightItem(buildSignedUsers.getTypeItemList().size());
        }
        return expanded;
    }

    @Override
    public void cancelEndorse() {
        // Voids the document by endorseId, then refetches it so the view shows the new state.
        // ResultMapper unwraps each response and DetailMapper rebuilds items before binding.
        addDisposable(ApiFactory.create(DocumentApi.class).setVoid(endorseId)
                .map(new ResultMapper())
                .flatMap(o -> ApiFactory.create(DocumentApi.class).getDocumentInfo(endorseId))
                .map(new ResultMapper())
                .map(new DetailMapper())
                .compose(RxSchedulers.bindLifecycle(this.view))
                .subscribe((Consumer<EndorseDetailEntity>) endorseDetailEntity -> {
                    // Posted only after both requests succeed, and before the view is rebound.
                    new EmptyEvent().post();
                    bindDetail(endorseDetailEntity);
                }, (Consumer<Throwable>) throwable -> {
                    ((EndorseDetailView) EndorseDetailPresenterImpl.this.view).showToast(ErrorUtils.getMessage(throwable));
                    throwable.printStackTrace();
                }));
    }

    @Override
    public void signEndorse(String sign) {
        // Uploads the signature image, signs the document with the returned image id, then
        // refetches the detail. A failure at any step reaches the error consumer and shows a
        // toast.
        Disposable disposable = UploadUtil.uploadSignPNGV3(sign).map(new Function<UploadSignImageBean, String>() {
            @Override
            public String apply(UploadSignImageBean uploadSignV2Bean) throws Exception {
                return uploadSignV2Bean.getId();
            }
        }).flatMap(new Function<String, Publisher<?>>() {
            @Override
            public Publisher<?> apply(String sign) throws Exception {
                return ApiFactory.create(DocumentApi.class).sign(detail.getEndorseId(), sign);
            }
        }).map(new ResultMapper()).flatMap(new Function<Object, Publisher<?>>() {
            @Override
            public Publisher<?> apply(Object obj) throws Exception {
                return ApiFactory.create(DocumentApi.class).getDocumentInfo(detail.getEndorseId());
            }
        }).map(new ResultMapper()).map(new DetailMapper()).compose(RxSchedulers.bindLifecycle(view)).subscribe(new Consumer<EndorseDetailEntity>() {
            @Override
            public void accept(EndorseDetailEntity endorseDetailEntity) throws Exception {
                new EmptyEvent().post();
                EndorseDetailPresenterImpl.this.bindDetail(endorseDetailEntity);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ((EndorseDetailView) EndorseDetailPresenterImpl.this.view).showToast(ErrorUtils.getMessage(throwable));
            }
        });
        addDisposable(disposable);
    }

    @Override
    public void loadDetail(String endorseId) {
        this.endorseId = endorseId;
        // Only the first load shows initLoading, and later reloads skip it.
        if (detail == null) {
            ((EndorseDetailView) this.view).initLoading();
        }
        // Success goes through DetailMapper to detailCallback. Errors show a toast and then switch
        // the view to its failed state.
        addDisposable(ApiFactory.create(DocumentApi.class).getDocumentInfo(endorseId).compose(SchedulerUtils.io()).map(new DetailMapper()).subscribe(detailCallback, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ((EndorseDetailView) view).showToast(ErrorUtils.getMessage(throwable));
                ((EndorseDetailView) view).initFail();
            }
        }));
    }

    /**
     * A raw Function used in each chain to rebuild presenter state from a fresh
     * EndorseDetailEntity while passing the entity on unchanged.
     */
    private class DetailMapper implements Function {

        /**
         * Overwrites detail and replaces items with a new list. The list gets the file item, then
         * the signed-user section via appendItem (which also calls highlightItem), then the
         * read-group item.
         */
        public EndorseDetailEntity buildItems(EndorseDetailEntity endorseDetailEntity) throws Exception {
            detail = endorseDetailEntity;
            items = new ArrayList();
            EndorseItemBuilder endorseItemBuilder = new EndorseItemBuilder(endorseDetailEntity);
            items.add(endorseItemBuilder.buildFileItem());
            appendItem(endorseItemBuilder);
            items.add(endorseItemBuilder.buildReadGroupItem());
            return endorseDetailEntity;
        }

        @Override
        public Object apply(Object obj) throws Exception {
            // A non-EndorseDetailEntity value would throw ClassCastException here and end the
            // chain in its error handler.
            EndorseDetailEntity detail = (EndorseDetailEntity) obj;
            buildItems(detail);
            return detail;
        }
    }
}
