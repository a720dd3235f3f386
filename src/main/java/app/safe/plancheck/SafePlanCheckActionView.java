/*
 * Presenter contract for a plan check page, implemented by SafePlanCheckPresenter: load a plan,
 * render a bean already at hand, or submit a plan request.
 */
package app.safe.plancheck;

import com.elnetra.work.data.bean.SafePlanCheckDetailBean;
import com.elnetra.work.network.request.SafePlanCheckRequest;
import com.elnetra.work.ui.base.Presenter;

public interface SafePlanCheckActionView extends Presenter<SafePlanDetailPageView> {
    void loadPlanDetail(String planId);

    void showPlanDetail(SafePlanCheckDetailBean detail);

    void submitPlanCheck(SafePlanCheckRequest planRequest);
}
