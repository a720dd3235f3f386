/*
 * Drives a check detail page: it loads the check and runs the submitCheck, revokeCheck,
 * finishCheck and signature actions, each as one RxJava chain registered with addDisposable. The
 * loaded detail is kept in a field that only decides whether a reload shows the loading state.
 * Each action goes through RxSchedulers.applyLoading and reports success through one view
 * callback. Failures go to shared error consumers: two of them show a toast and two discard the
 * error.
 */
package app.safe.plancheck;

import app.network.api.SafetyApi;
import app.network.client.ApiFactory;
import com.elnetra.work.data.bean.SafeCheckDetailBean;
import com.elnetra.work.ui.base.BasePresenter;
import com.elnetra.work.util.RxSchedulers;
import com.elnetra.work.util.upload.UploadUtil;

import io.reactivex.functions.Consumer;

public final class SafeCheckDetailPresenter extends BasePresenter<SafeCheckDetailActionView>
        implements SafeCheckActionView {
    /**
     * Last loaded detail; while it is null, loadDetail shows the loading state first.
     */
    private SafeCheckDetailBean detail;

    // null 的时候需要显示 loading
    public void setDetail(SafeCheckDetailBean detail) {
        this.detail = detail;
    }

    @Override public void submitCheck(String mCheckId) {
        // Calls getDeleteRecord for the id. Success leads to onSubmitSuccess, and a failure leads
        // to a toast from SubmitCheckErrorConsumer.
        addDisposable(ApiFactory.create(SafetyApi.class).getDeleteRecord(mCheckId)
                                .compose(RxSchedulers.ioToMain())
                                .compose(RxSchedulers.INSTANCE.applyLoading(mView.getCxt(), true))
                                .subscribe(new Consumer<String>() {
                                    @Override public void accept(String result) {
                                        mView.onSubmitSuccess();
                                    }
                                }, SubmitCheckErrorConsumer.INSTANCE));
    }

    @Override public void revokeCheck(String mCheckId) {
        // Calls backSecurityPlan. RevokeCheckErrorConsumer drops failures, so only a success
        // changes the view.
        addDisposable(ApiFactory.create(SafetyApi.class).backSecurityPlan(mCheckId)
                                .compose(RxSchedulers.ioToMain())
                                .compose(RxSchedulers.INSTANCE.applyLoading(mView.getCxt(), true))
                                .subscribe(new Consumer<String>() {
                                    @Override public void accept(String result) {
                                        mView.onRevokeSuccess();
                                    }
                                }, RevokeCheckErrorConsumer.INSTANCE));
    }

    @Override public void loadDetail(final String mCheckId) {
        // The first load shows initLoading. Once setDetail has stored a bean, later reloads update
        // the page without it, and a failed reload still calls initFail.
        if (detail == null) {
            mView.initLoading();
        }
        addDisposable(ApiFactory.create(SafetyApi.class).getSecurityRecordsDetail(mCheckId)
                                .compose(RxSchedulers.ioToMain())
                                .subscribe(new Consumer<SafeCheckDetailBean>() {
                                    @Override public void accept(SafeCheckDetailBean bean) {
                                        // Stores the bean before the view calls so that the next
                                        // loadDetail skips initLoading. initSuccess comes only
                                        // after every part is shown.
                                        setDetail(bean);
                                        mView.showCreator(bean.getCreator());
                                        mView.showButtons(bean.getBtnStatus());
                                        mView.showEntries(bean.getEntry());
                                        mView.showDetail(bean);
                                        mView.showDetailExtras(bean);
                                        mView.showCheckers(bean.getChecker());
                                        mView.initSuccess();
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override public void accept(Throwable throwable) {
                                        mView.initFail();
                                    }
                                })
        );
    }

    @Override public void uploadSignature(String signImage, final String mCheckId, final String sObject, final String sId) {
        // 以下是两个动作，上传图片，提交到服务器
        addDisposable(UploadUtil.uploadSignPNGV3(signImage)
                                .flatMap(new SignImageUploadMapper<>(mCheckId, sObject, sId))
                                .compose(RxSchedulers.INSTANCE.applyLoading(mView.getCxt(), true))
                                .subscribe(new Consumer<String>() {
                                    @Override public void accept(String result) throws Exception {
                                        mView.onSignSuccess();
                                    }
                                }, SignatureErrorConsumer.INSTANCE));
    }

    @Override public void finishCheck(String mCheckId) {
        // Calls setSecurityVoid. FinishCheckErrorConsumer drops failures, so the view only hears
        // of a success, through onFinishSuccess.
        addDisposable(ApiFactory.create(SafetyApi.class).setSecurityVoid(mCheckId)
                                .compose(RxSchedulers.ioToMain())
                                .compose(RxSchedulers.INSTANCE.applyLoading(mView.getCxt(), true))
                                .subscribe(new Consumer<String>() {
                                    @Override public void accept(String result) {
                                        mView.onFinishSuccess();
                                    }
                                }, FinishCheckErrorConsumer.INSTANCE));
    }
}
