package app.safe.plancheck;

import com.elnetra.work.ui.base.Presenter;

/**
 * Actions for a large plan check: load, submit, delete, finish and sign.
 */
public interface SafeBigCheckActionView extends Presenter<SafeBigCheckDetailView> {
    void loadPlanDetail(String planId);

    void submitPlan(String planId);

    void deletePlan(String planId);

    void finishPlan(String mCheckId);

    void uploadPlanSignature(String base64Png, String mCheckId, String key, String userId);
}
