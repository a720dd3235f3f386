/*
 * View for a large plan check: adds creator, button state and result callbacks to the plan
 * sections of SafePlanDetailView.
 */
package app.safe.plancheck;

import com.elnetra.work.data.bean.SafeBigCheckBtnBean;
import com.elnetra.work.data.bean.SafeCheckCreateUserBean;

public interface SafeBigCheckDetailView extends SafePlanDetailView {

    void showCreator(SafeCheckCreateUserBean creator);

    void showBigButtons(SafeBigCheckBtnBean btnStatus);

    void onSubmitSuccess();

    void onRevokeSuccess();

    void onSignSuccess();

    void onPlanStatusChanged();

}
