/*
 * Presenter contract that drives a SafeCheckDetailActionView and is implemented by
 * SafeCheckDetailPresenter; every method takes the check id it acts on.
 */
package app.safe.plancheck;

import com.elnetra.work.ui.base.Presenter;

public interface SafeCheckActionView extends Presenter<SafeCheckDetailActionView> {
    void submitCheck(String mCheckId);

    void revokeCheck(String mCheckId);

    void loadDetail(String mCheckId);

    void finishCheck(String mCheckId);

    void uploadSignature(String base64Png, String mCheckId, String key, String userId);
}
