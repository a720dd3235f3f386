/*
 * Runs the feedback detail screen's three RxJava chains, each ending with a FeedbackDetail passed
 * to the view. fetchDetail loads the detail once; refreshDetail calls finishFeedback and then
 * reloads; submitFeedback sends a reply, uploading any attachment paths first, and then reloads.
 * Both write paths request the detail again by id after the write succeeds. Every subscription
 * goes to addDispose, and the view is reached only through getView with a null check.
 */
package com.elnetra.work.ui.feedback.detail;

import com.elnetra.work.data.feedback.FeedbackDetail;
import com.elnetra.work.ui.base.BasePresenter;

import androidx.collection.ArrayMap;

import app.event.ReloadEvent;
import app.network.api2.FeedbackApi;
import app.network.client.ApiFactory;
import shared.platform.core.net.NetHelper;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FeedbackDetailPresenterImpl extends BasePresenter<FeedbackDetailView> implements FeedbackDetailPresenter {
    /**
     * Lets the anonymous consumers read the inherited view field; it can be null, so every caller
     * checks it.
     */
    public static final FeedbackDetailView getView(FeedbackDetailPresenterImpl presenter) {
        return presenter.view;
    }

    @Override
    public void submitFeedback(String id, String text, List<String> feedbackList) {
        // Only text and the list are checked here; a null id still goes into the params, and the
        // detail mappers then request an empty id.
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(feedbackList, "mFeedbackList");
        FeedbackApi api;
        // The upload branch passes this same map to SubmitFeedbackMapper, which overwrites aFiles
        // with the uploaded ids before the reply is sent.
        ArrayMap params = new ArrayMap();
        params.put("sId", id);
        params.put("sRemark", text);
        params.put("sAccount", "");
        params.put("sPassword", "");
        params.put("aFiles", feedbackList);
        Flowable flowable;
        // With two paths, both are uploaded, toList gathers the two ids, and one replyFeedback
        // call follows; flatMap runs the uploads concurrently, so ids arrive in completion order,
        // not list order. With no paths, the reply is sent at once.
        if (!feedbackList.isEmpty()) {
            // upload every file first, then submit the reply with the uploaded ids
            Flowable uploaded = Flowable.fromIterable(feedbackList).flatMap(UploadFileMapper.instance).toList().toFlowable().flatMap(new SubmitFeedbackMapper(params));
            Intrinsics.checkNotNullExpressionValue(uploaded, "Flowable.fromIterable(mF\u2026ap)\n                    }");
            // The reply's unwrapped value only triggers the next step: FetchDetailMapper ignores
            // it and reloads the detail, so the view gets fresh data rather than the reply.
            Flowable detail = NetHelper.unwrapResult(uploaded).flatMap(new FetchDetailMapper(id));
            Intrinsics.checkNotNullExpressionValue(detail, "Flowable.fromIterable(mF\u2026\"\")\n                    }");
            flowable = NetHelper.withView(NetHelper.unwrapResult(detail), this.view);
            // On success the view gets onSubmitSuccess before showDetail. An error from any step
            // (upload, reply or reload) goes to SubmitErrorIgnorer, which shows it in a toast.
            this.addDispose(flowable.subscribe(new Consumer<FeedbackDetail>() {
                @Override
                public final void accept(FeedbackDetail detail) {
                    FeedbackDetailView view = getView(FeedbackDetailPresenterImpl.this);
                    if (view != null) {
                        view.onSubmitSuccess();
                    }

                    view = getView(FeedbackDetailPresenterImpl.this);
                    if (view != null) {
                        Intrinsics.checkNotNullExpressionValue(detail, "it");
                        view.showDetail(detail);
                    }

                }
            }, SubmitErrorIgnorer.instance));
        } else {
            api = ApiFactory.create(FeedbackApi.class);
            flowable = NetHelper.unwrapResult(api.replyFeedback(params)).flatMap(new FetchDetailFallbackMapper(id));
            Intrinsics.checkNotNullExpressionValue(flowable, "Http3.netServer(Feedback\u2026\"\")\n                    }");
            flowable = NetHelper.withView(NetHelper.unwrapResult(flowable), this.view);
            // Success is handled the same way; here errors go to NoFileSubmitErrorIgnorer.
            this.addDispose(flowable.subscribe(new Consumer<FeedbackDetail>() {
                @Override
                public final void accept(FeedbackDetail detail) {
                    FeedbackDetailView view = getView(FeedbackDetailPresenterImpl.this);
                    if (view != null) {
                        view.onSubmitSuccess();
                    }

                    view = getView(FeedbackDetailPresenterImpl.this);
                    if (view != null) {
                        Intrinsics.checkNotNullExpressionValue(detail, "it");
                        view.showDetail(detail);
                    }

                }
            }, NoFileSubmitErrorIgnorer.instance));
        }

    }

    @Override
    public void fetchDetail(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        FeedbackApi api = ApiFactory.create(FeedbackApi.class);
        Flowable flowable = api.getFeedbackInfo(id);
        Flowable composed = NetHelper.composeResult(flowable);
        flowable = NetHelper.withViewState(composed, this.view);
        // FetchErrorIgnorer discards errors, so this presenter shows no message for a failed load.
        this.addDispose(flowable.subscribe(new Consumer<FeedbackDetail>() {
            @Override
            public final void accept(FeedbackDetail detail) {
                FeedbackDetailView view = getView(FeedbackDetailPresenterImpl.this);
                if (view != null) {
                    Intrinsics.checkNotNullExpressionValue(detail, "it");
                    view.showDetail(detail);
                }

            }
        }, FetchErrorIgnorer.instance));
    }

    @Override
    public void refreshDetail(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        FeedbackApi api = ApiFactory.create(FeedbackApi.class);
        // The detail is reloaded only after finishFeedback succeeds; RefreshDetailMapper ignores
        // its unwrapped value.
        Flowable flowable = NetHelper.unwrapResult(api.finishFeedback(id));
        flowable = flowable.flatMap(new RefreshDetailMapper(id));
        Intrinsics.checkNotNullExpressionValue(flowable, "Http3.netServer(Feedback\u2026).getFeedbackDetail(id) }");
        flowable = NetHelper.withView(NetHelper.unwrapResult(flowable), this.view);
        // ReloadEvent is posted after the view update, even when no view is attached, but only on
        // success; RefreshErrorIgnorer drops errors.
        this.addDispose(flowable.subscribe(new Consumer<FeedbackDetail>() {
            @Override
            public final void accept(FeedbackDetail detail) {
                FeedbackDetailView view = getView(FeedbackDetailPresenterImpl.this);
                if (view != null) {
                    Intrinsics.checkNotNullExpressionValue(detail, "it");
                    view.showDetail(detail);
                }

                (new ReloadEvent()).post();
            }
        }, RefreshErrorIgnorer.instance));
    }
}
