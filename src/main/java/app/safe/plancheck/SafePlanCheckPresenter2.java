/*
 * Presenter for a plan check detail screen. Each action method builds an RxJava request from
 * SafetyApi or UploadUtil, wraps it with withLoading, and registers it through addDisposable. A
 * success calls back into mView. Errors go to one of the shared handler singletons, which either
 * show a toast or drop the error. loadPlanDetail fetches the plan, caches it in planCheckDetail,
 * and pushes each section to the view, ending with initSuccess or initFail.
 */
package app.safe.plancheck;

import android.annotation.SuppressLint;

import com.elnetra.work.data.bean.SafeBigCheckBtnBean;
import com.elnetra.work.data.bean.SafeCheckCreateUserBean;
import com.elnetra.work.data.bean.SafeCheckReplyUserBean;
import com.elnetra.work.data.bean.SafeCheckReviewUserBean;
import com.elnetra.work.data.bean.SafePlanCheckDetailBean;
import com.elnetra.work.ui.base.BasePresenter;
import com.elnetra.work.util.RxSchedulers;
import com.elnetra.work.util.upload.UploadUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.network.api.SafetyApi;
import app.network.client.ApiFactory;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * mView is typed as SafeBigCheckDetailView, but the detail callbacks also assign it to
 * SafePlanDetailView variables, which compiles only because the first type is a
 * SafePlanDetailView.
 */
public final class SafePlanCheckPresenter2 extends BasePresenter<SafeBigCheckDetailView> implements SafeBigCheckActionView {

    /**
     * Holds the last loaded detail and stays null until a response arrives. loadPlanDetail checks
     * it to decide whether to show the initial loading state.
     */
    private SafePlanCheckDetailBean planCheckDetail;

    @Override
    public void deletePlan(@NotNull String mPlanCheckId) {
        io.reactivex.Flowable<String> observable = ApiFactory.create(SafetyApi.class).getDeleteRecord(mPlanCheckId)
                .compose(RxSchedulers.applySchedulers());
        // The loading indicator wraps this request. FinishErrorIgnorer shows failures in a toast;
        // on error the view gets no callback.
        addDisposable(observable.compose(RxSchedulers.INSTANCE.withLoading(mView.getCxt(),true))
                .subscribe(new Consumer<String>() {
                    @Override
                    public final void accept(String it) {
                        mView.onSubmitSuccess();
                    }
                }, FinishErrorIgnorer.INSTANCE));
    }

    @Override
    public void backPlan(@NotNull String mPlanCheckId) {
        // Success only triggers onPlanStatusChanged. RejectErrorIgnorer drops failures, so a
        // failed request gives the view no callback and no message.
        io.reactivex.Flowable<String> observable = ApiFactory.create(SafetyApi.class).backSecurityPlan(mPlanCheckId)
            .compose(RxSchedulers.applySchedulers());
        addDisposable(observable.compose(RxSchedulers.INSTANCE.withLoading(mView.getCxt(), true))
            .subscribe(new Consumer<String>() {
                @Override
                public final void accept(String it) {
                    mView.onPlanStatusChanged();
                }
            }, RejectErrorIgnorer.INSTANCE));
    }

    @Override
    public void uploadPlanSignature(@NotNull String signImg, @NotNull String mPlanCheckId,
                                    @Nullable String signerId, @NotNull String type) {
        // signerId is passed on unchecked. If it is null, the mapper throws inside flatMap, so the
        // chain ends in SignatureErrorIgnorer rather than throwing from this method.
        io.reactivex.Flowable<String> observable = UploadUtil.uploadSignPNGV3(signImg)
                .flatMap(new SignatureUploadMapper<>(mPlanCheckId, signerId, type));
        // The image is uploaded first, and SignatureUploadMapper then sends the sign request. A
        // failure in either step is shown in a toast.
        addDisposable(observable.compose(RxSchedulers.INSTANCE.withLoading(mView.getCxt(),true))
                .subscribe(new Consumer<String>() {
                    @Override
                    public final void accept(String it) {
                        mView.onSignSuccess();
                    }
                }, SignatureErrorIgnorer.INSTANCE));
    }

    @Override
    public void finishPlan(@NotNull String mPlanCheckId) {
        // Success reports through the same onPlanStatusChanged as backPlan. RevokeErrorIgnorer
        // drops failures without a message.
        io.reactivex.Flowable<String> observable = ApiFactory.create(SafetyApi.class).setSecurityPlanVoid(mPlanCheckId)
            .compose(RxSchedulers.applySchedulers());
        addDisposable(observable.compose(RxSchedulers.INSTANCE.withLoading(mView.getCxt(),true))
                .subscribe(new Consumer<String>() {
                    @Override
                    public final void accept(String it) {
                        mView.onPlanStatusChanged();
                    }
                }, RevokeErrorIgnorer.INSTANCE));
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadPlanDetail(@NotNull String mPlanCheckId) {
        // initLoading runs only while nothing is cached, so later calls leave the current content
        // on screen until new data arrives.
        if (null == planCheckDetail){
            mView.initLoading();
        }
        // Unlike the action methods, this request is not composed with withLoading.
        addDisposable(ApiFactory.create(SafetyApi.class)
                .getSecurityPlanDetail(mPlanCheckId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<SafePlanCheckDetailBean>() {
                    @Override
                    public final void accept(SafePlanCheckDetailBean it) {
                        // The bean is cached before the null checks. A response that then fails a
                        // check still counts as loaded, so the next call skips initLoading.
                        setPlanCheckDetail(it);
                        SafeBigCheckDetailView buttonsView = mView;
                        SafeBigCheckBtnBean btnStatus = it.getBtnStatus();
                        // The sections are checked in order. `throw null` raises a
                        // NullPointerException inside this consumer, and RxJava's lambda
                        // subscriber passes it to the error consumer below. Sections already shown
                        // stay shown; for example, a null creator leaves the buttons displayed and
                        // then calls initFail.
                        if (btnStatus == null) {
                            throw null;
                        }
                        buttonsView.showBigButtons(btnStatus);
                        SafeBigCheckDetailView creatorView = mView;

                        SafeCheckCreateUserBean creator = it.getCreator();
                        if (creator == null) {
                            throw null;
                        }
                        creatorView.showCreator(creator);
                        SafePlanDetailView approversView = mView;

                        List<SafeCheckReplyUserBean> approvers = it.getApprover();
                        if (approvers == null) {
                            throw null;
                        }
                        approversView.showApprovers(approvers);
                        SafePlanDetailView contentView = mView;

                        String content = it.getContent();
                        if (content == null) {
                            throw null;
                        }
                        contentView.showContent(content);
                        SafePlanDetailView infoView = mView;
                        // showPlanInfo receives the whole bean, and there is no null check before
                        // it.
                        infoView.showPlanInfo(it);
                        SafePlanDetailView editorsView = mView;

                        List<SafeCheckReplyUserBean> editors = it.getEditor();
                        if (editors == null) {
                            throw null;
                        }
                        editorsView.showEditors(editors);
                        SafePlanDetailView groupersView = mView;

                        List<SafeCheckReviewUserBean> checkGroupers = it.getCheckGrouper();
                        if (checkGroupers == null) {
                            throw null;
                        }
                        groupersView.showCheckGroupers(checkGroupers);
                        SafePlanDetailView checkersView = mView;

                        List<SafeCheckReviewUserBean> checkers = it.getChecker();
                        if (checkers == null) {
                            throw null;
                        }
                        checkersView.showChecks(checkers);
                        SafePlanDetailView reviewersView = mView;

                        List<SafeCheckReplyUserBean> reviewers = it.getReviewer();
                        if (reviewers == null) {
                            throw null;
                        }
                        reviewersView.showReviewers(reviewers);
                        SafeBigCheckDetailView successView = mView;
                        // This line is reached only when every checked section was non-null, so
                        // one response yields either initSuccess or initFail, never both.
                        successView.initSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        // Request errors and missing-section errors both arrive here. No toast is
                        // shown; the view only switches to its failure state.
                        it.printStackTrace();
                        SafeBigCheckDetailView view = mView;
                        view.initFail();
                    }
                }));
    }

    /**
     * Passing null clears the cache, so the next loadPlanDetail shows initLoading again.
     */
    public final void setPlanCheckDetail(@Nullable SafePlanCheckDetailBean safePlanCheckDetailBean) {
        this.planCheckDetail = safePlanCheckDetailBean;
    }

}
