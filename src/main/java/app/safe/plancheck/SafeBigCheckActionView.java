package app.safe.plancheck;

import com.elnetra.work.ui.base.Presenter;

/**
 * Actions for a large plan check: load, delete, send back, finish and sign.
 */
public interface SafeBigCheckActionView extends Presenter<SafeBigCheckDetailView> {
    void loadPlanDetail(String planId);

    void deletePlan(String planId);

    void backPlan(String planId);

    void finishPlan(String mCheckId);

    void uploadPlanSignature(String base64Png, String mCheckId, String key, String userId);
}
