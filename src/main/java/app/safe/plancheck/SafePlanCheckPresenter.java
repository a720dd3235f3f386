/*
 * Loads and submits safety plan checks for a SafePlanDetailPageView. loadPlanDetail fetches a plan
 * and passes it to showPlanDetail, which splits the bean into the view's sections; loading is
 * marked done afterwards. submitPlanCheck sends the edited plan and closes the page on success.
 * For a new plan that fails for a network reason, it instead stores the request with DBFlow,
 * marked as not uploaded.
 */
package app.safe.plancheck;

import app.common.request.ErrorUtils;
import app.network.api.SafetyApi;
import app.network.client.ApiFactory;
import app.network.client.ResultMapper;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.salmontech.elnetra.R;
import com.elnetra.work.app.DraftCache;
import com.elnetra.work.data.bean.SafePlanCheckDetailBean;
import com.elnetra.work.network.request.SafePlanCheckRequest;
import com.elnetra.work.ui.base.BasePresenter;
import com.elnetra.work.util.RxSchedulers;

import io.reactivex.functions.Consumer;

public final class SafePlanCheckPresenter extends BasePresenter<SafePlanDetailPageView> implements SafePlanCheckActionView {

    @Override public void loadPlanDetail(String planId) {
        // initLoading comes first. initSuccess runs only after showPlanDetail has filled the page,
        // and a failed request prints the stack trace and calls initFail.
        mView.initLoading();
        addDisposable(ApiFactory.create(SafetyApi.class).getSecurityPlanDetail(planId)
                                .compose(RxSchedulers.ioToMain())
                                .subscribe(new Consumer<SafePlanCheckDetailBean>() {
                                    @Override public void accept(SafePlanCheckDetailBean bean) {
                                        showPlanDetail(bean);
                                        mView.initSuccess();
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override public void accept(Throwable throwable) {
                                        throwable.printStackTrace();
                                        mView.initFail();
                                    }
                                }
                                )
        );
    }

    @Override public void showPlanDetail(SafePlanCheckDetailBean detail) {
        // Public, so a caller holding a bean can render it without a request. A null content
        // becomes an empty string, so showContent never receives null; the lists are passed on as
        // they are.
        mView.showApprovers(detail.getApprover());
        mView.showContent(detail.getContent() == null ? "" : detail.getContent());
        mView.showPlanInfo(detail);
        mView.showEditors(detail.getEditor());
        mView.showCheckGroupers(detail.getCheckGrouper());
        mView.showChecks(detail.getChecker());
        mView.showReviewers(detail.getReviewer());
    }

    @Override public void submitPlanCheck(final SafePlanCheckRequest planRequest) {
        // ResultMapper reduces the response Result to its string before applyLoadingDefault. A
        // success only closes the page, with no toast.
        addDisposable(ApiFactory.create(SafetyApi.class).editSecurityPlan(planRequest)
                                .map(new ResultMapper<String>())
                                .compose(RxSchedulers.applyLoadingDefault(RxSchedulers.INSTANCE,
                                                                          mView.getCxt(), false, 2, null))
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String result) throws Exception {
                                        mView.closePage();
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // Only a new plan (empty SId) that fails for a network
                                        // reason is cached. Every other failure shows a toast and
                                        // keeps the page open.
                                        if (!ErrorUtils.isNetworkError(throwable) ||
                                                !planRequest.getSId().isEmpty()) {
                                            // Only the generic failure text is shown; the
                                            // exception itself is not displayed here.
                                            mView.showToast(R.string.create_fail);
                                        } else {
                                            // 新建记录提交失败时缓存到本地数据库
                                            mView.closePage();
                                            // The cached request is marked not uploaded and
                                            // stamped with the chosen company and the current
                                            // user. Integer.parseInt requires the stored user id
                                            // to be a decimal integer string.
                                            planRequest.setUpload(false);
                                            planRequest.setUnitId(DraftCache.INSTANCE.getChoiceCompanyId());
                                            planRequest.setUserId(Integer.parseInt(DraftCache.getUserId()));
                                            // Saved through DBFlow's model adapter into the
                                            // writable database of the table mapped to
                                            // SafePlanCheckRequest.
                                            com.raizlabs.android.dbflow.structure.database.DatabaseWrapper database = FlowManager.getWritableDatabaseForTable(SafePlanCheckRequest.class);
                                            FlowManager.getModelAdapter(SafePlanCheckRequest.class).save(planRequest, database);
                                            mView.closePage();
                                            mView.showToast(R.string.create_cache_success);
                                        }
                                    }
                                })
        );
    }

}
