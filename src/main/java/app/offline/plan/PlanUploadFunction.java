/*
 * Maps one pending plan to its upload. The plan goes through SafetyApi.editSecurityPlan, the
 * response through ResultMapper, and then PlanUploadAction marks the plan locally.
 */
package app.offline.plan;

import com.elnetra.work.network.request.SafePlanCheckRequest;
import com.elnetra.work.util.Logger;

import app.network.api.SafetyApi;
import app.network.client.ApiFactory;
import app.network.client.ResultMapper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

final class PlanUploadFunction implements Function<SafePlanCheckRequest, Observable<? extends Boolean>> {
    public static final PlanUploadFunction INSTANCE = new PlanUploadFunction();

    PlanUploadFunction() {
    }

    @Override
    public final Observable<Boolean> apply(SafePlanCheckRequest offline) {
        Logger.log(SafePlanUploadTask.getTag(), "正在执行上传离线安全计划11111111");
        // A new PlanUploadAction is built for each plan, so each response updates the plan that
        // was sent.
        return ApiFactory.create(SafetyApi.class).editSecurityPlan(offline).toObservable().map(new ResultMapper<>()).map(new PlanUploadAction(offline));
    }
}
